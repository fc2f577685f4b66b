/*
 * Keeps, per profile id and level, the best star count and the best time as ints in the "records"
 * SharedPreferences file, under keys built from both numbers. saveRecord merges a new result into
 * the stored one, and the getters return defaults for levels never finished.
 */
package memory.firebase.google.com.memory_kids.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Best stars and best time for each profile and level, kept in SharedPreferences.
 */
public class GameRecords {

    /**
     * Requires AppLocator.context to be set.
     */
    private static SharedPreferences prefs() {
        return AppLocator.context.getSharedPreferences("records", Context.MODE_PRIVATE);
    }

    /**
     * For example, profile 1, level 3 gives the key stars_1_3.
     */
    private static String starsKey(int pid, int level) {
        return "stars_" + pid + "_" + level;
    }

    private static String secondsKey(int pid, int level) {
        return "seconds_" + pid + "_" + level;
    }

    /** Best stars of the level, 0 when it has not been finished. */
    public static int getRecord(int pid, int level) {
        return prefs().getInt(starsKey(pid, level), 0);
    }

    /** Best time of the level in seconds, -1 when it has not been finished. */
    public static int getRecordSeconds(int pid, int level) {
        return prefs().getInt(secondsKey(pid, level), -1);
    }

    /** The themes use their theme id as profile id, so this reads the same record. */
    public static int getLevelStars(int themeId, int level) {
        return getRecord(themeId, level);
    }

    /** Keeps the better of the stored and the new stars, and the shorter of the two times. */
    public static void saveRecord(int pid, int level, int stars, int seconds) {
        // Stars and seconds are merged separately. A 1-star game in 10 s after a 3-star game in 20
        // s stores 3 stars and 10 s, a pair that no single game produced.
        int bestSeconds = getRecordSeconds(pid, level);
        prefs().edit()
                .putInt(starsKey(pid, level), Math.max(stars, getRecord(pid, level)))
                .putInt(secondsKey(pid, level),
                        bestSeconds == -1 ? seconds : Math.min(seconds, bestSeconds))
                .apply();
    }
}
