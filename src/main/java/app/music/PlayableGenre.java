/*
 * Loads the songs of one quiz genre and tells listeners when they are ready. Construction starts
 * loadSongs, which for a server genre requests one block through SongBlockCallback. Each block
 * appends to songs, advances currentBlock and calls loadSongs again until hasEnoughSongs holds.
 * finishLoading then picks a poster image through cacheArtwork and fills singers, either from a
 * RelatedSingersLoader thread or from the album itself, and notifyUpdate posts ListenerNotifier to
 * the main looper. Errors skip that path and call listeners directly through handleLoadError.
 * onIndexReached starts the cycle again when usedCount leaves too few unused songs.
 */
package app.music;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import app.data.AppConstants;
import app.data.SharkolikApi;
import util.RandomUtil;

import group.com.bonologue.songtrivia.GameConstants;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.SharkolikApplication;
import group.com.bonologue.songtrivia.pblc.ISharkolikServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A playable genre built either from a server Category (songs fetched block by block) or from a
 * local Album (source is non-null). Loading, posters, singers and toString all branch on whether
 * source is null.
 */
public class PlayableGenre
{
    /**
     * Also used by DownloadCallback when it logs poster download errors.
     */
    public static final String TAG = "PlayableGenre";

    /**
     * Counts constructed instances. The Category constructor takes its index from it and finalize
     * decrements it, so an index can repeat once older instances are collected.
     */
    static int instanceCount;
    /**
     * Null for genres built from a Category.
     */
    Album source;
    String name;
    /**
     * Server genre id, sent with fetchSongs and with related-singer requests; -1 for album genres.
     */
    int genreId;
    /**
     * Parsed from the serverId string passed to each constructor and sent back with every request.
     */
    int serverId;
    /**
     * Sent as "yes"/"no" to fetchSongs and as "tr"/"intl" for related singers, and gives
     * "lo"/"nlo" in poster names; the album constructor sets it false.
     */
    public boolean lowRes;
    /**
     * Index of the last block loaded, -1 before any; the next block is requested as currentBlock +
     * 1.
     */
    int currentBlock;

    /**
     * Position among constructed Category genres; -1 for album genres.
     */
    public int index;
    /**
     * Cycles through eight icons by position, e.g. 10 % 8 = 2 gives icon_smoky. Multiples of 8 and
     * negative positions (negative remainders) fall to icon_main.
     */
    public static int iconResourceFor(int position)
    {
        int icon;

        switch (position % 8)
        {
            case 1:
                icon = R.drawable.icon_orange;
                break;
            case 2:
                icon = R.drawable.icon_smoky;
                break;
            case 3:
                icon = R.drawable.icon_fush;
                break;
            case 4:
                icon = R.drawable.icon_green;
                break;
            case 5:
                icon = R.drawable.icon_blue;
                break;
            case 6:
                icon = R.drawable.icon_purple;
                break;
            case 7:
                icon = R.drawable.icon_red;
                break;
            default:
                icon = R.drawable.icon_main;
                break;
        }

        return icon;
    }

    /**
     * Gives the same result as iconResourceFor.
     */
    public static int getIconResource(int position)
    {
        return iconResourceFor(position);
    }
    /**
     * Compared against songs.size() in hasEnoughSongs; this class sets it only in the
     * constructors.
     */
    public int usedCount;
    /**
     * Last song of the most recent batch given to addSongs; null until then.
     */
    public Song lastSong;
    /**
     * Every song loaded so far, including repeats of album songs.
     */
    public List<Song> songs = new ArrayList();
    public List<Song> playlist = new ArrayList();
    /**
     * Keyed by artist key for server genres and by album key for album genres.
     */
    public Map<String, Singer> singers = new HashMap();
    // Copied on write, as a listener may remove itself while it is told.
    public List<GenreListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Filled lazily by getNormalizedName.
     */
    private String normalizedName;
    /**
     * One-shot flag, set on the first cacheArtwork call that passes the poster check.
     */
    private boolean artworkCached;
    /**
     * The Category's block count, or the album's top-song count.
     */
    private int blockCount;

