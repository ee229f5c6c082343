// Stand-in for AndroidX Lifecycle's ProcessLifecycleOwner: tells its observers (f) when the app's first activity starts.
package androidx.lifecycle;

import android.app.Application;

import java.util.ArrayList;

public final class f0_2 implements r_2 {
    public static final f0_2 k = new f0_2();
    public final Lifecycle h = new Lifecycle();
    public Application application;
    public int startedCount;

    @Override
    public Lifecycle g() {
        return h;
    }

    public void activityStarted(Application app) {
        // One Application is one process: a test host that makes a new one starts a new process,
        // and the observers of earlier Applications are gone with theirs.
        if (app != application) {
            h.observers.removeIf(observer -> observer instanceof Application && observer != app);
            application = app;
            startedCount = 0;
        }
        if (startedCount++ == 0) {
            for (d_2 observer : new ArrayList<>(h.observers)) {
                observer.f(this);
            }
        }
    }

    public void activityStopped() {
        if (startedCount > 0) startedCount--;
    }
}
