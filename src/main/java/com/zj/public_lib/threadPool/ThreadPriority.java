package com.zj.public_lib.threadPool;

/**
 * The thread priority a task runs with.
 */
public enum ThreadPriority {
    NORMAL(Thread.NORM_PRIORITY);

    final int value;

    ThreadPriority(int value) {
        this.value = value;
    }
}
