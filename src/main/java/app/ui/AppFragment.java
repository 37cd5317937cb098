/*
 * Base fragment that keeps its registration with the app component in step with the lifecycle,
 * logs each lifecycle callback by simple class name, and routes analytics through the host
 * activity. onCreate registers and sets busRegistered, onPause unregisters and clears it, and
 * onResume registers only while the flag is clear, so there is at most one registration at a time.
 * The started and resumed flags follow start/stop and resume/pause. The puzzle tracking helpers
 * add a PuzzleId's string and spec fields to a Bundle before handing it to the activity.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.puzzle.PuzzleId;

import analytics.AnalyticsEvent;
import eventbus.AppComponent;
import util.Logger;

/**
 * Base class for a fragment.
 */
public abstract class AppFragment extends Fragment {
    /**
     * Null until the first getPreferences call, then kept for the rest of this instance's life.
     */
    private SharedPreferences prefs;
    /**
     * True from onCreate or onResume until the next onPause.
     */
    private boolean busRegistered;
    /**
     * Set in onStart and cleared in onStop; isStopped reads it.
     */
    private boolean started;
    /**
     * Set in onResume and cleared in onPause.
     */
    private boolean resumed;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration made in onCreate or onResume. Clearing the flag lets the next
        // onResume register again.
        getAppComponent().unregister(this);
        busRegistered = false;
        resumed = false;
        Logger.log(getClass().getSimpleName() + " onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips registering when onCreate already did so and onPause has not run since.
        if (!busRegistered) {
            getAppComponent().register(this);
            busRegistered = true;
        }
        resumed = true;
        Logger.log(getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        Logger.log(getClass().getSimpleName() + " onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        Logger.log(getClass().getSimpleName() + " onStop");
    }

    /**
     * Sends an accessibility announcement.
     */
    protected final void sendAccessibilityAnnouncement(String announcement) {
        // requireContext throws IllegalStateException while the fragment is not attached, so this
        // may only be called when attached.
        AccessibilityManager manager =
                (AccessibilityManager) requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

        // When accessibility is off, the announcement is dropped, not queued.
        if (manager.isEnabled()) {
            AccessibilityEvent e = AccessibilityEvent.obtain();
            e.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            e.setClassName(getClass().getName());
            e.setPackageName(requireContext().getPackageName());
            e.getText().add(announcement);
            manager.sendAccessibilityEvent(e);
        }
    }

    /**
     * Returns null with no attached activity or when the activity has no support action bar.
     */
    protected ActionBar getActionBar() {
        final AppCompatActivity activity = getBaseActivity();
        return activity == null ? null : activity.getSupportActionBar();
    }

    protected final BaseActivity getBaseActivity() {
        // The cast throws ClassCastException unless getActivity() returns a BaseActivity; null passes
        // through as null.
        return (BaseActivity) getActivity();
    }

    /**
     * Every call reads the application-wide component, so the fragment and its activity share one
     * instance.
     */
    protected final AppComponent getAppComponent() {
        return SkyscrapersApplication.getAppComponent();
    }

    /**
     * Opened once per instance and reused; requireContext() is only called on the first request.
     */
    public final SharedPreferences getPreferences() {
        if (prefs == null) {
            prefs = requireContext().getSharedPreferences("skyscrapers", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final boolean isStopped() {
        // True both before the first onStart call and after onStop.
        return !started;
    }

    /**
     * Null params means the event is logged with no extra values.
     */
    protected final void trackEvent(AnalyticsEvent event) {
        trackEventWithParams(event, null);
    }

    protected final void trackEventWithParams(AnalyticsEvent event, Bundle params) {
        // Needs an attached BaseActivity. When detached, getBaseActivity returns null and this
        // line throws NullPointerException.
        getBaseActivity().trackEventWithParams(event, params);
    }

    /**
     * Builds a fresh Bundle. For example, a 5-wide diagonal puzzle with no parks gives
     * dimension=5, diagonal=true and numParks=0 next to the puzzleId string.
     */
    protected final void trackPuzzleEvent(AnalyticsEvent event, PuzzleId puzzleId) {
        Bundle params = new Bundle();
        params.putString("puzzleId", puzzleId.toString());
        params.putInt("dimension", puzzleId.getPuzzleSpec().getDimension());
        params.putBoolean("diagonal", puzzleId.getPuzzleSpec().isDiagonal());
        params.putInt("numParks", puzzleId.getPuzzleSpec().getNumParks());
        trackEventWithParams(event, params);
    }

    protected final void trackPuzzleEventWithParams(
            AnalyticsEvent event,
            PuzzleId puzzleId,
            Bundle params) {
        // Writes into the caller's non-null Bundle, so these four keys replace any values the
        // caller put there first.
        params.putString("puzzleId", puzzleId.toString());
        params.putInt("dimension", puzzleId.getPuzzleSpec().getDimension());
        params.putBoolean("diagonal", puzzleId.getPuzzleSpec().isDiagonal());
        params.putInt("numParks", puzzleId.getPuzzleSpec().getNumParks());
        trackEventWithParams(event, params);
    }

    protected final void trackPuzzleEventWithExtra(
            AnalyticsEvent event, PuzzleId puzzleId, String paramName, String paramValue) {
        Bundle params = new Bundle();
        params.putString("puzzleId", puzzleId.toString());
        params.putInt("dimension", puzzleId.getPuzzleSpec().getDimension());
        params.putBoolean("diagonal", puzzleId.getPuzzleSpec().isDiagonal());
        params.putInt("numParks", puzzleId.getPuzzleSpec().getNumParks());
        // Written last, so a paramName equal to one of the four puzzle keys overwrites that key's
        // value.
        params.putString(paramName, paramValue);
        trackEventWithParams(event, params);
    }

    /**
     * The consumer is skipped, not called with null, when there is no action bar.
     */
    public void withActionBar(Consumer<ActionBar> consumer) {
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            consumer.accept(actionBar);
        }
    }

    /**
     * Registering here makes the fragment a bus member from creation onward, not only from its
     * first resume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the flag here keeps onResume from registering a second time.
        getAppComponent().register(this);
        busRegistered = true;
        Logger.log(getClass().getSimpleName() + " onCreate");
    }
}
