package app.ui;

import android.os.Bundle;

import com.rallatia.skyscrapers.SkyscrapersApplication;

import analytics.AnalyticsEvent;

/**
 * Base class for a fragment.
 */
public abstract class BaseFragment extends androidx.fragment.app.DialogFragment {
    private boolean busRegistered;

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters on every onPause call; onResume registers again only while the flag shows no
        // registration.
        SkyscrapersApplication.getAppComponent().unregister(this);
        busRegistered = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!busRegistered) {
            SkyscrapersApplication.getAppComponent().register(this);
            busRegistered = true;
        }
    }

    protected final BaseActivity getBaseActivity() {
        // The cast throws ClassCastException unless getActivity() returns a BaseActivity.
        return (BaseActivity) getActivity();
    }

    protected final void trackEventWithParams(AnalyticsEvent event, Bundle params) {
        getBaseActivity().trackEventWithParams(event, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the flag here keeps onResume from registering a second time.
        SkyscrapersApplication.getAppComponent().register(this);
        busRegistered = true;
    }
}
