package events;

import android.os.Bundle;

import core.AppHolder;
import pcc.cleancleaner.app.App;

/**
 * Logs events with their parameters to the app's analytics.
 */
public class EventLogger {
    public void logEvent(String name, Bundle params) {
        ((App) AppHolder.getContext()).getAnalyticsTracker().logEventWithParams(name, params);
    }
}
