// Stand-in for AndroidX Core's ViewPropertyAnimatorListener.
package ui;

public interface AnimationListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