    Handler handler;
    /**
     * Builds a server genre from its Category and starts the first block request before returning.
     */
    public PlayableGenre(Category category, String serverId)
    {
        this.source = null;
        this.name = category.name;
        // Integer.valueOf throws NumberFormatException unless genreId, numberOfBlocks and serverId
        // are numeric strings.
        this.genreId = Integer.valueOf(category.genreId).intValue();
        // Only a case-insensitive "yes" marks the genre as low-res; any other value, including
        // null, leaves it false.
        this.lowRes = "yes".equalsIgnoreCase(category.local);
        this.blockCount = Integer.valueOf(category.numberOfBlocks).intValue();
        // The count before incrementing becomes the index, so the first Category genre gets 0.
        int i = instanceCount;
        instanceCount = i + 1;
        this.index = i;
        Log.d(TAG, String.format("New Genre %s/%d: %d", this.name, this.genreId, this.index));
        this.currentBlock = -1;
        // Starting at -100 keeps the "too many songs used" test in hasEnoughSongs false until
        // usedCount is raised.
        this.usedCount = -100;
        this.artworkCached = false;
        // While playlist is null, addSongs returns without adding anything.
        this.playlist = null;
        this.serverId = Integer.valueOf(serverId).intValue();
        // Loading starts inside the constructor, so every field above must be set before this
        // call.
        startLoading();
    }

    /**
     * Album genres take no index from instanceCount. Loading finishes inside this constructor, but
     * the notification is only posted, so a listener added right after construction can be told
     * twice: once from the post and once from addListener.
     */
    public PlayableGenre(Album album, String serverId) {
        this.source = album;
        this.name = album.title;
        this.genreId = -1;
        this.index = -1;
        this.lowRes = false;
        // For album genres the block count is the number of top songs. Each loop pass in loadSongs
        // counts as one block.
        this.blockCount = album.topSongs.size();
        this.currentBlock = -1;
        this.usedCount = -100;
        this.artworkCached = false;
        this.playlist = null;
        // Unboxed to int; a non-numeric serverId throws NumberFormatException.
        this.serverId = Integer.valueOf(serverId);
        startLoading();
    }
    /**
     * Both constructors end here, so loading begins as soon as an instance exists.
     */
    private void startLoading() {
        loadSongs();
    }

    // Loads song blocks until there are enough; server genres are fetched asynchronously.
    public final void loadSongs() {
        // Server genres start one block request and return, so finishLoading runs here only once
        // hasEnoughSongs is true. Album genres append the album's songs once per pass until blocks
        // run out or 400 songs are reached. With blockCount 3, songs ends up holding up to three
        // copies.
        while (true) {
            Log.d(TAG, String.format("%s - loading songs from %dd", new Object[]{this, Integer.valueOf(this.currentBlock)}));
            if (!hasEnoughSongs()) {
                SharkolikApi api = SharkolikApi.getInstance();
                if (this.source == null) {
                    // Requests block currentBlock + 1; currentBlock starts at -1, so the first
                    // request is block 0.
                    api.fetchSongs(String.valueOf(this.serverId), String.valueOf(this.genreId), this.lowRes ? "yes" : "no", String.valueOf(this.currentBlock + 1), new SongBlockCallback(this));
                    // Returns at once; SongBlockCallback continues the loop when the block
                    // arrives.
                    return;
                }
                // currentBlock is incremented before adding, so hasEnoughSongs sees each pass.
                // With blockCount 0 the loop never runs and songs stays empty.
                this.currentBlock += 1;
                addSongs(this.source.songs);
                // The album's Song objects are the same on every pass, so each pass overwrites
                // albumKey and id on them, and each repeat in songs is that same object.
                for (Song song : this.source.songs) {
                    song.albumKey = this.source.key;
                    song.id = "" + RandomUtil.nextInt();
                }
                // E.g. 150 songs per pass with blockCount 5: passes give 150, 300, then 450, and
                // at 450 the 400-song threshold stops the loop.
                this.songs.addAll(this.source.songs);
            } else {
                break;
            }
        }
        Log.d(TAG, String.format("%s - we're done loading", new Object[]{this}));
        // Also reached again when onIndexReached reloads, so finishLoading can run more than once
        // per instance.
        finishLoading();
    }

    /**
     * cacheArtwork guards itself with artworkCached, but loadRelatedSingers runs on every call, so
     * singers are loaded and listeners notified again.
     */
    private void finishLoading() {
        Log.d(TAG, String.format("%s - will cache artwork for cover", new Object[]{this}));
        cacheArtwork();
        loadRelatedSingers();
    }

    /**
     * Listeners are called on the main looper; the handler is created on first use.
     */
    protected final void notifyUpdate() {
        if (this.handler == null) {
            this.handler = new Handler(SharkolikApplication.instance.getMainLooper());
        }
        // Listeners run later on the main thread, not inside this call.
        this.handler.post(new ListenerNotifier(this));
    }

