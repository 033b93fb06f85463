/*
 * Holds game tuning values: most getters read Firebase Remote Config in namespace
 * configns:firebase, a few return fixed numbers, and nextTrivia cycles through a string array
 * resource. computeDailyHeartReward combines remote config with two preference entries,
 * lastUsedDate and consecutiveDaysOfGamePlay. From them it tracks how many days in a row the
 * player has played and adds bonus hearts for longer streaks. The trivia array is loaded on first
 * use from the application instance, so SharkolikApplication.instance must already be set.
 */
package group.com.bonologue.songtrivia;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;

public final class GameConstants {

    static String[] triviaValues;
    public static int triviaIndex;

    public static String nextTrivia(){

        triviaValues = triviaValues != null ? triviaValues : SharkolikApplication.instance.getResources().getStringArray(R.array.trivia_values);
        // The index grows on each call and wraps by modulo; with 3 values, index 4 returns
        // values[1] and leaves triviaIndex at 5.
        return triviaValues[(triviaIndex++) % triviaValues.length];
    }

    /**
     * Returns the remote default joker count plus a streak bonus. Elapsed time since lastUsedDate
     * sets daysSinceTheLastUse to 0 (same play period), 1 (next day) or more (gap). lastUsedDate
     * is rewritten only in the first-use, over-a-day and new-calendar-day cases.
     */
    public static int computeDailyHeartReward(){
        final int defaultNumber = getDefaultJokerCount();
        // Only the exact string YES enables the streak logic; any other value, including an unset
        // one, returns the default count untouched.
        String remoteValue = FirebaseRemoteConfig.getInstance().getString("loyaltyBasedHeartRewardingEnabled", "configns:firebase");
        final String YES = "YES";
        //Loyalty based rewarding is switched off remotely
        if(!YES.equals(remoteValue)){
            return defaultNumber;
        }
        int consecutiveDays;
        CategoryPreferences categoryPreferences = CategoryPreferences.getInstance(CategoryPreferences.class);
        long lastUsedDate = prefs().getLong("lastUsedDate", System.currentTimeMillis());
        int daysSinceTheLastUse;
        //The stored date defaults to now, so a tiny difference means nothing was stored yet
        boolean firstUse = (System.currentTimeMillis() - lastUsedDate) < A_LITTLE_TIME_MILLIS;
        //Initial use of the installation
        if(firstUse){
            Log.d(TAG, "First game of the player since install");
            // Later calls measure elapsed time from this stored moment.
            saveLastUseTime();
            daysSinceTheLastUse = 0;
        //Not played for more than a day
        }else if(((System.currentTimeMillis() - lastUsedDate) > ONE_DAY)){
            Log.d(TAG, "Was not coming for more than one days");
            saveLastUseTime();
            // Whole days by integer division: 50 hours gives 2, which resets the streak below,
            // while 25 hours gives 1 and extends it.
            daysSinceTheLastUse = (int) ((System.currentTimeMillis() - lastUsedDate) / ONE_DAY);
        }else{
            Log.d(TAG, "Last game play was less than a day before for sure");
            // Under an hour the stored time is not rewritten, so repeated short sessions keep
            // measuring from the same earlier start.
            if((System.currentTimeMillis() - lastUsedDate) < ONE_HOUR){
                Log.d(TAG, "If the days are different, the player was playing around the midnight. Or it is just another game play");
                daysSinceTheLastUse = 0;
            }else{
                //If it is more than an hour in a day no matter if they are different
                daysSinceTheLastUse = 0;
                // Between one hour and one day, the calendar date decides. A last play at 22:00
                // and a call at 09:00 the next day give different DAY_OF_YEAR values and count as
                // one day. The same date leaves 0 and keeps the old stored time.
                Calendar calendar = Calendar.getInstance();
                //Set it to the last used date
                calendar.setTimeInMillis(lastUsedDate);
                //Get the date of the last use
                int lastDay = calendar.get(Calendar.DAY_OF_YEAR);
                //set tha calendar to the current time
                calendar.setTimeInMillis(System.currentTimeMillis());
                //Get the day of the current use
                int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
                //If the days are different now it is a next day than the day player last played
                if(currentDay != lastDay){
                    Log.d(TAG, "Last play was not the same day, so it is a succeeding day");
                    daysSinceTheLastUse = 1;
                    saveLastUseTime();
                }
            }
        }
        Log.d(TAG, "daysSinceTheLastUse "+daysSinceTheLastUse);
        // A gap stores a streak of 1, so a visit on the following day continues from there.
        if(daysSinceTheLastUse > 1){
            Log.d(TAG, "There is a gap day(s) since the last game play. Sending 1");
            prefs().putInt("consecutiveDaysOfGamePlay", 1);
            consecutiveDays = 1;
        }else{
            // Defaults to 1 when no streak was stored yet; categoryPreferences is the same
            // singleton that prefs() returns.
            int storedDays = categoryPreferences.getInt("consecutiveDaysOfGamePlay", 1);
            Log.d(TAG, "consecutiveDays "+storedDays);
            if(daysSinceTheLastUse <= 0){
                Log.d(TAG, "Consecutive days is not changed. Send the -1 * actual value "+ storedDays);
                // The sign marks an unchanged streak; the bonus table uses the absolute value, so
                // the reward matches the one given on the day the streak grew.
                consecutiveDays = storedDays * -1;
            }else {
                Log.d(TAG, "It is actually one day since the last use");
                // Example: a stored 3 with a play on the next day becomes 4 and is saved.
                consecutiveDays = storedDays + 1;
                prefs().putInt("consecutiveDaysOfGamePlay", consecutiveDays);
                Log.d(TAG, "Consecutive days is updated to "+consecutiveDays);
            }
        }
        int calculatedNumber = defaultNumber;
        // Bonus by streak length: 0 to 1 adds nothing, 2 to 3 add one, 4 to 5 add two, 6 to 7 add
        // three, and 8 or more add four. With a default of 3 and a streak of 5, the result is 5.
        switch (Math.abs(consecutiveDays)) {
            case 0:
            case 1:
                //Do nothing
                break;
            case 2:
                calculatedNumber++;
                break;
            case 3:
                calculatedNumber++;
                break;
            case 4:
                calculatedNumber += 2;
                break;
            case 5:
                calculatedNumber += 2;
                break;
            case 6:
                calculatedNumber += 3;
                break;
            case 7:
                calculatedNumber += 3;
                break;
            case 8:
                calculatedNumber += 4;
                break;
            default:
                calculatedNumber += 4;
                break;

        }
        return calculatedNumber;
    }

