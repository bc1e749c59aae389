/*
 * track forwards an event name and its properties string unchanged to SensorsDataAutoTrackHelper.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Hands the app's events to SensorsData.
 */
public class TrackHelper {

    public static void track(String event, String properties) {
        SensorsDataAutoTrackHelper.track(event, properties);
    }
}
