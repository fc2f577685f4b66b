/*
 * Carries no data. GameManager posts it only after the new board, the game screen and the start
 * time are in place.
 */
package memory.firebase.google.com.memory_kids.events.game;

import memory.firebase.google.com.memory_kids.events.Event;
import memory.firebase.google.com.memory_kids.events.EventObserver;

/**
 * The game screen is shown and its clock starts.
 */
public class GameStartEvent extends Event {

    /**
     * Key in EventBus for the game-start notice.
     */
    public static final String TYPE = "GameStartEvent";

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void deliverTo(EventObserver observer) {
        observer.onGameStart(this);
    }
}
