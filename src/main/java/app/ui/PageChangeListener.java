package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager page-change listener whose callbacks default to the no-ops of ViewPagerUtils, so an
 * implementation overrides only the ones it needs.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ViewPagerUtils.dispatchPageScrolled(this, position, positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageSelected(int position) {
        ViewPagerUtils.dispatchPageSelected(this, position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