    private void loadRelatedSingers() {
        Log.d(TAG, String.format("%s - loading related singers from %d", new Object[]{this, Integer.valueOf(this.currentBlock)}));
        if (this.source == null) {
            // Server genres load related singers on a background thread. Album genres get one
            // singer built from the album key and title and notify at once.
            new Thread(new RelatedSingersLoader(this)).start();
        } else {
            // Uses the same key-then-name argument order as RelatedSingersLoader.
            this.singers.put(this.source.key, new Singer(this.source.key, this.source.title));
            notifyUpdate();
        }
    }

    /**
     * E.g. server genre 12 with lowRes gives "poster_12_lo"; album genres use source.key in place
     * of the genre id.
     */
    public final String getPosterName() {
        if (this.source == null) {
            // Dashes become underscores, e.g. genreId -1 without lowRes gives "poster__1_nlo".
            return String.format("poster_%s_%s", new Object[]{Integer.valueOf(this.genreId), this.lowRes ? "lo" : "nlo"}).replace('-', '_');
        }
        return String.format("poster_%s_%s", new Object[]{this.source.key, this.lowRes ? "lo" : "nlo"}).replace('-', '_');
    }

    public final String getPosterPath() {
        // Same name as getPosterName plus ".jpg", prefixed with postersDir.
        return source == null ? AppConstants.postersDir + String.format("poster_%s_%s.jpg", genreId, lowRes ? "lo" : "nlo").replace('-', '_') : AppConstants.postersDir + String.format("poster_%s_%s.jpg", source.key, lowRes ? "lo" : "nlo").replace('-', '_');
    }

    // Picks random songs until one with usable artwork is found, then caches that artwork.
    private void cacheArtwork() {
        // Returning before the flag is set means a later call can still cache once
        // isDynamicPosterEnabled becomes true.
        if (!GameConstants.isDynamicPosterEnabled()) {
            return;
        }

        if (this.artworkCached) {
            return;
        }

        // The flag is set before the empty check, so an instance with no songs at its first call
        // never caches artwork later.
        this.artworkCached = true;
        Log.d(TAG, String.format("%s - Caching artwork", this));

        int size = this.songs.size();
        if (size == 0) {
            return;
        }

        Song song;
        String artworkUrl;
        int draws = 0;
        do {
            // Draws random songs until one has a non-empty URL other than "(null)". A null entry,
            // or a hundred draws per song without one, ends the attempt without caching.
            if (++draws > size * 100) {
                return;
            }
            // With 5 songs, at most 500 draws are made. RandomUtil.nextInt(size) is used as an
            // index, so it must return 0 to size − 1.
            song = this.songs.get(RandomUtil.nextInt(size));
            if (song == null) {
                return;
            }

            artworkUrl = song.artworkUrl;
        }
        while (TextUtils.isEmpty(artworkUrl) || "(null)".equalsIgnoreCase(artworkUrl));

        Log.d(TAG, String.format("Checking %s with %s", song.title, artworkUrl));
        Log.d(TAG, String.format("Caching %s for %s", artworkUrl, this.name));
        // Only one download starts per instance, because artworkCached is already true here.
        SharkolikApi.getInstance().downloadPoster(this, artworkUrl);
    }
    /**
     * True once all blocks are loaded (blockCount <= currentBlock + 1). Otherwise false below 400
     * songs or when fewer than 150 unused remain. With 500 songs and usedCount 360, 360 > 350
     * gives false.
     */
    public final boolean hasEnoughSongs() {
        int blocks = this.blockCount;
        int block = this.currentBlock;
        // E.g. blockCount 3 and currentBlock 2 give 3 <= 3, so all blocks are in.
        if (blocks <= block + 1) {
            Log.d(TAG, String.format("%s - downloaded all blocks - %d %d", new Object[]{this, Integer.valueOf(blocks), Integer.valueOf(block)}));
            return true;
        }

        // E.g. 300 songs after two of five blocks gives false, and another block is requested.
        if (this.songs.size() < 400) {
            Log.d(TAG, String.format("%s - we dont have enough number of initial songs - %d %d", new Object[]{this, Integer.valueOf(this.songs.size()), Integer.valueOf(400)}));
            return false;
        }

        if (usedCount > this.songs.size() - 150) {
            Log.d(TAG, String.format("%s - too many songs are used already - %d > %d - %d", new Object[]{this, Integer.valueOf(this.usedCount), Integer.valueOf(this.songs.size()), Integer.valueOf(150)}));
            return false;
        }

        Log.d(TAG, String.format("%s - we have enough songs", this));
        return true;
    }

