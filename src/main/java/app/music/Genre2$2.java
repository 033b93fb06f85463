package app.music;

final class Genre2$2 implements Runnable {
    final Genre2 genre2;
    
    Genre2$2(Genre2 argGenre) {
        genre2 = argGenre;
    }
    
    @Override
    public final void run() {
        // Listeners that are null are skipped.
        for (GenreListener listener : genre2.listeners) {
            if (listener != null) {
                listener.onGenreUpdated(genre2);
            }
        }
    }
}
