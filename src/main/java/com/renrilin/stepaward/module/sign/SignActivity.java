/*
 * Runs the daily check-in screen: a row of seven day cells, a sign-count tip, a reminder toggle
 * and four ad slots. initView binds the views, draws a placeholder row and starts loading all four
 * ads, and onResume asks the SignPresenter for sign data each time the screen comes back to the
 * foreground. The presenter answers through the SignView callbacks, most of which drop results
 * once isDestroy is set and move UI work onto the main thread. showSignData then redraws the
 * cells, the tips and the reminder icon, and signReminderOn is kept equal to the icon so the next
 * tap sends the current state.
 */
package com.renrilin.stepaward.module.sign;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseSimpleActivity;
import com.renrilin.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.renrilin.stepaward.business.net.bean.sign.SignResponseData;
import com.renrilin.stepaward.business.utils.RewardUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.o00oo0O0;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.BasePresenter;
import unnamed.TrackHelper;

/**
 * Registered under an ARouter path so other screens can open it by route; it is its own SignView
 * and its own click listener for the back and notice buttons.
 */
@Route(path = "/main/SignPage")
public class SignActivity extends BaseSimpleActivity implements SignView, View.OnClickListener {

    private static final String TAG = StringDecryptor.decrypt("");

    private TextView titleView;
    private ImageView noticeImage;
    private LinearLayout sevenDayLayout;
    private TextView sign7DayTip;
    private TextView signDayCountTip;
    private FrameLayout hotActivityLayout;
    private TextView hotActivityRecommendView;
    private FrameLayout flowLayout1;
    private FrameLayout flowLayout2;
    private FrameLayout flowLayout3;
    private LinearLayout extraLayout;
    /**
     * Last reminder state drawn on the notice icon; written only by updateSignReminder and sent to
     * the presenter when the icon is tapped.
     */
    private boolean signReminderOn;

    /**
     * One ad worker per slot; each is created in its load method and passed to oooOoo0, then
     * cleared, in onDestroy.
     */
    private AdWorker hotActivityAdWorker;
    private AdWorker flowAdWorker1;
    private AdWorker flowAdWorker2;
    private AdWorker flowAdWorker3;


