/*
 * Carries the PlayerProgress that GameManager keeps. Its profileId later decides under which key
 * every finished level is recorded.
 */
package memory.firebase.google.com.memory_kids.events.game;

import memory.firebase.google.com.memory_kids.events.Event;
import memory.firebase.google.com.memory_kids.events.EventObserver;
import memory.firebase.google.com.memory_kids.themes.PlayerProgress;

/**
 * A theme was picked; difficulty select opens for it.
 */
public class ThemeSelectedEvent extends Event {

    public static final String TYPE = "ThemeSelectedEvent";

    /**
     * Replaces any earlier theme's progress in GameManager.
     */
    public final PlayerProgress progress;

    public ThemeSelectedEvent(PlayerProgress progress) {
        this.progress = progress;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void deliverTo(EventObserver observer) {
        observer.onThemeSelected(this);
    }
}
