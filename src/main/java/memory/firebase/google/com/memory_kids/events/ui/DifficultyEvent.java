/*
 * Carries the tapped level. GameManager answers it with a new board, a reset of its pair state and
 * the game screen.
 */
package memory.firebase.google.com.memory_kids.events.ui;

import memory.firebase.google.com.memory_kids.events.Event;
import memory.firebase.google.com.memory_kids.events.EventObserver;

/**
 * A level button was tapped; GameManager starts that level.
 */
public class DifficultyEvent extends Event {

    public static final String TYPE = "DifficultyEvent";

    /**
     * Level number from 1 to 6, the range that BoardConfig accepts.
     */
    public final int difficulty;

    public DifficultyEvent(int difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void deliverTo(EventObserver observer) {
        observer.onDifficulty(this);
    }
}
