package dispatch;

import loop.EventLoop;

/**
 * Runs an event loop's work on some thread of its own.
 */
public interface Dispatcher {
    boolean isDispatchNeeded(EventLoop loop);

    void dispatch(EventLoop loop, Runnable runnable);
}
