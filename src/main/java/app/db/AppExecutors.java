/*
 * Holds one process-wide set of executors: a single-thread executor for disk work, a three-thread
 * pool for network work and a main-thread executor. The set is built lazily on the first
 * getInstance call and shared from then on.
 */
package app.db;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {

    public static final Object LOCK = new Object();
    public static volatile AppExecutors instance;
    public final Executor mainExecutor;
    public final Executor diskExecutor;
    public Executor networkExecutor;


    public AppExecutors(ExecutorService diskExecutor, ExecutorService networkExecutor,
                         MainExecutor mainExecutor) {
        this.diskExecutor = diskExecutor;
        this.networkExecutor = networkExecutor;
        this.mainExecutor = mainExecutor;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building their own set, and volatile on instance makes the finished object
                // visible to other threads.
                if (instance == null) {
                    instance = new AppExecutors(
                            Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(3),
                            new MainExecutor());
                }
            }
        }
        return instance;
    }

}
