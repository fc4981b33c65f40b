/*
 * Submits Runnables to the shared GeekThreadManager as cancelable GeekTasks and returns an int
 * key; passing that key to cancelWork cancels the task.
 */
package threadPool;

import com.zj.public_lib.threadPool.GeekThreadManager;
import com.zj.public_lib.threadPool.ThreadPriority;
import com.zj.public_lib.threadPool.ThreadType;
import com.zj.public_lib.threadPool.task.GeekTask;

public class GeekThreadPools {

    /**
     * Uses a normal thread type and normal priority.
     */
    public static int executeWithGeekThreadPool(Runnable runnable) {
        return executeWithGeekThreadPool(runnable, ThreadType.NORMAL_THREAD, ThreadPriority.NORMAL);
    }

    public static int executeWithGeekThreadPool(Runnable runnable, ThreadType threadType, ThreadPriority priority) {
        if (null == runnable) {
            // -1 means nothing was submitted; cancelWork rejects any negative key, so this value
            // is never passed on to the manager.
            return -1;
        }
        // A null type or priority falls back to the same defaults as the one-argument overload.
        if (threadType == null) {
            threadType = ThreadType.NORMAL_THREAD;
        }
        if (priority == null) {
            priority = ThreadPriority.NORMAL;
        }
        GeekTask task = new GeekTask(runnable, null, priority);
        return GeekThreadManager.getInstance().submitCancelable(task, threadType);
    }

    public static boolean cancelWork(int key) {
        if (key < 0) {
            return false;
        }
        return GeekThreadManager.getInstance().cancelWork(key);
    }
}
