/*
 * Callbacks for CountdownHandler: onTick receives the seconds left, and onFinish runs when the
 * count reaches zero.
 */
package profile.image;

/**
 * Countdown listener
 */
public interface CountdownListener {
    void onTick(int seconds);

    void onFinish();
}
