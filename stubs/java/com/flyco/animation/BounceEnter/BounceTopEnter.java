// Replaces the dialog library's bounce-in from the top: a small working replacement written from
// the project's calls, not from the library's source.
package com.flyco.animation.BounceEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    protected Animator create(View view) {
        float from = -view.getResources().getDisplayMetrics().heightPixels / 2f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, 0);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }
}
