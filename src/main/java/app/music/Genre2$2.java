package app.music;

final class Genre2$2 implements Runnable {
    final Genre2 genre2;
    
    Genre2$2(Genre2 argGenre) {
        genre2 = argGenre;
    }
    
    @Override
    public final void run() {
        // Listeners that are null are skipped.
        // A copy, as a listener may remove itself while it is told.
        for (GenreListener listener : new java.util.ArrayList<>(genre2.listeners)) {
            if (listener != null) {
                listener.onGenreLoaded(genre2);
            }
        }
    }
}