    /**
     * Called as songs are used up: more blocks load while too few unused songs remain.
     */
    public final void onIndexReached() {
        // Loading that resumes here ends in finishLoading again once there are enough songs.
        if (!hasEnoughSongs()) {
            loadSongs();
        }
    }

    public final String getNormalizedName() {
        // Cached after the first computation; a null or empty name returns null every time.
        if (TextUtils.isEmpty(normalizedName)) {
            if (TextUtils.isEmpty(name)) {
                return null;
            }

            // Turkish letters map to ASCII first so they survive the final filter keeping only
            // A–Z, a–z and 0–9, e.g. "Türkçe Pop'" becomes "TurkcePop".
            normalizedName = name.replace('ş', 's').replace('Ş', 'S').replace('İ', 'I').replace('ı', 'i').replace('ğ', 'g').replace('Ğ', 'G').replace('ö', 'o').replace('Ö', 'O').replace('ü', 'u').replace('Ü', 'U').replace('Ç', 'C').replace('ç', 'c').replace(" ", "").replace("'", "").replaceAll("[^A-Za-z0-9]", "");
        }

        // Letters outside the mapped Turkish set are dropped rather than mapped, e.g. "Café" gives
        // "Caf".
        return normalizedName;
    }
    /**
     * Both constructors set playlist to null, so it must be assigned before this is called.
     */
    public final int getPlaylistSize() {
        return playlist.size();
    }

    /**
     * No-op for a null playlist or an empty list; otherwise lastSong becomes the last song added.
     */
    public final void addSongs(List<Song> list) {
        // list must be non-null; an empty list leaves lastSong as it was.
        if (playlist == null || list.size() <= 0)
        {
            return;
        }

        // Used only for the log; indexOf(null) gives -1 on the first batch, while lastSong is
        // still null.
        int lastSongIndex = playlist.indexOf(lastSong);
        Log.d(TAG, String.format("GamePlayList has %d songs. We are inserting %d number of new songs starting from %d", playlist.size(), list.size(), lastSongIndex));
        // New songs always go at the end, whatever start index the log reports.
        playlist.addAll(list);
        lastSong = list.get(list.size() - 1);
    }

    /**
     * A listener is stored once. Adding one after loading notifies at once, but only if singers
     * are already present.
     */
    public final void addListener(GenreListener listener) {
        // A null listener is ignored altogether.
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }

