// Replaces the dialog library's slide-out to the bottom: a small working replacement written
// from the project's calls, not from the library's source.
package com.flyco.animation.SlideExit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    protected Animator create(View view) {
        float to = view.getResources().getDisplayMetrics().heightPixels / 2f;
        return ObjectAnimator.ofFloat(view, "translationY", 0, to);
    }
}
