/*
 * Carries no data. GameManager answers it by pushing ThemeSelectFragment onto the back stack.
 */
package memory.firebase.google.com.memory_kids.events.game;

import memory.firebase.google.com.memory_kids.events.Event;
import memory.firebase.google.com.memory_kids.events.EventObserver;

/**
 * The menu's Play button finished its exit animation; theme select opens.
 */
public class StartGameEvent extends Event {

    /**
     * Key in EventBus; GameManager subscribes to it in its constructor.
     */
    public static final String TYPE = "StartGameEvent";

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void deliverTo(EventObserver observer) {
        observer.onStartGame(this);
    }
}
