// Stand-in for the User Messaging Platform's form builder: its registry (d) and form data (e).
package androidx.appcompat.widget;

import common.FormData;

public final class b0_2 {
    public final Object d;
    public FormData e;

    public b0_2(Object d) {
        this.d = d;
    }
}
