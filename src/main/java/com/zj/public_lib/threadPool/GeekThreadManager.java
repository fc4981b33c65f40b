package com.zj.public_lib.threadPool;

import com.zj.public_lib.threadPool.task.GeekTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs GeekTasks on a pool (NORMAL_THREAD is the only ThreadType). Each submission gets a key by
 * which it can be cancelled until it has finished.
 */
public class GeekThreadManager {
    private static final GeekThreadManager INSTANCE = new GeekThreadManager();

    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<Integer, Future<?>> works = new HashMap<>();
    private final AtomicInteger keys = new AtomicInteger();

    public static GeekThreadManager getInstance() {
        return INSTANCE;
    }

    public int submitCancelable(final GeekTask task, ThreadType threadType) {
        final int key = keys.getAndIncrement();
        Runnable work = new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setPriority(task.getPriority().value);
                try {
                    task.getRunnable().run();
                } finally {
                    synchronized (GeekThreadManager.this) {
                        works.remove(key);
                    }
                }
            }
        };
        synchronized (this) {
            works.put(key, pool.submit(work));
        }
        return key;
    }

    /**
     * Cancels the work with this key, interrupting it if it runs. False when there is no such
     * unfinished work.
     */
    public boolean cancelWork(int key) {
        Future<?> future;
        synchronized (this) {
            future = works.remove(key);
        }
        return future != null && future.cancel(true);
    }
}
