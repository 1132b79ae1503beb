package com.ixmemex.doapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.VelocityTrackerCompat;
import android.view.VelocityTracker;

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
        ViewPager viewpager = pager;
        if(!viewpager.mFakeDragging)
            throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
        VelocityTracker velocitytracker = viewpager.mVelocityTracker;
        velocitytracker.computeCurrentVelocity(1000, viewpager.mMaximumVelocity);
        int i = (int)VelocityTrackerCompat.getXVelocity(velocitytracker, viewpager.mActivePointerId);
        viewpager.mPopulatePending = true;
        int j = viewpager.getClientWidth();
        int k = viewpager.getScrollX();
        ViewPager.ItemInfo currentItem = viewpager.infoForCurrentScrollPosition();
        viewpager.setCurrentItemInternal(viewpager.determineTargetPage(currentItem.position, ((float)k / (float)j - currentItem.offset) / currentItem.widthFactor, i, (int)(viewpager.mLastMotionX - viewpager.mInitialMotionX)), true, true, i);
        viewpager.endDrag();
        pager.mFakeDragging = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
        activity.currentPage = -1;
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        activity.currentPage = 1;
    }
}
