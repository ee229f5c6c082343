// Stand-in for AndroidX's SerialExecutor: scheduleNext() runs the next queued task.
package app.deferred;

import java.util.ArrayDeque;

public class SerialExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public void scheduleNext() {
        Runnable next = tasks.poll();
        if (next != null) {
            // Runs the task on the caller's thread, unlike AndroidX, which hands it to a backing
            // executor.
            next.run();
        }
    }
}
