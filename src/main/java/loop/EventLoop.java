package loop;

import java.util.concurrent.ConcurrentLinkedQueue;

import dispatch.Dispatcher;

/**
 * A queue of tasks run in turn on the threads its dispatcher gives it.
 */
public final class EventLoop {
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final Dispatcher dispatcher;

    public EventLoop(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * The next queued task, or null when the queue is empty.
     */
    public Runnable nextTask() {
        return queue.poll();
    }
}
