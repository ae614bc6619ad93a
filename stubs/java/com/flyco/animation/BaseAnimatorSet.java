// Replaces the dialog library's animation base: a small working replacement written from the
// project's calls (showAnim/dismissAnim take one), not from the library's source.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected abstract Animator create(View view);

    /** Plays the animation on view, then runs end (may be null). */
    public void start(View view, final Runnable end) {
        Animator animator = create(view);
        animator.setDuration(300);
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }
}
