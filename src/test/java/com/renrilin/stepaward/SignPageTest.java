/*
 * Runs the sign feature against the local StandInServer held by the rule: once through
 * SignActivity's screen, once through SignPresenter with a recording view, and once with the
 * server down. The server keeps one user's sign state and a calendar the tests can move with
 * nextDay, so every expected number follows its rule of reward 10 × day over a 7-day cycle.
 */
package com.renrilin.stepaward;

import static com.renrilin.stepaward.AppTestSupport.await;
import static com.renrilin.stepaward.AppTestSupport.backgroundOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.renrilin.stepaward.business.net.ApiClient;
import com.renrilin.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.renrilin.stepaward.business.net.bean.sign.SignResponseData;
import com.renrilin.stepaward.business.utils.RewardUtils;
import com.renrilin.stepaward.module.sign.SignActivity;
import com.renrilin.stepaward.module.sign.SignPresenter;
import com.renrilin.stepaward.module.sign.SignView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class SignPageTest {

    @Rule
    public final AppTestSupport.ServerRule backend = new AppTestSupport.ServerRule();

    @Test
    public void signPageSignsOnceSwitchesTheReminderAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("", "home");
        // not made visible: drawing the 7-day row throws on its hidden colour strings (README)
        ActivityController<SignActivity> controller = Robolectric.buildActivity(SignActivity.class, intent)
                .create().start().resume();
        SignActivity activity = controller.get();
        // A fresh server has no sign yet, so opening the page signs day 1 for 10 × 1 = 10 coins,
        // and exactly one toast is awaited before its text is checked.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Step Award: day 1 signed, +10 coins", ShadowToast.getTextOfLatestToast());
        assertTrue(RewardUtils.showRewardDialog);
        for (int id : new int[] {R.id.fl_hot_acivity_layout, R.id.fl_flow_acivity_layout1,
                R.id.fl_flow_acivity_layout2, R.id.fl_flow_acivity_layout3}) {
            ViewGroup slot = activity.findViewById(id);
            assertEquals(View.VISIBLE, slot.getVisibility());
            assertEquals(1, slot.getChildCount());
        }

        View notice = activity.findViewById(R.id.iv_notice);
        notice.performClick();
        await(() -> backgroundOf(notice) == R.mipmap.sign_notice_open_btn);
        // A pause and resume comes between the two clicks, so the reminder toggle must still work
        // after the page returns; if resuming sends the sign request again, the server answers a
        // same-day sign with reward 0, and the toast count checked below must not rise.
        controller.pause().resume();
        notice.performClick();
        await(() -> backgroundOf(notice) == R.mipmap.sign_notice_close_btn);
        assertEquals("no second reward on the same day", 1, ShadowToast.shownToastCount());

        // Back must finish the page; the controller is then taken through the rest of its
        // lifecycle so the activity is torn down inside the test.
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void rewardsOnceADayInASevenDayCycle() throws Exception {
        Recorder view = new Recorder();
        SignPresenter presenter = new SignPresenter(RuntimeEnvironment.getApplication(), view);
        // Each simulated day loads twice, so the expected lists hold two sign counts per day but
        // only one reward and one completion.
        for (int day = 1; day <= 8; day++) {
            presenter.loadSignData("home");
            presenter.loadSignData("home");
            // loads is an effectively final copy the lambda can capture, because day changes on
            // each pass; on day 3 it waits for 6 recorded counts.
            int loads = 2 * day;
            await(() -> view.signCounts.size() == loads);
            // Moves the server's today forward, so the next sign no longer matches its
            // lastSignDay.
            backend.server.nextDay();
        }
        // Day 8 wraps the cycle: the count 7 becomes 7 % 7 + 1 = 1, and the reward falls back to
        // 10.
        assertEquals(Arrays.asList(10, 20, 30, 40, 50, 60, 70, 10), view.rewards);
        assertEquals(Arrays.asList(1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 1, 1), view.signCounts);
        assertEquals(8, view.completed.size());
    }

    @Test
    public void aFailedRequestReachesNoViewCallback() throws Exception {
        backend.server.stop();
        Recorder view = new Recorder();
        SignPresenter presenter = new SignPresenter(RuntimeEnvironment.getApplication(), view);
        presenter.loadSignData("home");
        presenter.switchSignReminder(false);
        AtomicBoolean drained = new AtomicBoolean();
        // This request is sent after the presenter's calls and serves as a marker: the assertions
        // run only once its failure has come back.
        ApiClient.post(RuntimeEnvironment.getApplication(), "sign/info", new JSONObject(), JSONObject.class,
                new ApiClient.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject reply) {
                    }

                    @Override
                    public void onFailure(Exception error) {
                        drained.set(true);
                    }
                });
        await(drained::get);
        assertTrue(view.rewards.isEmpty() && view.completed.isEmpty() && view.signCounts.isEmpty()
                && view.reminders.isEmpty());
        // Puts a running server back on the rule in place of the one stopped at the start.
        backend.server = AppTestSupport.startServer();
    }

    /**
     * Records each SignView callback in order; the lists allow writes from whichever thread
     * delivers a callback while the test thread reads them inside await.
     */
    private static class Recorder implements SignView {
        final List<Integer> rewards = new CopyOnWriteArrayList<>();
        final List<Integer> signCounts = new CopyOnWriteArrayList<>();
        final List<Boolean> completed = new CopyOnWriteArrayList<>();
        final List<Boolean> reminders = new CopyOnWriteArrayList<>();

        @Override
        public void onSignDataLoaded(SignResponseData data) {
            signCounts.add(data.getSignCount());
        }

        @Override
        public void onSignReminderChanged(boolean isOpen) {
            reminders.add(isOpen);
        }

        @Override
        public void onSignRewardLoaded(SignDialogRewardResData response) {
            rewards.add(response.getReward());
        }

        @Override
        public void onSignCompleted() {
            completed.add(true);
        }
    }
}
