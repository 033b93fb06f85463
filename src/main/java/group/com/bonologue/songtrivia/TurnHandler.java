/*
 * Delays the next turn on the Looper of the thread that builds it: scheduleTurn replaces any
 * pending turn message, and on delivery GameManager presents options.
 */
package group.com.bonologue.songtrivia;

import android.os.Handler;
import android.os.Message;

final class TurnHandler
		extends Handler
{
	final GameManager game;

	TurnHandler( GameManager game )
	{
		this.game = game;
	}

	@Override
	public final void handleMessage( Message message )
	{
		super.handleMessage( message );
		if ( message.what == game.turnMessage )
		{
			game.presentOptions();
		}
	}

	public final void scheduleTurn( int delayMillis )
	{
		removeMessages( game.turnMessage );
		sendEmptyMessageDelayed( game.turnMessage, delayMillis );
	}
}
