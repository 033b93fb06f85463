/*
 * Runs a countdown on the handler's thread. MSG_START plays a tick, reports the current seconds
 * and schedules MSG_TICK one second later. Each MSG_TICK decrements the count and does the same,
 * until the count reaches zero and onFinish is reported instead. The listener is held weakly, so
 * callbacks are skipped once it is collected. The count is never reset, so an instance counts down
 * only once.
 */
package profile.image;

import android.os.Handler;
import android.os.Message;

import app.audio.AudioManager;

import java.lang.ref.WeakReference;

/**
 * Countdown handler
 */
public class CountdownHandler extends Handler {
    private static final String TAG = "CountdownHandler";
    public static int MSG_TICK = 1001;
    public static int MSG_START = 1002;
    private int remainingSeconds = 3;

    private WeakReference<CountdownListener> listenerRef;

    public CountdownHandler(CountdownListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == MSG_START || msg.what == MSG_TICK) {
            if (msg.what == MSG_TICK) {
                // Starting from 3, the start message reports 3, the next two ticks report 2 and 1,
                // and the third tick reaches 0 and finishes without scheduling another tick.
                remainingSeconds--;

                if (remainingSeconds == 0) {
                    if (listenerRef.get() != null) {
                        listenerRef.get().onFinish();
                    }
                    return;
                }
            }

            AudioManager.playTickSound();
            // Clearing pending ticks stops a repeated MSG_START from starting a second tick chain
            // alongside the first.
            removeMessages(MSG_TICK);
            sendEmptyMessageDelayed(MSG_TICK, 1000);
            if (listenerRef.get() != null) {
                listenerRef.get().onTick(remainingSeconds);
            }
        }
    }
}
