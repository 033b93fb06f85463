/*
 * States of GameManager's turn cycle; code indexes GameManager.stateNames for logging.
 */
package group.com.bonologue.songtrivia;

enum GameState
{
	Idle( 0 ), Started( 1 ), Playing( 2 ), WaitingForAudio( 3 ), SongEnded( 4 );
	int code;

	private GameState( int code )
	{
		this.code = code;
	}
}
