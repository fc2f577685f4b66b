/*
 * Posted by GameManager when a card turns up, and again for each of the two cells when a wrong
 * pair turns down.
 */
package memory.firebase.google.com.memory_kids.events.game;

import memory.firebase.google.com.memory_kids.events.Event;
import memory.firebase.google.com.memory_kids.events.EventObserver;

/**
 * One cell of the board changed and is to be drawn again.
 */
public class BoardUpdateEvent extends Event {

    /**
     * Key in EventBus; it must differ from every other event's TYPE.
     */
    public static final String TYPE = "BoardUpdateEvent";

    /**
     * Indices into the current Board's arrays.
     */
    public final int row;
    public final int col;

    public BoardUpdateEvent(int row, int col) {
        this.row = row;
        this.col = col;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void deliverTo(EventObserver observer) {
        observer.onBoardUpdate(this);
    }
}
