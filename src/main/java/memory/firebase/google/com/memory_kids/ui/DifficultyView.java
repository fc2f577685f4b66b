/*
 * A level button that shows the level number on one line and the best stars, as filled and empty
 * stars, on the next.
 */
package memory.firebase.google.com.memory_kids.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A level button of difficulty select: the level number over its best stars.
 */
public class DifficultyView extends TextView {

    public DifficultyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For example, level 1 with 2 stars shows 1, then ★★☆; stars must be from 0 to 3.
     */
    public void setRecord(int level, int stars) {
        setText(level + "\n" + GameDialogs.stars(stars));
    }
}
