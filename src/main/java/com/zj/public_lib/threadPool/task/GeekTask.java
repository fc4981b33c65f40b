package com.zj.public_lib.threadPool.task;

import com.zj.public_lib.threadPool.ThreadPriority;

/**
 * A unit of work for GeekThreadManager: the runnable, a tag naming it (may be null) and the
 * priority its thread runs with.
 */
public class GeekTask {
    private final Runnable runnable;
    private final Object tag;
    private final ThreadPriority priority;

    public GeekTask(Runnable runnable, Object tag, ThreadPriority priority) {
        this.runnable = runnable;
        this.tag = tag;
        this.priority = priority;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public ThreadPriority getPriority() {
        return priority;
    }
}
