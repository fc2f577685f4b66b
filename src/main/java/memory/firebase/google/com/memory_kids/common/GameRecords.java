package memory.firebase.google.com.memory_kids.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Best stars and best time for each profile and level, kept in SharedPreferences.
 */
public class GameRecords {

    private static SharedPreferences prefs() {
        return AppLocator.context.getSharedPreferences("records", Context.MODE_PRIVATE);
    }

    /** Best stars of the level, 0 when it has not been finished. */
    public static int getRecord(int pid, int level) {
        return prefs().getInt("stars_" + pid + "_" + level, 0);
    }

    /** Best time of the level in seconds, -1 when it has not been finished. */
    public static int getRecordSeconds(int pid, int level) {
        return prefs().getInt("seconds_" + pid + "_" + level, -1);
    }

    /** The themes use their theme id as profile id, so this reads the same record. */
    public static int getLevelStars(int themeId, int level) {
        return getRecord(themeId, level);
    }

    /** Keeps the better of the stored and the new stars, and the shorter of the two times. */
    public static void saveRecord(int pid, int level, int stars, int seconds) {
        int bestSeconds = getRecordSeconds(pid, level);
        prefs().edit()
                .putInt("stars_" + pid + "_" + level, Math.max(stars, getRecord(pid, level)))
                .putInt("seconds_" + pid + "_" + level,
                        bestSeconds == -1 ? seconds : Math.min(seconds, bestSeconds))
                .apply();
    }
}
