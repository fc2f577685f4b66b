/*
 * Maps each event type string to its observers in the order they subscribed, and calls them
 * synchronously on the thread that posts. A handler may therefore post further events, which are
 * delivered before post returns.
 */
package memory.firebase.google.com.memory_kids.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers each posted event at once to the observers subscribed to its type.
 */
public class EventBus {

    private final Map<String, List<EventObserver>> observers = new HashMap<>();

    public void subscribe(String type, EventObserver observer) {
        // Subscribing the same observer twice adds it twice, so it then gets each event twice.
        observers.computeIfAbsent(type, key -> new ArrayList<>()).add(observer);
    }

    public void unsubscribe(String type, EventObserver observer) {
        List<EventObserver> list = observers.get(type);
        if (list != null) {
            // Removes one occurrence of the observer. An unknown type or observer is ignored.
            list.remove(observer);
        }
    }

    /** Observers may subscribe or unsubscribe while an event is delivered, so a copy is walked. */
    public void post(Event event) {
        // When a type has no subscribers, the event is dropped.
        List<EventObserver> list = observers.get(event.getType());
        if (list != null) {
            for (EventObserver observer : new ArrayList<>(list)) {
                event.deliverTo(observer);
            }
        }
    }
}