    /**
     * Marked for ARouter injection and handed unchanged to loadSignData on every resume.
     */
    @Autowired
    String signParam;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);
        sevenDayLayout = findViewById(R.id.ll_sign_7day_layout);
        noticeImage = findViewById(R.id.iv_notice);
        signDayCountTip = findViewById(R.id.tv_sign_day_count_tip);
        hotActivityLayout = findViewById(R.id.fl_hot_acivity_layout);
        hotActivityRecommendView = findViewById(R.id.tv_hot_acivity_recommend);
        sign7DayTip = findViewById(R.id.tv_sign_7day_tip);
        flowLayout1 = findViewById(R.id.fl_flow_acivity_layout1);
        flowLayout2 = findViewById(R.id.fl_flow_acivity_layout2);
        flowLayout3 = findViewById(R.id.fl_flow_acivity_layout3);

        TextView recordTv = findViewById(R.id.tv_sign);
        recordTv.setText(StringDecryptor.decrypt(""));

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.iv_notice).setOnClickListener(this);

        titleView.setText(StringDecryptor.decrypt(""));
        // Draws a placeholder row before any data arrives: with 0 days and hasReceived true, days
        // 1 to 6 use the unsigned style and day 7 gets the plain gift icon with no click listener.
        renderSignDays(0, true);
        // All four ads start loading here; their containers are made visible only when a load
        // succeeds.
        loadHotActivityAd();
        loadFlowAd1();
        loadFlowAd2();
        loadFlowAd3();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {//返回按钮
            finish();
        } else if (id == R.id.iv_notice) {
            ((SignPresenter) presenter).switchSignReminder(signReminderOn);
            TrackHelper.track(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
        }
        // Reached for every click, the back button included.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onSignDataLoaded(SignResponseData dataList) {
        if (dataList == null) {
            return;
        }
        // A result that arrives after the screen is torn down is dropped, so views are not updated
        // on a destroyed activity.
        if (isDestroy) {
            return;
        }
        // Posts the redraw to the main thread, so the presenter may call back from any thread.
        runOnUiThread(() -> {
            showSignData(dataList);
        });
    }

    @Override
    public void onSignReminderChanged(boolean isOpen) {
        if (isDestroy) {
            return;
        }
        runOnUiThread(() -> {
            applySignReminder(isOpen);
        });
    }

    @Override
    public void onSignRewardLoaded(SignDialogRewardResData response) {
        if (isDestroy) {
            return;
        }
        runOnUiThread(() -> {
            showRewardToast(response);
        });
    }

    /**
     * Unlike the other callbacks this one has no isDestroy check and hands the completed sign-in
     * to RewardUtils.handleSignCompleted.
     */
    @Override
    public void onSignCompleted() {
        runOnUiThread(() -> {
            RewardUtils.handleSignCompleted();
        });
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then each ad worker that was created is passed to
        // oooOoo0 and its field cleared.
        super.onDestroy();

        if (hotActivityAdWorker != null) {
            hotActivityAdWorker.oooOoo0();
            hotActivityAdWorker = null;
        }
        if (flowAdWorker1 != null) {
            flowAdWorker1.oooOoo0();
            flowAdWorker1 = null;
        }
        if (flowAdWorker2 != null) {
            flowAdWorker2.oooOoo0();
            flowAdWorker2 = null;
        }
        if (flowAdWorker3 != null) {
            flowAdWorker3.oooOoo0();
            flowAdWorker3 = null;
        }
    }

    /**
     * 热门活动
     */
    private void loadHotActivityAd() {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(hotActivityLayout);
        // The worker renders into hotActivityLayout, set on the params above; the SceneAdRequest
        // picks the ad placement.
        hotActivityAdWorker = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")),
                adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                // The load may finish after the screen is gone, so the show step is skipped in
                // that case.
                if (isDestroy) {
                    return;
                }
                runOnUiThread(() -> showAd());
            }

            private void showAd() {
                // The recommend label and the container are shown together, only after the ad has
                // loaded and been handed the activity.
                hotActivityAdWorker.show(mActivity);
                hotActivityRecommendView.setVisibility(View.VISIBLE);
                hotActivityLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(String s) {
            }

            @Override
            public void onAdShowed() {
            }
        });
        hotActivityAdWorker.load();
    }

    /**
     * 信息流一
     */
    private void loadFlowAd1() {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(flowLayout1);
        flowAdWorker1 = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")),
                adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                if (isDestroy) {
                    return;
                }
                runOnUiThread(() -> showAd());
            }

            private void showAd() {
                flowAdWorker1.show(mActivity);
                flowLayout1.setVisibility(View.VISIBLE);
                // extraLayout is made visible only when it has been set; each of the three feed
                // ads does the same, so any one of them loading reveals it.
                if (extraLayout != null) {
                    extraLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        flowAdWorker1.load();
    }

    /**
     * 信息流二
     */
    private void loadFlowAd2() {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(flowLayout2);
        flowAdWorker2 = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")),
                adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                if (isDestroy) {
                    return;
                }
                runOnUiThread(() -> showAd());
            }

            private void showAd() {
                flowAdWorker2.show(mActivity);
                flowLayout2.setVisibility(View.VISIBLE);
                if (extraLayout != null) {
                    extraLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        flowAdWorker2.load();
    }

    /**
     * 信息流三
     */
    private void loadFlowAd3() {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(flowLayout3);
        flowAdWorker3 = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")),
                adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                if (isDestroy) {
                    return;
                }
                runOnUiThread(() -> showAd());
            }

            private void showAd() {
                flowAdWorker3.show(mActivity);
                flowLayout3.setVisibility(View.VISIBLE);
                if (extraLayout != null) {
                    extraLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        flowAdWorker3.load();
    }

    /**
     * 渲染签到情况
     *
     * @param signDays    签到天数
     * @param hasReceived 7天大礼包是否已领取
     */
    private void renderSignDays(int signDays, boolean hasReceived) {
        // The child count is read now, while the rebuild itself is posted to the row's message
        // queue and runs later on the main thread.
        int itemCount = sevenDayLayout.getChildCount();
        sevenDayLayout.post(() -> {
            buildSignItems(itemCount, signDays, hasReceived);
        });
    }

    private void buildSignItems(int itemCount, int signDays, boolean hasReceived) {
        // Clears the old cells so repeated renders (the placeholder, then each data load) replace
        // the row instead of adding to it.
        if (itemCount >= 0) {
            //Removing all the existing view and add again
            sevenDayLayout.removeAllViews();
        }
        for (int i = 1; i <= 7; i++) {
            // Inflated with no parent, so the layout params come from addView, which gives a
            // LinearLayout.LayoutParams; the cast below relies on that.
            View stepViewItem = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_sign_item, null);
            sevenDayLayout.addView(stepViewItem);
            TextView signDayTv = stepViewItem.findViewById(R.id.tv_sign_day);
            TextView signUnitTv = stepViewItem.findViewById(R.id.tv_sign_unit);
            ImageView signIconImv = stepViewItem.findViewById(R.id.iv_sign_icon);
            ImageView signGiftImv = stepViewItem.findViewById(R.id.iv_sign_gift);
            RelativeLayout backgroundLayout = stepViewItem.findViewById(R.id.rl_sing_layout_bg);
            // Every part starts hidden, then each branch shows only what that day needs.
            signDayTv.setVisibility(View.GONE);
            signUnitTv.setVisibility(View.GONE);
            signGiftImv.setVisibility(View.GONE);
            signIconImv.setVisibility(View.GONE);

            if (i <= 6) {
                signDayTv.setVisibility(View.VISIBLE);
                signUnitTv.setVisibility(View.VISIBLE);
                signIconImv.setVisibility(View.VISIBLE);
                signDayTv.setText(String.valueOf(i));
                // Example: with signDays 3, cells 1 to 3 get the tick and finished background, and
                // cells 4 to 6 get the coin and unsigned background.
                if (i <= signDays) {//以签到
                    signDayTv.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    signUnitTv.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    signIconImv.setBackgroundResource(R.mipmap.sign_finish_sign_tick);
                    backgroundLayout.setBackgroundResource(R.drawable.bg_sign_finish_sign_item_bg);
                } else {//未签到
                    signDayTv.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    signUnitTv.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    signIconImv.setBackgroundResource(R.mipmap.sign_sign_coin);
                    backgroundLayout.setBackgroundResource(R.drawable.bg_sign_without_sign_item_bg);
                }
            } else if (i == 7) {
                signDayTv.setVisibility(View.VISIBLE);
                signUnitTv.setVisibility(View.VISIBLE);
                signIconImv.setVisibility(View.VISIBLE);
                signDayTv.setText(String.valueOf(i));
                // Day 7 keeps the unsigned look until seven days are signed; in both branches a
                // gift not yet received gets a clickable red-packet icon, and one already received
                // gets a static gift icon.
                if (signDays < 7) {
                    signDayTv.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    signUnitTv.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    backgroundLayout.setBackgroundResource(R.drawable.bg_sign_without_sign_item_bg);
                    if (hasReceived) {
                        signIconImv.setBackgroundResource(R.mipmap.sign_sign_gift);
                    } else {
                        signIconImv.setBackgroundResource(R.mipmap.sign_gift_7day_redpack_no_open);
                        // Listeners are bound to the freshly built icon, so the next rebuild drops
                        // them along with the old views.
                        bindGiftClick(signIconImv);
                    }
                } else {
                    signDayTv.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    signUnitTv.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                    backgroundLayout.setBackgroundResource(R.drawable.bg_sign_finish_sign_item_bg);
                    if (hasReceived) {
                        signIconImv.setBackgroundResource(R.mipmap.sign_gift_7day_gift);
                    } else {
                        signIconImv.setBackgroundResource(R.mipmap.sign_gift_7day_redpack);
                        bindGiftClick(signIconImv);
                    }
                }
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stepViewItem.getLayoutParams();
            // Only the first cell has no left margin, so seven cells have six 5dp gaps.
            if (i != 1) {
                layoutParams.setMargins(PxUtils.dip2px(5), 0, 0, 0);
            }
            layoutParams.width = PxUtils.dip2px(43);
            layoutParams.height = PxUtils.dip2px(62);
            // Weight 1 lets the cells share the row's leftover width equally, on top of the 43dp
            // by 62dp size.
            layoutParams.weight = 1;
            stepViewItem.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected BasePresenter buildPresenter() {
        // The base class stores this as presenter; the casts to SignPresenter in onClick and
        // onResume rely on createPresenter's return type.
        return createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SignPresenter) presenter).loadSignData(signParam);
    }

    /**
     * 更新七天连续签到礼以和签到次数的提示
     * @param signResponseData 签到信息
     */
    private void showSignCountTip(SignResponseData signResponseData) {
        int signCount = signResponseData.getSignCount();
        String tip;
        // A full week picks one of two texts by whether the coupon was received; any other count
        // is formatted into the tip, and the result is parsed as HTML.
        if (signCount == 7) {
            tip = signResponseData.isReceiveCoupon() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
        } else {
            tip = String.format(StringDecryptor.decrypt(""), signCount);
        }
        signDayCountTip.setText(Html.fromHtml(tip));
    }

    /**
     * 创建签到Presenter
     * @return presenter
     */
    protected SignPresenter createPresenter() {
        return new SignPresenter(this, this);
    }

    /**
     * 更新消息提醒情况
     * @param isOpen 是否开通
     */
    private void applySignReminder(boolean isOpen) {
        // Goes through the same helper as a data load, so the icon and the stored flag cannot
        // drift apart.
        updateSignReminder(isOpen);
    }

    /**
     * 更新签到数据
     * @param signResponseData 签到信息
     */
    private void showSignData(SignResponseData signResponseData) {
        int signDays = signResponseData.getSignCount();
        // The tip text is chosen by whether the coupon was received.
        sign7DayTip.setText(StringDecryptor.decrypt(signResponseData.isReceiveCoupon() ? "" : ""));
        // The same coupon flag decides whether day 7 shows a received gift or a clickable red
        // packet.
        renderSignDays(signDays, signResponseData.isReceiveCoupon());
        //签到次数提示
        showSignCountTip(signResponseData);
        //更新消息提醒情况
        updateSignReminder(signResponseData.isSignReminderStatus());
    }

    /**
     * 更新消息提醒的UI
     * @param isOpen 是否开启
     */
    private void updateSignReminder(boolean isOpen) {
        noticeImage.setBackgroundResource(isOpen ? R.mipmap.sign_notice_open_btn : R.mipmap.sign_notice_close_btn);
        signReminderOn = isOpen;
    }

    /**
     * 显示奖励Toast
     * @param response 奖励信息
     */
    private void showRewardToast(SignDialogRewardResData response) {
        // The flag is cleared before the text is shown; the text is built from the response and
        // the app name and passed with the application context.
        RewardUtils.showRewardDialog = false;
        o00oo0O0.oOOoOoO0(getApplicationContext(), SignRewardText.format(response,
                getString(R.string.app_name)));
    }

    /**
     * 签到礼点击情况的处理
     * @param iconImv 点击的view
     */
    private void bindGiftClick(ImageView iconImv) {
        iconImv.setOnClickListener(v -> {
            // Opens a route with a single int extra of 3, then reports the click for tracking.
            ARouter.getInstance().build(StringDecryptor.decrypt(""))
                    .withInt(StringDecryptor.decrypt(""), 3)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 设置当前Activity是否沉浸处理
     * @return true 是 false 否
     */
    @Override
    protected boolean isNeedTranslateBar() {
        // Returning false turns off the translucent-bar handling in the base activity for this
        // screen.
        return false;
    }

}
