package com.ixmemex.doapp;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

// The launcher: the books as pages of a pager that can be swiped both ways
public class ChooseBookActivity extends AppCompatActivity {
    // Direction of the swipe hint: 1 while it drags forward, -1 while it drags back
    int dragDirection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_book);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        RecipePagerAdapter adapter = new RecipePagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Open on a NANN page in the middle
        pager.setCurrentItem(adapter.getCount() / 2 / adapter.pageCount * adapter.pageCount);

        // Until the start overlay has been shown, drag the pager a little way and back as a hint
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("welcomeScreenShown", false)) {
            // Goes from 0 to 20 and, with one reversed repeat, back to 0, starting after one
            // second.
            ValueAnimator hint = ValueAnimator.ofInt(0, 20);
            hint.setRepeatCount(1);
            hint.setRepeatMode(ValueAnimator.REVERSE);
            hint.setStartDelay(1000);
            hint.addUpdateListener(new BookPagerDragUpdater(this, pager));
            hint.addListener(new BookPagerAnimatorListener(this, pager));
            hint.start();
        }
    }
}
