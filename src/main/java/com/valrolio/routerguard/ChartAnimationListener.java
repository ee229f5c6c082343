/*
 * An animator update listener which, for kind 1, copies the animator's current value into a
 * NetworkUsageChartView's animationProgress and invalidates the view so the chart redraws at that
 * progress; other kinds are ignored.
 */
package com.valrolio.routerguard;

import android.animation.ValueAnimator;

/**
 * Animator update listener. Kind 1 reveals the traffic chart as the animation runs.
 */
public final class ChartAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ChartAnimationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1:
                NetworkUsageChartView chart = (NetworkUsageChartView) target;
                // getAnimatedValue returns Object, so this cast assumes a float animator; any
                // other value type throws ClassCastException.
                chart.animationProgress = (Float) animation.getAnimatedValue();
                chart.invalidate();
                return;
            default:
                return;
        }
    }
}
