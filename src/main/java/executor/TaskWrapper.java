package executor;

/**
 * What a pool task runs under: whether network access on its thread is forbidden, and the
 * config whose priority says what to do with a throwable the task lets escape.
 */
public final class TaskWrapper {
    public final boolean strictMode;
    public final Object config;

    public TaskWrapper(Object config, boolean strictMode) {
        this.config = config;
        this.strictMode = strictMode;
    }
}
