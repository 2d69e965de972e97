package config;

/**
 * Priority 9 swallows a task's throwable, 10 logs it, any other value rethrows it.
 */
public final class TaskConfig {
    public final int priority;

    public TaskConfig(int priority) {
        this.priority = priority;
    }
}