    private static final String TAG = "GameConstants";
    /**
     * 86,400,000 ms, which still fits in int arithmetic before widening to long.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;
    private static final long ONE_HOUR = 60 * 60 * 1000;
    /**
     * Ten seconds: the window in which lastUsedDate is taken to be the just-supplied default
     * rather than a stored time.
     */
    private static final long A_LITTLE_TIME_MILLIS = 10 * 1000;

    private static CategoryPreferences prefs() {
        return CategoryPreferences.getInstance(CategoryPreferences.class);
    }

    private static void saveLastUseTime() {
        Log.d(TAG, "saving last use");
        prefs().putLong("lastUsedDate", System.currentTimeMillis());
    }

    /**
     * Each remote getter reads the value currently held for its key in namespace
     * configns:firebase; the long-valued ones are narrowed to int by cast.
     */
    public static boolean isDynamicPosterEnabled(){
        return FirebaseRemoteConfig.getInstance().getBoolean("useDynamicPostersForTheBackgrounds", "configns:firebase");
    }

    public static int getDefaultJokerCount(){
        return (int) FirebaseRemoteConfig.getInstance().getLong("defaultCountForJokerHeart", "configns:firebase");
    }

    public static float getSpeedThreshold() {
        return (float) FirebaseRemoteConfig.getInstance().getDouble("speedThresholdForNewHeart", "configns:firebase");
    }

