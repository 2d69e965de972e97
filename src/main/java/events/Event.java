package events;

import loop.EventLoop;

/**
 * A task meant for an event loop.
 */
public final class Event {
    public final EventLoop loop;
    public final Runnable task;

    public Event(EventLoop loop, Runnable task) {
        this.loop = loop;
        this.task = task;
    }
}
