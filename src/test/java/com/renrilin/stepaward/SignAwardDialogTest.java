/*
 * Opens SignAwardDialogActivity with a JSON extra against the test server and checks the reward
 * text and the seven day icons. It also checks the countdown before the close button shows,
 * doubling, and whether closing goes through the exit ad.
 */
package com.renrilin.stepaward;

import static com.renrilin.stepaward.AppTestSupport.await;
import static com.renrilin.stepaward.AppTestSupport.backgroundOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrilin.stepaward.module.dialog.signAward.SignAwardDialogActivity;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignAwardDialogTest {

    @Rule
    public final AppTestSupport.ServerRule backend = new AppTestSupport.ServerRule();

    /**
     * The dialog JSON is the intent's only extra; setup runs the activity through create, start
     * and resume.
     */
    private static SignAwardDialogActivity open(String dialogJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignAwardDialogActivity.class)
                .putExtra("", dialogJson);
        return Robolectric.buildActivity(SignAwardDialogActivity.class, intent).setup().get();
    }

    /**
     * day is 1-based: day 3 reads the third child of ll_sign_7day_layout.
     */
    private static int dayIcon(SignAwardDialogActivity activity, int day, int iconId) {
        ViewGroup days = activity.findViewById(R.id.ll_sign_7day_layout);
        return backgroundOf(days.getChildAt(day - 1).findViewById(iconId));
    }

    @Test
    public void dialogShowsTheRewardCountsDownDoublesAndClosesThroughTheExitAd() throws Exception {
        // The server's sign() runs before the activity starts.
        backend.server.sign();
        SignAwardDialogActivity activity = open("{\"signDay\":3,\"reward\":30,\"showDouble\":true}");
        TextView reward = activity.findViewById(R.id.tv_sign_award_dialog_title);
        assertEquals("30", reward.getText().toString());
        assertEquals(RewardUnitUtils.getDefaultUnit(),
                ((TextView) activity.findViewById(R.id.tv_sign_award_dialog_title_right)).getText().toString());
        // With signDay 3, day 3 shows the hook, day 4 the plain coin, and day 7 the closed gift.
        assertEquals(R.mipmap.icon_sign_award_dialog_item_hook, dayIcon(activity, 3, R.id.iv_sign_icon));
        assertEquals(R.mipmap.icon_sign_award_dialog_coin, dayIcon(activity, 4, R.id.iv_sign_icon));
        assertEquals(R.mipmap.icon_sign_award_dialog_gift, dayIcon(activity, 7, R.id.iv_sign_gift));

        View close = activity.findViewById(R.id.iv_sign_award_dialog_close);
        // The close button starts hidden; after 4 s of main-looper time, the countdown view is
        // gone and the button shows.
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sign_award_dialog_count_down).getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());

        View doubleButton = activity.findViewById(R.id.rl_sign_award_double_btn);
        assertEquals(View.VISIBLE, doubleButton.getVisibility());
        doubleButton.performClick();
        // Doubling takes a server round trip, so the test waits until 30 becomes 60 and then
        // expects the double button hidden.
        await(() -> "60".equals(reward.getText().toString()));
        assertEquals(View.GONE, doubleButton.getVisibility());

        activity.onBackPressed();
        // A back press does not finish the dialog.
        assertFalse(activity.isFinishing());
        close.performClick();
        // Finishing follows the server's answer, so the test waits for it.
        await(activity::isFinishing);
        assertEquals("the exit ad hid the dialog", View.INVISIBLE,
                activity.findViewById(R.id.rl_sign_award_dialog_layout).getVisibility());
    }

    @Test
    public void closesAtOnceWithoutTheExitAdAndLightsTheCompletedCycle() throws Exception {
        // setShowExitAd(0) sets up the case without the exit ad, so close finishes with the dialog
        // layout still visible.
        backend.server.setShowExitAd(0);
        SignAwardDialogActivity activity = open("{\"signDay\":7,\"reward\":70,\"rmb\":\"0.5\"}");
        // When rmb is present, the title shows it, 0.5, instead of the reward 70.
        assertEquals("0.5", ((TextView) activity.findViewById(R.id.tv_sign_award_dialog_title)).getText().toString());
        // At signDay 7, the gift shows as an opened red pack and the seven-day light is on.
        assertEquals(R.mipmap.icon_sign_award_dialog_open_redpack, dayIcon(activity, 7, R.id.iv_sign_gift));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_sign_award_dialog_7day_light).getVisibility());

        activity.findViewById(R.id.iv_sign_award_dialog_close).performClick();
        await(activity::isFinishing);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_sign_award_dialog_layout).getVisibility());
    }

    @Test
    public void jsonThatDoesNotParseShowsAnEmptyBean() throws Exception {
        // Text that fastjson cannot parse still opens the dialog with an empty bean: reward 0, day
        // 1 hooked, day 2 coin, and no double button while showDouble is absent.
        SignAwardDialogActivity activity = open("not json");
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_sign_award_dialog_title)).getText().toString());
        assertEquals(R.mipmap.icon_sign_award_dialog_item_hook, dayIcon(activity, 1, R.id.iv_sign_icon));
        assertEquals(R.mipmap.icon_sign_award_dialog_coin, dayIcon(activity, 2, R.id.iv_sign_icon));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_sign_award_double_btn).getVisibility());
    }
}
