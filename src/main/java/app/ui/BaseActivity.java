/*
 * Base activity that registers with the app component in onCreate and again after each pause, and
 * logs lifecycle callbacks by class name. It also sends accessibility announcements and logs
 * analytics through an Analytics instance obtained in onCreate. firstLaunch is set only when
 * onCreate gets no saved state. So onFirstPostResume runs once, at the first onPostResume of a
 * fresh start, and not after the activity is rebuilt from saved state.
 */
package app.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.rallatia.skyscrapers.SkyscrapersApplication;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import util.Logger;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate; the tracking methods throw NullPointerException if called before that.
     */
    private Analytics analytics;
    /**
     * True from a fresh onCreate until the first onPostResume clears it.
     */
    private boolean firstLaunch;
    /**
     * True from onCreate or onResume until the next onPause; onResume uses it to avoid a second
     * registration.
     */
    private boolean busRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkyscrapersApplication.getAppComponent().register(this);
        busRegistered = true;
        analytics = Analytics.getInstance(this);

        // A non-null bundle means a rebuild from saved state, so firstLaunch stays false and the
        // one-time hook is skipped.
        if (savedInstanceState == null) {
            firstLaunch = true;
        }

        Logger.log(getClass().getSimpleName() + " onCreate");
    }

    /**
     * Up, where a screen shows it, closes the screen and goes back to the one that opened it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty hook for subclasses; onPostResume calls it once per fresh launch.
     */
    protected void onFirstPostResume() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(getClass().getSimpleName() + " onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SkyscrapersApplication.getAppComponent().unregister(this);
        busRegistered = false;
        Logger.log(getClass().getSimpleName() + " onPause");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The flag is cleared only after the hook returns, so if the hook throws, it runs again at
        // the next onPostResume.
        if (firstLaunch) {
            onFirstPostResume();
            firstLaunch = false;
        }
        Logger.log(getClass().getSimpleName() + " onPostResume");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the call when onCreate has already registered and no onPause has run since.
        if (!busRegistered) {
            SkyscrapersApplication.getAppComponent().register(this);
            busRegistered = true;
        }
        Logger.log(getClass().getSimpleName() + " onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.log(getClass().getSimpleName() + " onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log(getClass().getSimpleName() + " onStop");
    }

    /**
     * Sends an accessibility announcement.
     */
    protected final void sendAccessibilityAnnouncement(String announcement) {
        AccessibilityManager manager =
                (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);

        // Nothing is sent while accessibility is off.
        if (manager.isEnabled()) {
            AccessibilityEvent e = AccessibilityEvent.obtain();
            e.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            e.setClassName(getClass().getName());
            e.setPackageName(getPackageName());
            e.getText().add(announcement);
            manager.sendAccessibilityEvent(e);
        }
    }

    /**
     * Returns true if the user has accessibility enabled on their device.
     */
    protected final boolean isAccessibilityEnabled() {
        // Queries the service on every call, so a change in system settings shows up at once.
        return ((AccessibilityManager) getSystemService(
                        ACCESSIBILITY_SERVICE)).isEnabled();
    }

    protected final void trackEvent(AnalyticsEvent event) {
        // Null params logs the event with no extra values.
        analytics.logEvent(event, null);
    }

    protected final void trackEventWithParams(AnalyticsEvent event, Bundle params) {
        analytics.logEvent(event, params);
    }
}
