// Stand-in for AndroidX Lifecycle's ProcessLifecycleOwner: tells its observers (onStart) when the app's first activity starts.
package androidx.lifecycle;

import android.app.Application;

import java.util.ArrayList;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();
    public Application application;
    public int startedCount;

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            // Unlike AndroidX, an observer added later is not brought up to STARTED.
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return startedCount > 0 ? State.STARTED : State.CREATED;
        }
    };

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void activityStarted(Application app) {
        // One Application is one process: a test host that makes a new one starts a new process,
        // and the observers of earlier Applications are gone with theirs.
        if (app != application) {
            observers.removeIf(observer -> observer instanceof Application && observer != app);
            application = app;
            startedCount = 0;
        }
        if (startedCount++ == 0) {
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                if (observer instanceof DefaultLifecycleObserver) {
                    ((DefaultLifecycleObserver) observer).onStart(this);
                }
            }
        }
    }

    public void activityStopped() {
        // No onStop is sent here, unlike AndroidX, which sends it shortly after the count reaches
        // zero.
        if (startedCount > 0) startedCount--;
    }
}
