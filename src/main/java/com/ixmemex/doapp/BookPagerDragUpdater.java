package com.ixmemex.doapp;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;

final class BookPagerDragUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ChooseBookActivity activity;
    final ViewPager pager;

    BookPagerDragUpdater(ChooseBookActivity choosebookactivity, ViewPager viewpager)
    {
        activity = choosebookactivity;
        pager = viewpager;
    }

    /**
     * The animator must yield Integers, and each one is a separate drag step, so the pager moves
     * by their sum.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        // Begin a fake drag unless one is running or the user is dragging
        if(!pager.isFakeDragging())
            pager.beginFakeDrag();
        // Fake-drag the pager by the animated offset, clamped to its first and last pages
        pager.fakeDragBy(activity.dragDirection * (Integer)valueanimator.getAnimatedValue());
    }
}
