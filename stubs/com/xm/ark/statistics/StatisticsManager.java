package com.xm.ark.statistics;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the ad SDK's statistics (an ad service, not rebuilt here): events go on to
 * SensorsData, the app's real analytics package.
 */
public class StatisticsManager {

    private static StatisticsManager instance;

    public static synchronized StatisticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public void trackEvent(String event, Map<String, Object> params) {
        SensorsDataAPI.sharedInstance().track(event, new JSONObject(params));
    }

    public void trackSceneEvent(String scene, String action, String extra) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("scene", scene).put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(action, properties);
    }
}
