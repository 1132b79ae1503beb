/*
 * Steers a ChooseBookActivity's fake-drag animation through the shared dragDirection, which
 * BookPagerDragUpdater multiplies with each animated value: forward from the start, backward once
 * the animation repeats.
 */
package com.ixmemex.doapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.view.ViewPager;

final class BookPagerAnimatorListener extends AnimatorListenerAdapter {

    final ChooseBookActivity activity;
    final ViewPager pager;

    BookPagerAnimatorListener(ChooseBookActivity choosebookactivity, ViewPager viewpager)
    {
        activity = choosebookactivity;
        pager = viewpager;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // Ends the fake drag and settles the pager on the target page
        pager.endFakeDrag();
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
        // Stays -1 for all later repeats; only a new start resets it to 1.
        activity.dragDirection = -1;
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        activity.dragDirection = 1;
    }
}
