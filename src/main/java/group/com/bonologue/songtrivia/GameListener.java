/*
 * Callbacks through which GameManager reports options, answers, song progress, lives, game end and
 * quitting to its host screen.
 */
package group.com.bonologue.songtrivia;

import java.util.List;

public interface GameListener
{
	void onSongTimedOut();

	void onAnswer( Integer posterId );

	void showOptions( List<String> songs );

	void onSongProgress( float millisLeft );

	void onLivesChanged( int numLives );

	void onGameReset();

	void onGameEnd();

	void onTimer( int time );

	void onNextSong();

	void onQuit();
}
