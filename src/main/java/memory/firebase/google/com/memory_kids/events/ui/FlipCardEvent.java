/*
 * Posted by a BoardView tile's click listener with that tile's position. GameManager ignores it
 * while a wrong pair is showing or when the card is already up.
 */
package memory.firebase.google.com.memory_kids.events.ui;

import memory.firebase.google.com.memory_kids.events.Event;
import memory.firebase.google.com.memory_kids.events.EventObserver;

/**
 * A board tile was tapped; GameManager applies the flip rules.
 */
public class FlipCardEvent extends Event {

    public static final String TYPE = "FlipCardEvent";

    /**
     * Used directly as indices into the board arrays, with no bounds check.
     */
    public final int row;
    public final int col;

    public FlipCardEvent(int row, int col) {
        this.row = row;
        this.col = col;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void deliverTo(EventObserver observer) {
        observer.onFlipCard(this);
    }
}
