package com.zj.public_lib.threadPool;

/**
 * The kind of pool a task runs on.
 */
public enum ThreadType {
    NORMAL_THREAD
}