            // The notification goes to every stored listener, so listeners added earlier are told
            // again.
            if (hasEnoughSongs()) {
                // After a failed related-singers load, singers can stay empty, and a listener
                // added then gets no immediate call.
                boolean notify = singers != null && singers.size() > 0;
                if (notify) {
                    notifyUpdate();
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        --instanceCount;
        super.finalize();
    }

    @Override
    public String toString() {
        // E.g. "<MTMusicGenre: Rock, 12, not local>"; with lowRes the empty prefix leaves two
        // spaces before "local".
        return source == null
                ? String.format("<MTMusicGenre: %s, %s, %s local>",
                new Object[]{name, genreId, lowRes ? "" : "not "})
                : String.format("<MTMusicGenre: %s, %s, %s local>",
                new Object[]{name, source.key, lowRes ? "" : "not "});
    }

    /**
     * Every non-null listener is notified even when error is set; the error is then sent to
     * Crashlytics.
     */
    static void handleLoadError(PlayableGenre genre, Throwable error) {
        // Unlike notifyUpdate, this calls listeners at once on the calling thread.
        for (GenreListener listener : genre.listeners) {
            if (listener != null) {
                listener.onGenreUpdated(genre);
            }
        }
        if (error != null) {
            Crashlytics.logException(error);
        }
    }

    /**
     * Handles one block of songs and chains to the next one through loadSongs.
     */
    static final class SongBlockCallback implements Callback<List<Song>> {
        final PlayableGenre genre;

        SongBlockCallback(PlayableGenre genre) {
            this.genre = genre;
        }

        @Override
        public final void onResponse(Call<List<Song>> call, Response<List<Song>> response) {
            // isSuccessful means an HTTP status from 200 to 299.
            if (response.isSuccessful()) {
                List<Song> songs = response.body();
                if (songs != null) {
                    // Increments before logging, so the logs show the 1-based count of blocks loaded
                    // so far.
                    genre.currentBlock++;
                    Log.d(TAG, String.format("Got genre block %d: numberOfSongs: %d", genre.currentBlock, songs.size()));
                    Log.d(TAG, String.format("%s: Got genre block %d", genre.name, genre.currentBlock));
                    // The same songs go both to addSongs and to the songs list.
                    genre.addSongs(songs);
                    genre.songs.addAll(songs);
                    Log.d(TAG, String.format("Loaded %d number of new songs for genre %s, totalling %d songs", songs.size(), genre.name, genre.songs.size()));
                    // Runs again after every block that loads, and stops only on an error path.
                    genre.loadSongs();
                    return;
                }
                // A successful response with a null body is treated as an error that reports the HTTP
                // code.
                String message = String.format("HttpError: %d, %s", Integer.valueOf(response.code()), response.message());
                Exception ex = new Exception(message);
                // Logs currentBlock + 1, which is the block that was being requested.
                Log.e(TAG, String.format("Failed to load genre block %d ", genre.currentBlock + 1, ex));
                handleLoadError(genre, ex);
                return;
            }
            // Any non-2xx status lands here.
            Exception ex = new Exception("HttpRequest failed in RetroFit");
            Log.e(TAG, String.format("Failed to load genre block %d ", genre.currentBlock + 1, ex));
            handleLoadError(genre, ex);
        }

        @Override
        public final void onFailure(Call<List<Song>> call, Throwable t) {
            // No failure path changes currentBlock, so a later onIndexReached asks for the same
            // block number again.
            Log.e(TAG, String.format("Failed to load genre block %d ", genre.currentBlock + 1, t));
            handleLoadError(genre, t);
        }
    }

    /**
     * Posted by notifyUpdate and run on the main looper.
     */
    static final class ListenerNotifier implements Runnable {
        final PlayableGenre genre;

        ListenerNotifier(PlayableGenre genre) {
            this.genre = genre;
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

    /**
     * Fetches the related singers map for the genre and always calls
     * notifyUpdate afterwards, whether the request succeeded or not.
     */
    static final class RelatedSingersLoader implements Runnable {
        final PlayableGenre genre;

        RelatedSingersLoader(PlayableGenre genre) {
            this.genre = genre;
        }

        @Override
        public final void run() {
            SharkolikApi retroFit = SharkolikApi.getInstance();
            // E.g. genreId 12 with lowRes sends "g12" and "tr"; without lowRes it sends "intl".
            try {
                // execute() blocks, so this runnable must run off the main thread.
                Response<Map<String,List<String>>> call =  retroFit.retrofitCached
                        .create(ISharkolikServices.class)
                        .getRelatedSingersMap(String.valueOf(genre.serverId),
                                "g" + genre.genreId,
                                genre.lowRes ? "tr" : "intl").execute();

                // A missing or non-2xx response leaves singers as it was.
                if (call != null && call.isSuccessful()) {
                    Map<String,List<String>> multiMap = call.body();
                    if (multiMap != null) {
                        for (Map.Entry<String,List<String>> entry:multiMap.entrySet()) {
                            final List<String> names = entry.getValue();
                            // Entries with a null or empty list make no Singer.
                            if (names != null && names.size() > 0) {
                                final String artist = entry.getKey();
                                // The first name in the list is taken as the main name.
                                final String mainName = names.get(0);
                                Singer singer = new Singer(artist, mainName);
                                for (String name:names) {
                                    // Only names other than the main name count as related;
                                    // repeats of the main name are skipped.
                                    if (!mainName.equals(name)) {
                                        (singer.relatedNames==null ? new ArrayList<String>() :
                                                    singer.relatedNames).add(name);
                                    }
                                }
                                // If a key is already present, its earlier Singer is replaced.
                                genre.singers.put(artist, singer);
                            }
                        }
                    }
                }
            } catch (IOException t) { // A failed request is only logged
                Log.e(TAG, "Error fetching related singers map", t);
                Crashlytics.logException(t);
            } catch (Exception other) {
                Log.e(TAG, "Error fetching related singers map", other);
                Crashlytics.logException(other);
            } finally {
                // Runs even after an error, so listeners are always told, possibly with an empty
                // singers map.
                genre.notifyUpdate();
            }
        }
    }
}
