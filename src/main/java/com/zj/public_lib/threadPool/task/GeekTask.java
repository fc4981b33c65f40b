package com.zj.public_lib.threadPool.task;

import com.zj.public_lib.threadPool.ThreadPriority;

/**
 * A unit of work for GeekThreadManager: the runnable and the priority its thread runs with (the
 * tag, null where the app makes one, names nothing the manager uses).
 */
public class GeekTask {
    private final Runnable runnable;
    private final ThreadPriority priority;

    public GeekTask(Runnable runnable, Object tag, ThreadPriority priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public ThreadPriority getPriority() {
        return priority;
    }
}
