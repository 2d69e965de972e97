/*
 * Runs TaskRunnable once per kind number, each time with the argument pair that kind expects, and
 * checks the visible result. A plain runnable runs, and a failing task is logged or rethrown
 * depending on its TaskConfig value. Completion sources are completed, callbacks receive null, an
 * event reaches its loop's dispatcher, and a loop drains its queue. Results land in one shared
 * list, seen, so its indexes follow the order of the calls.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.AppSetIdProvider;
import config.TaskConfig;
import dispatch.Dispatcher;
import dispatch.DispatcherRegistry;
import events.Event;
import executor.TaskWrapper;
import loop.EventLoop;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    @Test
    public void eachKindDoesItsJob() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> seen = new ArrayList<>();
        Runnable fails = () -> { throw new IllegalStateException("boom"); };

        new TaskRunnable(0, null, (Runnable) () -> seen.add("ran")).run();
        assertEquals("ran", seen.get(0));

        // With TaskConfig values 9 and 10 the exception is not thrown, and the first log under the
        // tag "GlideExecutor" carries the IllegalStateException; with value 0 it comes back out
        // wrapped in a RuntimeException.
        new TaskRunnable(1, new TaskWrapper(new TaskConfig(9), false), fails).run();
        new TaskRunnable(1, new TaskWrapper(new TaskConfig(10), false), fails).run();
        assertTrue(ShadowLog.getLogsForTag("GlideExecutor").get(0).throwable instanceof IllegalStateException);
        try {
            new TaskRunnable(1, new TaskWrapper(new TaskConfig(0), false), fails).run();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }

        TaskCompletionSource<AppSetIdInfo> first = new TaskCompletionSource<>();
        TaskCompletionSource<AppSetIdInfo> second = new TaskCompletionSource<>();
        // Two separate providers complete their sources with the same id.
        new TaskRunnable(2, first, new AppSetIdProvider(context)).run();
        new TaskRunnable(2, second, new AppSetIdProvider(context)).run();
        assertEquals(first.getTask().getResult().getId(), second.getTask().getResult().getId());

        TaskCompletionSource<Void> started = new TaskCompletionSource<>();
        new TaskRunnable(3, started, context).run();
        assertTrue(started.getTask().isSuccessful());

        // Kinds 8 and 9 call the callback and the listener with null, filling seen at indexes 1
        // and 2.
        new TaskRunnable(8, null, (callbacks.Callback) seen::add).run();
        new TaskRunnable(9, null, (listeners.Listener) seen::add).run();
        assertNull(seen.get(1));
        assertNull(seen.get(2));

        List<Runnable> dispatched = new ArrayList<>();
        // Records what it is given instead of running it, so dispatched shows exactly what was
        // handed over and the task does not reach seen here.
        Dispatcher dispatcher = new Dispatcher() {
            public boolean isDispatchNeeded(EventLoop loop) {
                return true;
            }

            public void dispatch(EventLoop loop, Runnable runnable) {
                dispatched.add(runnable);
            }
        };
        DispatcherRegistry registry = new DispatcherRegistry();
        EventLoop loop = new EventLoop(dispatcher);
        Runnable task = () -> seen.add("task");
        // Kind 10 takes the registry and the dispatcher first; kind 11 then hands the event's
        // task, the very same object, to the dispatcher.
        new TaskRunnable(10, registry, dispatcher).run();
        new TaskRunnable(11, new Event(loop, task), registry).run();
        assertSame(task, dispatched.get(0));

        loop.queue.add(task);
        // Kind 12 runs the task queued on the loop, which lands at index 3 of seen, and an ERROR
        // entry is logged under the tag "DEFAULT".
        new TaskRunnable(12, loop, fails).run();
        assertEquals("task", seen.get(3));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("DEFAULT").get(0).type);
    }
}
