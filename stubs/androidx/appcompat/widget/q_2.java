// Stand-in for AndroidX AppCompat's ActionMenuView.OnMenuItemClickListener (a type only).
package androidx.appcompat.widget;

public interface q_2 {
}
