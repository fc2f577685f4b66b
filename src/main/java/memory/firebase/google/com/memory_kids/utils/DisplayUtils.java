/*
 * Converts dp to whole pixels by the system density: 46 dp at density 2.0 gives 92.
 */
package memory.firebase.google.com.memory_kids.utils;

import android.content.res.Resources;

public class DisplayUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