    public static int getTurnsThreshold() {
        return  (int) FirebaseRemoteConfig.getInstance().getLong("turnsThresholdForNewHeart", "configns:firebase");
    }

    public static int getIdlePeriodForSongs() {
        return  (int) FirebaseRemoteConfig.getInstance().getLong("idlePeriodForSongs", "configns:firebase");
    }

    public static int getIdlePeriodForSingers() {
        return  (int) FirebaseRemoteConfig.getInstance().getLong("idlePeriodForSingers", "configns:firebase");
    }

    public static float getRandomizationWindowUpdatePercentLimit(){
        return (float) FirebaseRemoteConfig.getInstance().getDouble("randomizationWindowUpdatePercentLimit", "configns:firebase");
    }

    public static int getRandomizationWindowUpdateLimit(){
        return (int) FirebaseRemoteConfig.getInstance().getLong("randomizationWindowUpdateLimit", "configns:firebase");
    }

    public static float getRandomizationWindowsUpdateCoeff(){
        // Non-positive values, including an unset 0, become 0.1, so the result is at least 1.1; a
        // remote 0.25 gives 1.25.
        float coefficient = (float) FirebaseRemoteConfig.getInstance().getDouble("randomizationWindowsUpdateCoeff", "configns:firebase");
        //In case it is not set by the server
        coefficient = coefficient <= 0 ? 0.1f : coefficient;
        return 1f + coefficient;
    }

    public static float getSongNameUsageMultiplier(){
        return (float) FirebaseRemoteConfig.getInstance().getDouble("songNameUsageAgainstSingerNameMultiplier", "configns:firebase");
    }

    public static float getNegFeedbackMultiplierDay4(){
        return (float) FirebaseRemoteConfig.getInstance().getDouble("negFeedbackMultiplierForDay4FromPreviousWindowSize", "configns:firebase");
    }

    public static float getNegFeedbackMultiplierDay2(){
        return (float) FirebaseRemoteConfig.getInstance().getDouble("negFeedbackMultiplierForDay2FromPreviousWindowSize", "configns:firebase");
    }

    public static float getNegFeedbackMultiplierDay1(){
        return (float) FirebaseRemoteConfig.getInstance().getDouble("negFeedbackMultiplierForDay1FromPreviousWindowSize", "configns:firebase");
    }

    public static float getPosFeedbackMultiplier(){
        return (float) FirebaseRemoteConfig.getInstance().getDouble("posFeedbackMultiplierFromPreviousWindowSize", "configns:firebase");
    }

    public static int getInitialInterstitialOffSeconds(){
        int seconds = (int) FirebaseRemoteConfig.getInstance().getLong("initialOffSecondsForInterstitialAd", "configns:firebase");
        Log.d("GameConstants", "initialOffSecondsForInterstitialAd: " + seconds);
        // Clamped to at least 1 second when the remote value is zero or negative.
        return seconds > 0 ? seconds : 1;
    }

    public static String getStoreUrl(){
        return FirebaseRemoteConfig.getInstance().getString("storeUrlForApp", "configns:firebase");
    }

    public static int getScoreReportingInterval(){
        return (int) FirebaseRemoteConfig.getInstance().getLong("scoreReportingInterval", "configns:firebase");
    }

    /**
     * Fixed values from here on; they are not read from remote config.
     */
    public static final long getTimeoutMillis() {
        return 10000;
    }

    public static final int getTurnLimit() {
        return 40;
    }

    public static final int getTurnDelayMillis() {
        return 800;
    }

    public static final int getMaxRetries() {
        return 4;
    }

    public static final int getPageSize() {
        return 5;
    }

    public static final int getColorResId(){
        return R.color.colorPrimaryDark;
    }

    public static final int getTextColorResId(){
        return R.color.answer_wrong;
    }


    public static int getDefaultRowCount() {
        return 5;
    }
}
