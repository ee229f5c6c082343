// Stand-in for AndroidX's SerialExecutor: a() runs the next queued task.
package app.deferred;

import java.util.ArrayDeque;

public class u_2 {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public void a() {
        Runnable next = tasks.poll();
        if (next != null) {
            next.run();
        }
    }
}
