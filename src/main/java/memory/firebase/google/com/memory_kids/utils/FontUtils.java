/*
 * Loads a font file from the app's assets and sets it on each given TextView. The enum ties each
 * font type to its asset path, and one Typeface is made per call and shared by all the views.
 */
package memory.firebase.google.com.memory_kids.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

    public enum FontType {
        GROBOLD("fonts/grobold.ttf");

        final String path;

        FontType(String path) {
            this.path = path;
        }
    }

    public static void applyFont(Context context, TextView[] views, FontType type) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), type.path);
        for (TextView view : views) {
            view.setTypeface(font);
        }
    }
}
