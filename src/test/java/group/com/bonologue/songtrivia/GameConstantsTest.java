/*
 * Steps the clock from one evening across the next days and checks computeDailyHeartReward each
 * time, so the asserts depend on the reward remembering earlier calls.
 */
package group.com.bonologue.songtrivia;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

// Instrumented, so that the app's System.currentTimeMillis follows SystemClock.setCurrentTimeMillis.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "group.com.bonologue.songtrivia")
public class GameConstantsTest {

    /**
     * One hour in milliseconds; the int product 3,600,000 fits before widening to long.
     */
    private static final long HOUR = 60 * 60 * 1000;

    /**
     * The remote config data file gives 3 hearts and turns the streak bonus on.
     */
    @Test
    public void dailyHeartsGrowWithTheStreakOfDaysAndFallBackAfterAGap() {
        Calendar evening = Calendar.getInstance();
        // 22:00 local time: half an hour later is the same day, and three hours later is past
        // midnight.
        evening.set(2030, Calendar.MARCH, 10, 22, 0);
        SystemClock.setCurrentTimeMillis(evening.getTimeInMillis());
        assertEquals(3, GameConstants.computeDailyHeartReward()); // first use
        SystemClock.setCurrentTimeMillis(evening.getTimeInMillis() + HOUR / 2);
        assertEquals(3, GameConstants.computeDailyHeartReward()); // same day
        SystemClock.setCurrentTimeMillis(evening.getTimeInMillis() + 3 * HOUR);
        assertEquals(4, GameConstants.computeDailyHeartReward()); // next day, a 2-day streak
        SystemClock.setCurrentTimeMillis(evening.getTimeInMillis() + 33 * HOUR);
        // +33 h lands at 07:00 two calendar days after the start and +83 h at 09:00 four days
        // after, so calendar days, not 24-hour spans, drive the count.
        assertEquals(4, GameConstants.computeDailyHeartReward()); // 30 hours on, a 3-day streak
        SystemClock.setCurrentTimeMillis(evening.getTimeInMillis() + 83 * HOUR);
        assertEquals(3, GameConstants.computeDailyHeartReward()); // two days missed
    }
}
