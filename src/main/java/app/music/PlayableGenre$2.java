package app.music;

final class PlayableGenre$2 implements Runnable {
    final PlayableGenre genre;
    
    PlayableGenre$2(PlayableGenre argGenre) {
        genre = argGenre;
    }
    
    @Override
    public final void run() {
        // Listeners that are null are skipped.
        for (GenreListener listener : genre.listeners) {
            if (listener != null) {
                listener.onGenreUpdated(genre);
            }
        }
    }
}
