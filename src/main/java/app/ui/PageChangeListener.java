package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Names ViewPager page-change listeners; adds no methods of its own.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {}
