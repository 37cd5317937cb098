/*
 * Static empty bodies that the default scroll and select callbacks of PageChangeListener call.
 * Each ignores its arguments and returns.
 */
package app.ui;

/**
 * No-op default implementations of {@link PageChangeListener} callbacks.
 */
public abstract class ViewPagerUtils {
    public static void dispatchPageScrolled(PageChangeListener listener, int position, float positionOffset,
            int positionOffsetPixels) {
    }

    public static void dispatchPageSelected(PageChangeListener listener, int position) {
    }
}
