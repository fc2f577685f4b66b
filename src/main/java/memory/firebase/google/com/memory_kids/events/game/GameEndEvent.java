/*
 * Posted once by GameManager.endGame, after the record is saved. The result holds stars from 1 to
 * 3 and the whole seconds played.
 */
package memory.firebase.google.com.memory_kids.events.game;

import memory.firebase.google.com.memory_kids.events.Event;
import memory.firebase.google.com.memory_kids.events.EventObserver;
import memory.firebase.google.com.memory_kids.model.GameResult;

/**
 * The last pair matched; carries the stars and time.
 */
public class GameEndEvent extends Event {

    /**
     * Key in EventBus; it must differ from every other event's TYPE.
     */
    public static final String TYPE = "GameEndEvent";

    public final GameResult result;

    public GameEndEvent(GameResult result) {
        this.result = result;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void deliverTo(EventObserver observer) {
        observer.onGameEnd(this);
    }
}
