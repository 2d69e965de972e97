package dispatch;

import java.util.concurrent.CopyOnWriteArrayList;

import events.Event;

/**
 * The dispatchers that events are posted to.
 */
public final class DispatcherRegistry {
    public final CopyOnWriteArrayList<Dispatcher> dispatchers = new CopyOnWriteArrayList<>();

    public void register(Dispatcher dispatcher) {
        dispatchers.add(dispatcher);
    }

    /**
     * Every registered dispatcher gets the event's task for the event's loop.
     */
    public void post(Event event) {
        for (Dispatcher dispatcher : dispatchers) {
            dispatcher.dispatch(event.loop, event.task);
        }
    }
}
