/*
 * A ViewPager whose swiping can be switched off at run time. While pagingEnabled is false, both
 * touch hooks return false without calling the pager, so gestures neither move pages nor get
 * intercepted from child views. PuzzleActivity clears the flag when a zoom starts and sets it
 * again when the zoom ends.
 */
package com.rallatia.skyscrapers.puzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet set) {
        super(context, set);
    }

    public final boolean getPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(motionEvent);
            } catch (IllegalArgumentException ignored) {
                // Treated as not intercepting the event.
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (pagingEnabled) {
            return super.onTouchEvent(motionEvent);
        } else {
            return false;
        }
    }

    public final void setPagingEnabled(boolean z) {
        pagingEnabled = z;
    }
}
