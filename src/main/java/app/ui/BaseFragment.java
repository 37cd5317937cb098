package app.ui;

import android.os.Bundle;

import com.rallatia.skyscrapers.SkyscrapersApplication;

import app.analytics.AnalyticsEvent;

/**
 * Base class for a fragment.
 */
public abstract class BaseFragment extends androidx.fragment.app.d_2 {
    private boolean busRegistered;

    @Override
    public void M0() {
        super.M0();
        // Unregisters on every M0 call; R0 registers again only while the flag shows no
        // registration.
        SkyscrapersApplication.getAppComponent().unregister(this);
        busRegistered = false;
    }

    @Override
    public void R0() {
        super.R0();
        if (!busRegistered) {
            SkyscrapersApplication.getAppComponent().register(this);
            busRegistered = true;
        }
    }

    protected final BaseActivity getBaseActivity() {
        // The cast throws ClassCastException unless r() returns a BaseActivity.
        return (BaseActivity) r();
    }

    protected final void trackEventWithParams(AnalyticsEvent event, Bundle params) {
        getBaseActivity().trackEventWithParams(event, params);
    }

    @Override
    public void w0(Bundle savedInstanceState) {
        super.w0(savedInstanceState);
        // Setting the flag here keeps R0 from registering a second time.
        SkyscrapersApplication.getAppComponent().register(this);
        busRegistered = true;
    }
}
