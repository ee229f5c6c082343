// Stand-in for AndroidX Lifecycle's Lifecycle: the observers of one owner.
package androidx.lifecycle;

import java.util.ArrayList;

public class Lifecycle {
    public final ArrayList<d_2> observers = new ArrayList<>();

    public void a(d_2 observer) {
        observers.add(observer);
    }

    public void x(d_2 observer) {
        observers.remove(observer);
    }
}
