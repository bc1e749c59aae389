/*
 * Keeps one banner loader per activity in a shared map, so getInstance returns the same helper for
 * the same activity. refresh destroys any earlier AdWorker and loads a new one into the ad_layout
 * container, which becomes visible only after a load succeeds. releaseAll destroys every loader
 * and empties the map.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renrilin.stepaward.R;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The banner of an activity's ad_layout, one helper per activity.
 */
public class AdHelper {

    private static final Map<Activity, AdHelper> HELPERS = new WeakHashMap<>();

    private final Activity activity;
    private AdWorker bannerWorker;

    private AdHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Synchronized on the class like releaseAll, so the map is not read and cleared at the same
     * time.
     */
    public static synchronized AdHelper getInstance(Activity activity) {
        AdHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new AdHelper(activity);
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    /** (re)loads the banner, and shows it once loaded */
    public void refresh() {
        // Looked up in the activity's current layout, so call refresh only after setContentView.
        ViewGroup container = activity.findViewById(R.id.ad_layout);
        // The old worker is destroyed before a new one replaces it, so repeated refreshes keep at
        // most one banner.
        destroy();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        bannerWorker = new AdWorker(activity, new SceneAdRequest("step_page_banner"), params, new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerWorker.show(activity);
                // Nothing here hides the container when a load fails; it stays as the layout left
                // it.
                container.setVisibility(View.VISIBLE);
            }
        });
        bannerWorker.load();
    }

    private void destroy() {
        if (bannerWorker != null) {
            bannerWorker.oooOoo0();
            bannerWorker = null;
        }
    }

    /** destroys and drops every helper's banner */
    static synchronized void releaseAll() {
        for (AdHelper helper : HELPERS.values()) {
            helper.destroy();
        }
        HELPERS.clear();
    }
}
