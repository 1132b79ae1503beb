package com.ixmemex.doapp;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.VelocityTracker;

//AnimatorUpdateListener
final class BookPagerDragUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ChooseBookActivity activity;
    final ViewPager pager;

    BookPagerDragUpdater(ChooseBookActivity choosebookactivity, ViewPager viewpager)
    {
        activity = choosebookactivity;
        pager = viewpager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        int i = activity.currentPage;
        Integer integer = i * ((Integer)valueanimator.getAnimatedValue()).intValue();
        // Begin a fake drag unless one is running or the user is dragging
        if(!pager.mFakeDragging && !pager.mIsBeingDragged)
        {
            pager.mFakeDragging = true;
            pager.setScrollState(1);
            pager.mLastMotionX = 0.0F;
            pager.mInitialMotionX = 0.0F;
            if(pager.mVelocityTracker == null)
                pager.mVelocityTracker = VelocityTracker.obtain();
            else
                pager.mVelocityTracker.clear();
            long l = SystemClock.uptimeMillis();
            MotionEvent motionevent = MotionEvent.obtain(l, l, 0, 0.0F, 0.0F, 0);
            pager.mVelocityTracker.addMovement(motionevent);
            motionevent.recycle();
            pager.mFakeDragBeginTime = l;
        }
        // Fake-drag the pager by the animated offset, clamped to its first and last pages
        ViewPager viewpager = pager;
        float f = integer.intValue();
        if(!viewpager.mFakeDragging)
        {
            throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
        } else
        {
            viewpager.mLastMotionX = f + viewpager.mLastMotionX;
            float f1 = (float)viewpager.getScrollX() - f;
            int j = viewpager.getClientWidth();
            float f2 = (float)j * viewpager.mFirstOffset;
            float f3 = (float)j * viewpager.mLastOffset;
            ViewPager.ItemInfo firstItem = (ViewPager.ItemInfo)viewpager.mItems.get(0);
            ViewPager.ItemInfo lastItem = (ViewPager.ItemInfo)viewpager.mItems.get(-1 + viewpager.mItems.size());
            if(firstItem.position != 0)
                f2 = firstItem.offset * (float)j;
            if(lastItem.position != 364)
                f3 = lastItem.offset * (float)j;
            float f4;
            if(f1 < f2)
                f4 = f2;
            else
            if(f1 > f3)
                f4 = f3;
            else
                f4 = f1;

            viewpager.mLastMotionX = (f4 - (float)(int)f4) + viewpager.mLastMotionX;
            viewpager.scrollTo((int)f4, viewpager.getScrollY());
            viewpager.c();
            long l1 = SystemClock.uptimeMillis();
            MotionEvent motionevent1 = MotionEvent.obtain(pager.mFakeDragBeginTime, l1, 2, pager.mLastMotionX, 0.0F, 0);
            pager.mVelocityTracker.addMovement(motionevent1);
            motionevent1.recycle();
            return;
        }
    }
}
