/*
 * Runs one music quiz over a PlayableGenre. It draws songs from the pool's playlist into
 * playedSongs, prefetches their previews through AudioManager, and builds multiple-choice options
 * of related artists or song titles for a GameListener. A small state machine (GameState, driven
 * by GameEvent through handleEvent) orders each turn: Idle to Started on start, where the next
 * song becomes current and options follow at once or after a TurnHandler delay, then
 * WaitingForAudio until that preview is ready, Playing, and SongEnded when it runs out. A
 * randomization window saved per pool limits how deep into the playlist songs are drawn and widens
 * during play, while song ages and recent singers stored in CategoryPreferences keep repeats
 * apart.
 */
package group.com.bonologue.songtrivia;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;

import app.audio.AudioListener;
import app.audio.AudioManager;
import app.audio.SongCache;
import app.data.AppConstants;
import app.music.PlayableGenre;
import app.music.Singer;
import app.music.Song;

import util.ListUtil;
import util.LocaleUtil;
import util.RandomUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class GameManager implements AudioListener {

	/**
	 * Both counters are static, so every GameManager shares them; gamesStarted is raised in
	 * startPeriod for each turn begun.
	 */
	public static int gamesStarted = 0;
	public static int roundCounter = 0;

	public static final String TAG = "GameManager";
	/**
	 * Maximum title length in characters: longer songs are removed from the playlist in
	 * isSongUsable and skipped as wrong choices in buildOptions.
	 */
	static int maxSongLength = 25;
	static boolean enabled = true;
	/**
	 * How many indices after currentIndex prefetchSongs covers on each call.
	 */
	static int prefetchAhead = 3;

	public int elapsedTime;

	/**
	 * timeAtStart, timeOffset and wrongAnswers are zeroed together in start and after a song runs
	 * out; reportTimedAnswer reads timeAtStart with elapsedTime.
	 */
	public int timeAtStart = 0;
	public int wrongAnswers = 0;
	public float timeOffset = 0.0F;
	public int unusedR;
	public int unusedS;
	public int questionIndex;
	public int remainingLives;
	public int currentIndex;
    /**
     * Choices per question; every option list carries one more entry, the correct answer, at index
     * optionCount.
     */
    public static int optionCount = 4;
	public List<Song> playedSongs;
	public GameListener listener;
	public List<String> options;
	private PlayableGenre songPool;
	public AudioManager audioPlayer;
	/**
	 * Gets -10000 appended for each song that runs out without an answer.
	 */
	public List<Float> scoreHistory;
	/**
	 * Exponential moving average of hours between games, computed and saved in the constructor.
	 */
	private float movingAverageInterval;
	private boolean initialFlag;
	/**
	 * pickRandomSong draws only from the first round(windowSize) playlist entries, widens this
	 * value, and saves it under windowKey() for the next game.
	 */
	private float windowSize;
	/**
	 * Both arrays are indexed by the enums' code values, so their order must match GameState and
	 * GameEvent.
	 */
	String[] stateNames = { "Idle", "Started", "Playing", "WaitingForAudio", "SongEnded" };
	String[] eventNames = { "StartRequest", "NextTurnRequest", "SongPlaying", "SongReady", "SongEnded" };
	private GameState state;
	TurnHandler turnHandler = new TurnHandler(this);
	/**
	 * Message.what that TurnHandler uses for the delayed turn.
	 */
	int turnMessage = 1;
	private int turnsPlayed = 1;
	public boolean hasTurnLimit = false;
	boolean startRequested = false;
	boolean readyToStart = false;

    /**
     * Only sets the flag and notifies the listener; play begins once start() runs with
     * readyToStart true.
     */
    final void onPlaylistReady() {
        // The song pool is loaded; a pending start request can run now.
        readyToStart = true;
        if (listener != null) {
            listener.onNextSong();
        }
    }

    /**
     * The pool could not load enough songs to play, so the game quits.
     */
    final void onPlaylistEmpty() {
        if (listener != null) {
            listener.onQuit();
        }
    }

	/**
	 * Derives windowSize from the last saved window decayed by the time since the last game,
	 * grants the daily lives, updates the game-interval average and registers for pool events.
	 * State starts at Idle with currentIndex -1, so currentSong() is null until the first period.
	 */
	public GameManager( AppCompatActivity context, PlayableGenre songPool, GameListener listener )
	{
		this.songPool = songPool;
		this.listener = listener;
		audioPlayer = new AudioManager(context);
		playedSongs = new ArrayList<Song>();
		scoreHistory = new ArrayList<Float>();
		currentIndex = -1;

		GameConstants.getDefaultRowCount();

		windowSize = 5.0F;
		GameConstants.getDefaultRowCount();

		windowSize = 5.0F;
		float previousWindowSize = prefs().getFloat(windowKey());

		// hoursSinceLastGame also overwrites the stored lastRun with now, so it is read only once
		// per game.
		float hoursElapsed = hoursSinceLastGame();

		Log.d(TAG, String.format("previousGameWindowSize: %.2f", previousWindowSize));
		Log.d(TAG, String.format("hoursSinceLastGamePlay: %.2f", hoursElapsed));

		// Only the first matching branch applies, so longer absences get the stronger multiplier;
		// for example 50 hours uses the day-2 multiplier.
		if (hoursElapsed > 24 * 4) {
			previousWindowSize = previousWindowSize * GameConstants.getNegFeedbackMultiplierDay4();
		} else if (hoursElapsed > 24 * 2) {
			previousWindowSize = previousWindowSize * GameConstants.getNegFeedbackMultiplierDay2();
		} else if (hoursElapsed > 24) {
			previousWindowSize = previousWindowSize * GameConstants.getNegFeedbackMultiplierDay1();
		}

		// Only the part above the base size 5 is scaled: a previous window of 15 with multiplier m
		// gives 10m + 5, and a window of 5 or less leaves windowSize at 5.
		if (previousWindowSize > 5) {
			windowSize = (previousWindowSize - 5) * GameConstants.getPosFeedbackMultiplier() + 5;
		}

		Log.d(TAG, "Starting to game with windowSize=" + windowSize);

		questionIndex = 0;
		remainingLives = GameConstants.computeDailyHeartReward();
		initialFlag = enabled;
		state = GameState.Idle;

		// Weights the stored average 0.8 and this gap 0.2: a stored 10 hours and 20 hours elapsed
		// give 8 + 4 = 12.
		float movingAverage = (0.8F * prefs().getFloat("weightedGameInterval")) + ((1.0F - 0.8F) * hoursElapsed);

		Log.d(TAG, String.format("movingAverageGameInterval: %.2f hours", movingAverage));

		prefs().putFloat("weightedGameInterval", movingAverage);

		movingAverageInterval = movingAverage;
		audioPlayer.listener = this;
        this.songPool.addListener( new GameManagerGenreListener(this) );
	}

	/**
	 * Records the request even when the pool is not loaded yet; GameManagerGenreListener calls start again
	 * once it is.
	 */
	public final void start() {
		startRequested = true;
		if (readyToStart) {
			timeAtStart = 0;
			timeOffset = 0.0F;
			wrongAnswers = 0;
			handleEvent(GameEvent.StartRequest, null);
		}
	}

	public final void nextTurn() {
		// turnsPlayed starts at 1 for the opening turn, so with a limit only getTurnLimit() - 1
		// further turns are requested.
		if (hasTurnLimit && (turnsPlayed >= GameConstants.getTurnLimit())) {
			endGame();
			return;
		}
		// turnsPlayed still rises when handleEvent drops the request in a state other than Playing
		// or SongEnded.
		handleEvent(GameEvent.NextTurnRequest, null);
		turnsPlayed = (turnsPlayed + 1);
	}

	/**
	 * Compares the correct answer, stored at index optionCount, with the first optionCount choices
	 * ignoring case: [A, B, C, D, C] returns 2, and no match returns 0. It needs options set by
	 * normalizeOptions, which always holds optionCount + 1 entries.
	 */
	public final int findCorrectAnswer() {
		for (int i = 0; i < optionCount; i++) {
			if (options.get(optionCount).equalsIgnoreCase(options.get(i))) {
				return i;
			}
		}
		Log.d(TAG, "Could not find the correct answer");
		return 0;
	}

	/**
	 * Picks the last threshold that elapsedTime has reached while elapsedTime - timeAtStart is
	 * still below it, i.e. one crossed since timeAtStart. With elapsedTime 2500 and timeAtStart
	 * 1000, only 2000 qualifies (index 2), so the poster id for key "<pool>_3" is reported; with
	 * timeAtStart 0 no threshold can match.
	 */
	public final void reportTimedAnswer() {
		int[] limits = { 500, 1000, 2000, 5000, 20000 };
		int chosenLimit = -1;
		for (int i = 0; i < 5; i++) {
			int limit = limits[i];
			if ((elapsedTime >= limit) && (elapsedTime - timeAtStart < limit)) {
				chosenLimit = i;
			}
		}
		if (chosenLimit >= 0) {
			String key = String.format("%s_%d", songPool.getNormalizedName(), chosenLimit + 1);
			listener.onAnswer(AppConstants.posterIds.get(key));
		}
	}

	/**
	 * Checks a drawn song in order, with attempt loosening the rules: no preview URL rejects it; a
	 * too-long title removes it from the playlist for good; before attempt 80 a nonzero age below
	 * the idle period ages it by one and moves it to the playlist end; before attempt 100 a singer
	 * among the last getIdlePeriodForSingers() played songs rejects it. An accepted song gets a
	 * fresh age.
	 */
	private boolean isSongUsable(Song song, int attempt) {
		if (TextUtils.isEmpty(song.previewUrl) || "(null)".equalsIgnoreCase(song.previewUrl)) {
			Log.e(TAG, song + ": Null preview URL. Ignoring for the game");
			return false;
		}
		if (song.title.length() > maxSongLength) {
			Log.d(TAG, "\tThis song cannot be used because it is longer than " + maxSongLength);
			Log.d(PlayableGenre.TAG, String.format("%s at index %d is marked as cannot be used", song,
					Integer.valueOf(songPool.playlist.indexOf(song))));
			songPool.playlist.remove(song);
			return false;
		}
		CategoryPreferences pref = CategoryPreferences.getInstance(CategoryPreferences.class);
		String objectId = String.format("age/" + song.id);
		int songAge = pref.getInt(objectId, 0);
		Log.d(TAG, "Age " + objectId + " - " + songAge);

		// Each rejection raises the age by one, so a song passes here once its age reaches the
		// idle period, or if it has none (0).
		if (attempt < 80) {
			if ((songAge != 0) && (songAge < GameConstants.getIdlePeriodForSongs())) {
				Log.d(TAG, "\tThis song cannot be used because of age " + songAge + ". Moving it to the end of the list.");

				pref.putInt(objectId, songAge + 1);
				Log.d(PlayableGenre.TAG, String.format("%s at index %d is marked as not preferred now", song,
						Integer.valueOf(songPool.playlist.indexOf(song))));
				songPool.playlist.remove(song);
				songPool.playlist.add(song);

				return false;
			}
		} else {
			Log.d(TAG, "\n\n\n\n\nattempts reached 80\n\n\n\n\n");
		}
		if (attempt < 100) {
			// First played index to compare: with 10 played and an idle period of 3, indices 7 to
			// 9 are checked.
			int singerThreshold = playedSongs.size() > GameConstants.getIdlePeriodForSingers() ? playedSongs.size()
					- GameConstants.getIdlePeriodForSingers() : 0;
			for (int i = singerThreshold; i < playedSongs.size(); i++) {
				Song currentSong = playedSongs.get(i);
				if (song.artistKey.equalsIgnoreCase(currentSong.artistKey)) {
					Log.d(TAG, "\tThis song cannot be used because the singer " + currentSong.artistName
                            + " was used recently");
					return false;
				}
			}
		} else {
			Log.d(TAG, "\n\n\n\n\nattempts reached 100\n\n\n\n\n");
		}

		// With a non-negative draw the new age is 1 to 3; the song is then turned away on its next
		// (idle period - age) draws below attempt 80.
		songAge = RandomUtil.nextInt() % 3 + 1;
		pref.putInt(objectId, songAge);

		Log.d(TAG, "Setting " + objectId + " - " + songAge);
		return true;
	}

	/**
	 * Draws from the front of the playlist until isSongUsable accepts a song, then moves it from
	 * the playlist to the end of playedSongs and returns its index there. It returns -1 once the
	 * playlist is empty, which can happen mid-loop because long titles are removed.
	 */
	private int pickRandomSong() {
		Log.d(TAG, "Generating a random song");

		int windowSize = Math.round(this.windowSize);
		int attempt = 0;

		Song newSong;
		do {
			int totalSpace = songPool.getPlaylistSize();
			if (totalSpace == 0) {
				return -1;
			}
			// Once attempts exceed the window, the local and saved window each grow by 1 per
			// attempt, so a window full of rejected songs still lets draws reach further.
			if (++attempt > windowSize) {
				windowSize = windowSize + 1;
				this.windowSize += 1.0F;

				Log.d(TAG, "Increasing initial window size by 1 " + this.windowSize + " as we could not find a song");
			}
			// Reduced by the window, then by the playlist size: window 5, size 3 and draw 14 give
			// 14 % 5 = 4, then 4 % 3 = 1.
			int location = RandomUtil.nextInt() % windowSize % totalSpace;

			newSong = songPool.playlist.get(location);

			Log.d(TAG, String.format("Picked song from index %d - window: %d, totalSpace: %d - %s", location,
					windowSize, totalSpace, newSong.toString()));
		} while (!isSongUsable(newSong, attempt));

		Log.d(PlayableGenre.TAG, String.format("%s at index %d (originally %d) is marked as used", newSong,
				Integer.valueOf(songPool.playlist.indexOf(newSong)), Integer.valueOf(songPool.songs.indexOf(newSong))));
		// usedCount refers to the full songs list, not the playlist.
		int originalIndex = songPool.songs.indexOf(newSong);
		if (originalIndex != -1) {
			songPool.usedCount = originalIndex;
			Log.d(PlayableGenre.TAG, "reached to " + songPool.usedCount);
			songPool.onIndexReached();
		}
		songPool.playlist.remove(newSong);

		int newIndex = playedSongs.size();
		playedSongs.add(newSong);
		// The window widens only while smaller than the playlist: every limit-th played song
		// multiplies it by the update coefficient. Window 10 with percent limit 0.5 gives limit 5,
		// so it grows at 5, 10 and 15 played songs.
		if (this.windowSize < songPool.getPlaylistSize()) {
			int limit = (int) (this.windowSize * GameConstants.getRandomizationWindowUpdatePercentLimit());
			// A product that truncates to 0, from a small window or percentage, falls back to the
			// fixed limit.
			if (limit <= 0) {
				limit = GameConstants.getRandomizationWindowUpdateLimit();
			}
			Log.d(TAG, String.format(
					"Update limit is %d - percLimit:%%%.2f windowSize:%.2f limit:%d",
					new Object[] { Integer.valueOf(limit), Float.valueOf(GameConstants.getRandomizationWindowUpdatePercentLimit()),
							Float.valueOf(this.windowSize), Integer.valueOf(GameConstants.getRandomizationWindowUpdateLimit()) }));
			if ((playedSongs.size() % limit) == 0) {
				float multiplier = GameConstants.getRandomizationWindowsUpdateCoeff();
				Log.d(TAG,
						String.format("Now we can increase the windows size from %.2f (by %.2f) --> %.2f", new Object[] {
								Float.valueOf(this.windowSize), Float.valueOf(multiplier),
								Float.valueOf(this.windowSize * multiplier) }));
				this.windowSize *= multiplier;
			}
		}
		Log.d(TAG, "\n**** Picked: " + newSong + "\n\n");
		// Saved after every pick so the next game's constructor starts from this window.
		prefs().putFloat(windowKey(), this.windowSize);
		return newIndex;
	}

	/**
	 * Uppercases each option in place, with LocaleUtil.LOCALE when the current song's flag is "Y"
	 * and Locale.US otherwise. That same list stays in this.options for findCorrectAnswer, and a
	 * copy goes to the listener. A current song must exist.
	 */
	private List<String> normalizeOptions(List<String> options) {
		this.options = options;

		for (int i = 0; i < options.size(); i++) {
			String option = options.get(i);
			options.set(i, "Y".equalsIgnoreCase(currentSong().flag) ? option.toUpperCase(LocaleUtil.LOCALE) : option
					.toUpperCase(Locale.US));
		}
		Log.d(TAG, "\t\t" + options.get(options.size() - 1) + " / " + songPool.songs.indexOf(currentSong()) + "\t\t"
				+ currentSong());

		return new ArrayList<String>(options);
	}

	/**
	 * Returns null when songs has fewer than numOfRows - 1 entries, or when a hundred draws per
	 * song find too few distinct titles with a matching flag and an allowed length. Otherwise it
	 * returns numOfRows distinct titles shuffled, plus the right answer appended last.
	 */
	private List<String> buildOptions(int numOfRows) {
		// Draws from the full songs list, not the playlist, so songs already played can still
		// appear as wrong answers.
		List<Song> playlist = songPool.songs;
		if (playlist.size() < numOfRows - 1) {
			Log.d(TAG, "Do not have enough songs for the game play");
			return null;
		}
		Song rightAnswer = currentSong();
		Set<String> options = new HashSet<String>();
		options.add(rightAnswer.title);
		int songCount = playlist.size();
		int draws = 0;

		// The set starts with the correct title, so numOfRows 4 needs 3 distinct others; after the
		// shuffle the correct title is appended, giving 5 entries with the answer last.
		while (options.size() < numOfRows) {
			if (++draws > songCount * 100) {
				return null;
			}
			Song randomSong = playlist.get(RandomUtil.nextInt(songCount));
			String title = randomSong.title;

			// A candidate must share the right answer's "yes" or not-"yes" flag and fit the length
			// limit.
			if ((!options.contains(title))
					&& ("yes".equalsIgnoreCase(rightAnswer.flag) == "yes".equalsIgnoreCase(randomSong.flag))
					&& (randomSong.title.length() <= maxSongLength)) {
				options.add(title);
			}
		}
		List<String> shuffledOptions = new ArrayList<String>(options);
		Collections.shuffle(shuffledOptions, new Random(System.nanoTime()));
		shuffledOptions.add(rightAnswer.title);

		return shuffledOptions;
	}

	public final void prefetchNextSong() {
		prefetchSongs(1);
	}

	/**
	 * Walks from currentIndex + 1 to prefetchAhead indices ahead. A missing index is filled by
	 * pickRandomSong while count lasts, else the walk stops, and every index present has its
	 * preview prepared. With currentIndex 2, 4 played songs and count 1: index 3 is prepared,
	 * index 4 is generated and prepared, and index 5 ends the walk.
	 */
	private void prefetchSongs(int count) {
		Log.d(TAG, String.format("GameManager: triggering cache of %d songs on %d songs", count,
				playedSongs.size()));

		int firstFetchIndex = currentIndex + 1;

		int lastFetchIndex = firstFetchIndex + prefetchAhead;

		Log.d(TAG, String.format("GameManager: will check songs in range [%d, %d] while there are %d songs",
				firstFetchIndex, lastFetchIndex, playedSongs.size()));
		for (int i = firstFetchIndex; i < lastFetchIndex; i++) {
			if (playedSongs.size() <= i) {
				if (count == 0) {
					return;
				}
				count--;
				Log.d(TAG, "GameManager: Generating a new song for index: " + i);
				// An empty playlist adds no song, so there is nothing more to prepare.
				if (pickRandomSong() < 0) {
					return;
				}
			}
			Log.d(TAG, "Prepare song at index:" + i);
			Song song = playedSongs.get(i);

			audioPlayer.prepare(song.previewUrl);
		}
	}

	@Override
	public final void onAudioReady(String url) {
		handleEvent(GameEvent.SongReady, url);
	}

	@Override
	public final void onProgress(boolean finished, float progress) {
		if (finished) {
			scoreHistory.add(Float.valueOf(-10000.0F));

			handleEvent(GameEvent.SongEnded, null);

			timeAtStart = 0;
			timeOffset = 0.0F;
			wrongAnswers = 0;
			// Letting a song run out costs a life; with none left, the game ends.
			if (consumeLife()) {
				if (listener != null) {
					listener.onSongTimedOut();
				}
			} else {
				endGame();
			}
		}
		if (listener != null) {
			listener.onSongProgress(progress);
		}
	}

	@Override
	public final void onBuffering() {
		Log.d(TAG, "GameManager: Slow network notification from AudioManager");
	}

	/**
	 * Stops audio and drops prefetched songs after currentIndex so playedSongs keeps only songs
	 * reached; currentIndex 4 with 7 entries passes start 5 and count 2 to removeRange. The game
	 * state is not changed.
	 */
	public final void endGame() {
		audioPlayer.reset();

		int start = currentIndex + 1;
		int count = playedSongs.size() - (currentIndex + 1);
		if (count > 0) {
			ListUtil.removeRange(playedSongs, start, count);
		}
		if (listener != null) {
			listener.onGameEnd();
		}
	}

	/**
	 * Returns false without notifying when no lives remain; otherwise decrements and reports the
	 * new count.
	 */
	public final boolean consumeLife() {
		if (remainingLives > 0) {
			remainingLives--;
			if (listener != null) {
				listener.onLivesChanged(remainingLives);
			}
			return true;
		}
		return false;
	}

	/**
	 * Prefetching makes the next entry before the index advances. Before it, so that a next song
	 * with the same preview (a singer's songs repeat) is prepared again, the
	 * previous song's download is cancelled.
	 */
	private void startPeriod() {

		gamesStarted++;

		Song currentSong = currentSong();

		if (currentSong != null) {
			currentSong = currentSong();
			audioPlayer.stopCurrent();
		}
		// Ensures index currentIndex + 1 exists, unless the playlist is empty, before advancing to
		// it.
		prefetchSongs(1);
		Song startedSong;
		if (currentIndex + 1 >= playedSongs.size()) {
			Log.d(TAG, "generateRandomSong should have been generated a song for us");
			startedSong = null;
			// Every song of the pool has been played: the game ends.
			endGame();
		} else {
			currentIndex += 1;

			// Keep the most recent 50 songs in the play history, newest first.
			SongCache songCache = SongCache.getInstance();
			Song addedSong = currentSong();
			Log.d("GameHistoryManager", "Adding song: " + addedSong);
			if (songCache.getSongMap().containsKey(addedSong.id)) {
				songCache.getSongList().remove(addedSong);
			}
			songCache.getSongMap().put(addedSong.id, addedSong);
			if (songCache.getSongList().size() == 0) {
				songCache.getSongList().add(addedSong);
			} else {
				songCache.getSongList().add(0, addedSong);
			}
			// Trims from the tail, where the oldest entries sit, removing each id from the map too
			// so map and list hold the same songs.
			while (songCache.getSongList().size() > 50) {
				Song oldestSong = (Song) songCache.getSongList().get(songCache.getSongList().size() - 1);
				songCache.getSongMap().remove(oldestSong.id);
				songCache.getSongList().remove(songCache.getSongList().size() - 1);
			}
			// The whole list is saved after every change.
			songCache.store.putObject("cachedSongsArray", songCache.getSongList());
			startedSong = currentSong();
		}

		Log.d(TAG, "Starting period for " + startedSong);
	}

	/**
	 * If the current preview is not yet in ExoPlayer.STATE_READY, the game waits in
	 * WaitingForAudio, and handleEvent calls this again when that URL reports ready. Otherwise
	 * playback starts, the state becomes Playing and, with a listener, related artist names or
	 * song titles go out as options.
	 */
	public final void presentOptions() {
		Song songForTheCurrentTurn = currentSong();
		if (songForTheCurrentTurn == null) {
			Log.d(TAG, "songForTheCurrentTurn is null");
			return;
		}
		String url = songForTheCurrentTurn.previewUrl;
		boolean isPlaybackReady = audioPlayer.playbackStates.containsKey(url) && audioPlayer.playbackStates.get(url) == ExoPlayer.STATE_READY;
		if (!isPlaybackReady) {
			Log.d(TAG, "player is not ready for " + songForTheCurrentTurn.previewUrl);
			changeState(GameState.WaitingForAudio);
		} else {
			Log.d(TAG, "player is ready for " + songForTheCurrentTurn.previewUrl);
			GameConstants.getTimeoutMillis();
			audioPlayer.startPlayback(Uri.parse(url), 10000.0F);
			changeState(GameState.Playing);
			if (listener != null) {
				songForTheCurrentTurn = currentSong();

				float songPopularity = Float.valueOf(songForTheCurrentTurn.popularity).floatValue();
				// Chance is popularity / 100 times the usage multiplier: popularity 60 with
				// multiplier 1 gives 0.6, so draws 0 to 59 out of 0 to 99 pick titles.
				float songTitleChance = (float) (songPopularity / 100.0D * GameConstants.getSongNameUsageMultiplier());

				int rnd = RandomUtil.nextInt(100);
				boolean useSongTitles = rnd < songTitleChance * 100.0F;
				Log.d(TAG, new StringBuilder().append("sp: ").append(songPopularity).append(" poasn:").append(songTitleChance).append(" rnd:")
						.append(rnd).append(" result:").append(useSongTitles ? 'Y' : 'N').toString());
				List<String> optionsList = null;

				if (!useSongTitles) {
					int relatedCount = optionCount;
					Singer singer = songPool.singers.get(songForTheCurrentTurn.artistKey);
					List<String> relatedArtists;
					if (singer == null) {
						relatedArtists = null;
					} else {
						List<String> relatedSingers = singer.getShuffledNames();
						// Fewer related names shrink the slice, leaving the list too short for the
						// check below, so titles are used instead.
						if (relatedSingers.size() < relatedCount) {
							Log.d("SongUtils",
									"We dont have enough related singers. You may consider falling back to song names");
							relatedCount = relatedSingers.size();
						}
						relatedArtists = relatedSingers.subList(0, relatedCount);
						Collections.shuffle(relatedArtists);
						relatedArtists.add(songForTheCurrentTurn.artistName);
						Log.d("SongUtils", String.format("After shuffle (%s) - %s", songForTheCurrentTurn.artistName,
								relatedArtists));
					}
					// Only a full set, optionCount related names plus the artist appended last, is
					// used, which keeps the answer at index optionCount.
					if ((relatedArtists != null) && (relatedArtists.size() > optionCount)) {
						optionsList = normalizeOptions(relatedArtists);
					} else {
						Log.d(TAG, String.format("We dont have enough related singers for '%s'. Providing song names as options",
								songForTheCurrentTurn.artistName));
					}
				}
				if (optionsList == null) {
					optionsList = buildOptions( optionCount );
					if (optionsList == null) {
						// Too few titles to ask about: the game quits as for a pool too small to play.
						onPlaylistEmpty();
						return;
					}
					optionsList = normalizeOptions(optionsList);
				}
				listener.showOptions(optionsList);
			}
		}
	}

	/**
	 * Only entering Started does work: startPeriod advances the song, then the first turn (from
	 * Idle) shows options at once while later turns wait getTurnDelayMillis() through TurnHandler.
	 * Other states are only recorded.
	 */
	private void changeState(GameState state) {
		GameState oldState = this.state;
		Log.d(TAG, String.format("GameManager: %s changed to %s", stateNames[oldState.code],
				stateNames[state.code]));

		this.state = state;
		switch (state) {
		case Started:
			startPeriod();
			if (GameState.Idle != oldState) {
				turnHandler.scheduleTurn(GameConstants.getTurnDelayMillis());

			} else {
				presentOptions();
			}
			break;
		case Idle:
			Log.d(TAG, "Cannot enter idle state in a way using an event");
		}
	}

	/**
	 * Started accepts no event, so requests arriving while a delayed turn is pending are dropped;
	 * presentOptions alone moves the game on to WaitingForAudio or Playing.
	 */
	private static boolean isTransitionAllowed(GameEvent eventType, GameState state) {
		switch (state) {
		case Idle:
			return eventType == GameEvent.StartRequest;
		case Started:
			return false;
		case Playing:
			return (eventType == GameEvent.SongEnded) || (eventType == GameEvent.NextTurnRequest);
		case SongEnded:
			return eventType == GameEvent.NextTurnRequest;
		case WaitingForAudio:
			return eventType == GameEvent.SongReady;
		}
		return false;
	}

	private void handleEvent(GameEvent event, Object arg) {
		Log.d(TAG, String.format("GameManager: %s - handle %s", stateNames[state.code], eventNames[event.code]));
		// Any ready preview prefetches one more song, even when the event is then ignored.
		if (event == GameEvent.SongReady) {
			prefetchSongs(1);
		}
		if (!isTransitionAllowed(event, state)) {
			Log.d(TAG, String.format("GameManager: Ignoring event %s for %s",
					eventNames[event.code], stateNames[state.code]));
			return;
		}
		switch (state) {
		case Started:
			break;
		case Idle:
			changeState(GameState.Started);
			break;
		case Playing:
			if (event == GameEvent.SongEnded) {
				changeState(GameState.SongEnded);
			} else {
				changeState(GameState.Started);
			}
			break;
		case WaitingForAudio:
			Song revealedSong = currentSong();
			if (!(arg instanceof String)) {
				Log.d(TAG, "Expecting NSString for MTGameManagerStateWaitingForAudio");
			}
			String songStarted = (String) arg;
			// Ready notices for other, prefetched previews leave the game waiting.
			if (songStarted.equals(revealedSong.previewUrl)) {
				presentOptions();
			}
			break;
		case SongEnded:
			changeState(GameState.Started);
		}
	}

	/**
	 * Returns null before the first period (currentIndex -1) or when the index is past the end of
	 * playedSongs.
	 */
	public final Song currentSong() {
		if (currentIndex < 0) {
			return null;
		}
		if (currentIndex >= playedSongs.size()) {
			return null;
		}
		return playedSongs.get(currentIndex);
	}

	/**
	 * Store for window sizes, song ages, lastRun and the game-interval average.
	 */
	private static CategoryPreferences prefs() {
		return CategoryPreferences.getInstance(CategoryPreferences.class);
	}

	/**
	 * Returns seconds since the stored lastRun and overwrites it with now; with none stored it
	 * uses 168 ms, i.e. 0.168 seconds.
	 */
	private static float secondsSinceLastRun() {
		long millis = prefs().getLong("lastRun", 0L);
		if (millis == 0L) {
			millis = 168L;
		} else {
			millis = System.currentTimeMillis() - millis;
		}
		prefs().putLong("lastRun", System.currentTimeMillis());
		return (float) millis / 1000.0F;
	}

	private static float hoursSinceLastGame() {
		return 1.0F * secondsSinceLastRun() / 3600.0F;
	}

	/**
	 * Keyed by pool name, so each genre keeps its own randomization window.
	 */
	private String windowKey() {
		return String.format("randomizationWindow-" + songPool.getNormalizedName());
	}
}
