/*
 * Inputs to GameManager's state machine; code indexes its eventNames array for logging.
 */
package group.com.bonologue.songtrivia;

enum GameEvent
{
	StartRequest( 0 ), NextTurnRequest( 1 ), SongPlaying( 2 ), SongReady( 3 ), SongEnded( 4 );
	int code;

	private GameEvent( int code )
	{
		this.code = code;
	}
}
