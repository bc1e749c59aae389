/*
 * Tests MainActivity against the local StandInServer: the first-start sign dialog, the banner that
 * appears once the dialog is answered, the step web page with its pull-to-refresh and JS bridge,
 * and the response to a new step type. setUp clears the preference store so that each test begins
 * as a first start; within one test the store persists, and the second test depends on that. Pulls
 * are simulated by pullDown and reach SmartRefreshLayout, whose refreshing flag decides whether a
 * pull reloads the page.
 */
package com.renrilin.stepaward;

import static com.renrilin.stepaward.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.renrilin.stepaward.business.fragment.AppWebFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StepPageTest {

    @Rule
    public final AppTestSupport.ServerRule backend = new AppTestSupport.ServerRule();

    @Before
    public void setUp() {
        SPStaticUtils.clear();
    }

    @Test
    public void launcherShowsStepPageSignDialogWebPageAndBanner() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Day 1", ((TextView) dialog.findViewById(R.id.tv_sign_dialog_day)).getText().toString());
        ViewGroup adLayout = activity.findViewById(R.id.ad_layout);
        assertEquals(View.GONE, adLayout.getVisibility());
        dialog.findViewById(R.id.btn_sign_dialog_sign).performClick();
        await(() -> !dialog.isShowing() && adLayout.getChildCount() == 1);
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        // The test's own sign call proves the app has already signed: a second sign on the same
        // server day returns reward 0 with signDay 1.
        assertEquals("day 1 is signed on the server", 0, backend.server.sign().getIntValue("reward"));
        assertEquals(1, backend.server.sign().getIntValue("signDay"));

        ViewGroup container = activity.findViewById(R.id.step_fr_container);
        WebView webView = (WebView) container.getChildAt(0);
        String url = activity.getString(R.string.step_page_url);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Loading about:blank first makes a reload visible as a change in the last loaded URL.
        webView.loadUrl("about:blank");
        pullDown(activity.findViewById(R.id.refreshLayout));
        assertEquals("a pull reloads the page", url, shadowOf(webView).getLastLoadedUrl());
        webView.loadUrl("about:blank");
        // The first pull left the layout refreshing, so this pull starts nothing and the blank
        // page stays.
        pullDown(activity.findViewById(R.id.refreshLayout));
        assertEquals("no second refresh while one runs", "about:blank", shadowOf(webView).getLastLoadedUrl());
        // Finishing the page is expected to end the refresh, so the next pull reloads again.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        pullDown(activity.findViewById(R.id.refreshLayout));
        assertEquals("the finished page ended the refresh", url, shadowOf(webView).getLastLoadedUrl());

        AppWebFragment.Bridge bridge = (AppWebFragment.Bridge) shadowOf(webView).getJavascriptInterface("stepBridge");
        bridge.onPageHeight(300);
        // The page height arrives in CSS pixels and becomes 300 × density device pixels: 300 at
        // density 1, 600 at density 2.
        await(() -> container.getLayoutParams().height == (int) (300 * activity.getResources().getDisplayMetrics().density));

        View banner = adLayout.getChildAt(0);
        controller.pause().resume();
        // A different child after resume shows that a new banner view was put in rather than the
        // old one being kept.
        await(() -> adLayout.getChildCount() == 1 && adLayout.getChildAt(0) != banner);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The fragment is looked up before destroy, while the activity still holds it, so its
        // EventBus registration can be checked afterwards.
        Fragment stepFragment = activity.getFragmentManager().findFragmentById(R.id.main_container);
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(stepFragment));
        assertEquals("the banner is cleaned up", 0, adLayout.getChildCount());
    }

    @Test
    public void onlyTheFirstStartShowsTheSignDialog() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_dialog_close).performClick();
        ViewGroup firstAds = first.get().findViewById(R.id.ad_layout);
        await(() -> firstAds.getChildCount() == 1);
        // Closing left today unsigned, so the test's own sign is day 1's first and returns 10 × 1
        // = 10.
        assertEquals("closing signs nothing", 10, backend.server.sign().getIntValue("reward"));
        first.destroy();

        // The store is not cleared between the two launches, so this second start must add no
        // dialog.
        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup laterAds = later.get().findViewById(R.id.ad_layout);
        await(() -> laterAds.getChildCount() == 1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        later.destroy();
    }

    @Test
    public void onlyANewStepTypeMarksTheChangeAndReloadsTheBanner() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_dialog_close).performClick();
        ViewGroup adLayout = activity.findViewById(R.id.ad_layout);
        await(() -> adLayout.getChildCount() == 1);
        View banner = adLayout.getChildAt(0);
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.step_fr_container)).getChildAt(0);
        AppWebFragment.Bridge bridge = (AppWebFragment.Bridge) shadowOf(webView).getJavascriptInterface("stepBridge");
        SharedPreferences prefs = activity.getSharedPreferences("step", Context.MODE_PRIVATE);

        // A type of 0 equals what reads back as the stored type while none is saved, so nothing
        // changes: the banner stays the same and no typeChanged key is written.
        bridge.onStepType(0);
        assertSame(banner, adLayout.getChildAt(0));
        assertFalse(prefs.contains("typeChanged"));

        bridge.onStepType(2);
        await(() -> adLayout.getChildCount() == 1 && adLayout.getChildAt(0) != banner);
        assertEquals(2, prefs.getInt("stepType", 0));
        assertTrue(prefs.getBoolean("typeChanged", false));
        controller.destroy();
    }

    private static void pullDown(View view) {
        // Sends a down at y 10, then a move and an up at y 600, all with one timestamp. The down
        // sets downY, the move is intercepted as a downward pull, and the up sees 590 px, which at
        // density 1 is 590 dp, above the 64 dp threshold.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = action == MotionEvent.ACTION_DOWN ? 10 : 600;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
        }
    }
}
