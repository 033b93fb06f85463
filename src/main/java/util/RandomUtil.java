/*
 * Wraps one static Random, so every pick comes from the same sequence.
 */
package util;

import java.util.Random;

/**
 * One shared Random for the game's picks.
 */
public final class RandomUtil {

    private static final Random random = new Random();

    /**
     * Never negative, so callers can take it modulo a size.
     */
    public static int nextInt() {
        // Results run from 0 to Integer.MAX_VALUE - 1.
        return random.nextInt(Integer.MAX_VALUE);
    }

    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
