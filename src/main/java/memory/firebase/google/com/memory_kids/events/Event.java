/*
 * getType chooses which subscribers EventBus calls, and deliverTo chooses the EventObserver method
 * each of them gets.
 */
package memory.firebase.google.com.memory_kids.events;

/**
 * Something posted on the EventBus. Each event has a TYPE that observers subscribe to, and calls
 * its own method of EventObserver.
 */
public abstract class Event {

    public abstract String getType();

    public abstract void deliverTo(EventObserver observer);
}
