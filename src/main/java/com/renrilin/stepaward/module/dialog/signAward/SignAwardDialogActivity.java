/*
 * Shows a sign-in reward dialog built from a JSON payload in the launch intent. initView binds the
 * views, parses the payload into a SignInDialogBean, starts the banner, double-reward and exit ad
 * workers, renders the seven-day strip and starts a per-second close countdown. The exit ad's load
 * callback sets adLoaded, which decides whether closing finishes at once or goes through the
 * presenter's show-ad check. The presenter answers through onSignResult and showDoubleReward,
 * which hop to the UI thread. Finishing the double ad's reward hides the double button and asks
 * the presenter for the doubled reward, after which the ticker shows twice the base reward.
 */
package com.renrilin.stepaward.module.dialog.signAward;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseSimpleActivity;
import com.renrilin.stepaward.module.sign.SignInDialogBean;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.BasePresenter;

@Route(path = "/main/Dialog/SignAwardDialog")
public class SignAwardDialogActivity extends BaseSimpleActivity implements SignAwardView {

    /**
     * Filled from an intent extra by the generated injector class and parsed in initView.
     */
    @Autowired
    String dialogJson;

    //弹窗界面
    RelativeLayout dialogLayout;
    //Ad容器
    FrameLayout adContainer;
    //连续签到布局
    LinearLayout sevenDayLayout;

    //领取金额
    TickerView rewardTicker;
    //左标题
    TextView titleLeftText;
    //右标题
    TextView titleRightText;
    //副标题
    TextView contentText;
    //double layout
    RelativeLayout doubleBtnLayout;
    //关闭按钮
    ImageView closeButton;
    //关闭按钮 倒计时
    TextView countDownText;
    //七日签到动画
    ImageView sevenDayLight;

    //轻松x2
    TextView doubleButton;

    //签到后的广告
    private SignInShowAdBean showAdBean;
    //广告是否加载 默认未加载完成
    private boolean adLoaded;


    //退出页广告
    private AdWorker exitAdWorker;
    //双倍广告
    private AdWorker doubleAdWorker;
    //banner ad
    private AdWorker bannerAdWorker;

    //数据
    private SignInDialogBean signDialogBean;

    /**
     * Every path reports a tracking event first. If the exit ad has not loaded, the activity
     * simply finishes. If it has loaded but no show-ad answer has arrived, the presenter is asked
     * with true and the outcome comes back through onSignResult. Otherwise isShow decides between
     * showing the exit ad and finishing.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        trackSignEvent(StringDecryptor.decrypt(""), signDialogBean);
        // adLoaded is set only by the exit ad's onAdLoaded callback, so this branch also covers an
        // exit ad that failed or is still loading.
        if (!adLoaded) {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // showAdBean stays null until onSignResult runs.
        if (null == showAdBean) {
            //走Presenter中的逻辑
            ((SignAwardPresenter) presenter).loadSignShowAd(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }


        // The dialog is hidden rather than finished so the activity stays alive under the exit ad;
        // the ad's onAdClosed callback does the finish.
        if (showAdBean.getIsShow() == 1) {
            //显示退出弹窗
            exitAdWorker.show(this);
            dialogLayout.setVisibility(View.INVISIBLE);
        } else {
            //无退出弹窗
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Tracking runs even when no double ad worker exists, for example when the bean disabled the
     * double reward.
     */
    @SensorsDataInstrumented
    private void onDoubleBtnClick(View v) {
        if (null != doubleAdWorker) {
            doubleAdWorker.show(this);
        }

        trackSignEvent(StringDecryptor.decrypt(""), signDialogBean);

        // The bean's fromTitle is passed as the scene name, with an empty third argument.
        StatisticsManager.getInstance(this)
                .trackSceneEvent(signDialogBean.getFromTitle(), StringDecryptor.decrypt(""), "");

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置双倍领取按钮显示
     *
     */
    private void setDoubleBtnVisible(boolean isVisible) {
        // GONE, unlike INVISIBLE, also removes the button's space from the layout.
        doubleBtnLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            //播放提示动画
            playTipAnimation();
        }

    }

    /**
     * super x2 弹窗，领取成功后刷新double 金币
     */
    private void updateDoubleReward() {
        // The doubled figure is computed locally from the bean: a reward of 50 shows 100.
        int reward = signDialogBean.getReward();
        //奖励2倍
        int doubleReward = reward * 2;
        // This replaces whatever bindSignData put in the ticker, including the rmb text shown on
        // day 7.
        rewardTicker.setText(String.valueOf(doubleReward));
    }

    /**
     * 绑定界面及监听
     */
    private void bindListeners() {
        //绑定关闭按钮监听
        closeButton.setOnClickListener(this::onCloseClick);
        //双倍领取按钮
        doubleBtnLayout.setOnClickListener(this::onDoubleBtnClick);
    }


    /**
     * 加载退出广告
     */
    private void loadExitAd() {
        // The null check makes repeated calls load only one exit ad.
        if (null != exitAdWorker) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(StringDecryptor.decrypt(""));
        // No AdWorkerParams are passed. onAdLoaded arms the exit-ad path of onCloseClick, and
        // onAdClosed ends the activity after the exit ad is shown.
        exitAdWorker = new AdWorker(this, adRequest, null, new AdListener() {

            /** 广告加载成功回调 **/
            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            /** 广告关闭后回调 **/
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        exitAdWorker.load();
    }

    /**
     * 加载双倍领取广告
     */
    private void loadDoubleAd() {
        // The null check prevents loading a second double ad.
        if (null != doubleAdWorker) {
            return;
        }

        //不显示双倍时不加载
        if (!signDialogBean.isShowDouble()) {
            // With the double reward disabled no worker is created, so this class never changes
            // the double button's visibility.
            return;
        }


        //双倍领取按钮激励视频广告
        SceneAdRequest adRequest = new SceneAdRequest(StringDecryptor.decrypt(""));
        doubleAdWorker = new AdWorker(this, adRequest, null, new AdListener() {


            /** 广告加载成功回调 **/
            @Override
            public void onAdLoaded() {
                // Visibility changes are posted to the UI thread, because the callback's thread is
                // not assumed.
                runDoubleBtnVisible(true);
            }

            /** 激励完成回调 **/
            @Override
            public void onRewardFinish() {
                // Hiding the button removes the only click path that calls doubleAdWorker.show.
                runDoubleBtnVisible(false);
                // The presenter is null-checked because buildPresenter is left to the base class
                // to call.
                if (null != presenter) {
                    //双倍领取成功后，请求双倍奖励信息
                    ((SignAwardPresenter) presenter).loadDoubleAwardInfo();
                }
            }
        });

        doubleAdWorker.load();
    }


    /**
     * 加载banner广告
     */
    private void loadBannerAd() {

        // The null check prevents loading a second banner.
        if (null != bannerAdWorker) {
            return;
        }

        //banner广告参数
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The banner renders inside adContainer, so nothing else has to place it.
        adWorkerParams.setBannerContainer(adContainer);//adContainer是存放banner广告的容器
        SceneAdRequest adRequest = new SceneAdRequest(StringDecryptor.decrypt(""));


        //banner ad
        bannerAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdListener() {

            /** 广告加载成功后回调 **/
            @Override
            public void onAdLoaded() {
                // The banner is shown as soon as it loads; no other code calls show on it.
                if (null != bannerAdWorker) {
                    bannerAdWorker.show(SignAwardDialogActivity.this);
                }
            }

            /** 广告点击回调 **/
            @Override
            public void onAdClicked() {
                // Banner clicks are tracked with the same event shape as the dialog buttons.
                trackSignEvent(StringDecryptor.decrypt(""), signDialogBean);
            }
        });


        bannerAdWorker.load();
    }

    /**
     * 播放提示动画
     */
    private void playTipAnimation() {

        Animation scale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_btn_tip_scale);
        if (scale != null) {
            // Replaces any interpolator set in the animation resource, giving an even pulse.
            scale.setInterpolator(new LinearInterpolator());
            doubleButton.startAnimation(scale);
        }
    }


    /**
     * 播放七日灯光旋转动画
     */
    private void playLightRotate() {
        //显示灯
        sevenDayLight.setVisibility(View.VISIBLE);

        // The light is made visible just above, before the rotation starts, so the animation is
        // seen.
        Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_light_rotate);
        if (rotate != null) {
            rotate.setInterpolator(new LinearInterpolator());
            sevenDayLight.startAnimation(rotate);
        }
    }

    /**
     * 签到数据初始化显示
     */
    private void bindSignData() {
        // signDay drives three choices: the subtitle format (below 6 or not), the ticker text
        // (exactly 7 with rmb) and the strip (days up to signDay checked, day 7 state from signDay
        // % 7).
        int signDay = signDialogBean.getSignDay();
        //签到奖励
        int reward = signDialogBean.getReward();
        String rmb = signDialogBean.getRmb();
        //文描
        String rewardUnit = TextUtils.isEmpty(signDialogBean.getRewardUnit()) ? RewardUnitUtils.getDefaultUnit() : signDialogBean
                .getRewardUnit();

        //左边标题固定
        titleLeftText.setText(StringDecryptor.decrypt(""));
        //金币数值
        rewardTicker.setText(String.valueOf(reward));
        // Example: signDay 7 and rmb "1.5" make the ticker show "1.5" instead of the coin reward;
        // an empty rmb keeps the reward.
        if (signDay == 7) {
            if (!TextUtils.isEmpty(rmb)) {
                rewardTicker.setText(rmb);
            }
        }

        //右边文描
        titleRightText.setText(rewardUnit);


        //副标题描述
        boolean isRmbReward = !TextUtils.isEmpty(signDialogBean.getRmb());
        String content;
        // Example: signDay 3 with rmb formats both the day and rmb; signDay 3 without rmb formats
        // only the day; signDay 6 or 7 always uses the day-only format.
        if (signDay < 6) {
            content = isRmbReward ?
                    String.format(Locale.CHINA,
                            StringDecryptor.decrypt(""),
                            signDay,
                            signDialogBean.getRmb()
                    ) :
                    String.format(Locale.CHINA, StringDecryptor.decrypt(""),
                            signDay
                    );
        } else {
            content = String.format(Locale.CHINA, StringDecryptor.decrypt(""),
                    signDay
            );
        }
        // The format result is parsed as HTML, so it can carry markup.
        contentText.setText(Html.fromHtml(content));


        //绑定每日签到状态
        sevenDayLayout.removeAllViews();
        // removeAllViews lets a repeated call rebuild the seven items instead of appending more.
        for (int day = 1; day <= 7; day++) {
            View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_sign_dialog_award_item, null);
            // Adding before reading layout params matters. Inflated with a null parent, the item
            // has no params until addView assigns LinearLayout defaults, which the cast below
            // relies on.
            sevenDayLayout.addView(itemView);

            //day item ui ->
            TextView dayTextView = itemView.findViewById(R.id.tv_sign_day);
            ImageView imageView = itemView.findViewById(R.id.iv_sign_icon);
            ImageView giftIV = itemView.findViewById(R.id.iv_sign_gift);
            FrameLayout dayItem = itemView.findViewById(R.id.rl_sing_layout_bg);

            // All three views start hidden; the day branches below reveal only what applies.
            dayTextView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            giftIV.setVisibility(View.GONE);
            dayTextView.setText(String.format(Locale.CHINA, StringDecryptor.decrypt(""), day));

            //设置第一天 - 6背景
            if (day <= 6) {
                dayTextView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);

                //设置签到背景及 勾选图标
                if (day <= signDay) {
                    // Example: signDay 3 checks days 1 to 3 and shows coins on days 4 to 6.
                    imageView.setBackgroundResource(R.mipmap.icon_sign_award_dialog_item_hook);
                    dayItem.setBackgroundResource(R.drawable.bg_sign_award_dialog_sign);
                } else {
                    imageView.setBackgroundResource(R.mipmap.icon_sign_award_dialog_coin);
                    dayItem.setBackgroundResource(R.drawable.bg_sign_award_dialog_no_sign);
                }
            } else {
                //7日时显示礼物标识，若未签到则日期一起显示
                giftIV.setVisibility(View.VISIBLE);
                //签到完成
                if (signDay % 7 == 0) {
                    // This branch runs for any multiple of 7. A red-pack reward shows only the
                    // opened pack, while a coin reward also shows the date label beside the opened
                    // gift.
                    if (isRmbReward) {
                        giftIV.setBackgroundResource(R.mipmap.icon_sign_award_dialog_open_redpack);
                    } else {
                        dayTextView.setVisibility(View.VISIBLE);
                        giftIV.setBackgroundResource(R.mipmap.icon_sign_award_dialog_open_gift);
                    }
                    //播放灯动画
                    playLightRotate();
                } else {
                    // When not yet complete, the date label shows beside a closed red pack or
                    // gift.
                    dayTextView.setVisibility(View.VISIBLE);
                    if (isRmbReward) {
                        giftIV.setBackgroundResource(R.mipmap.icon_sign_award_dialog_redpack);
                    } else {
                        giftIV.setBackgroundResource(R.mipmap.icon_sign_award_dialog_gift);
                    }
                }
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            // Every item except the first gets an 8dp left margin, giving even gaps.
            if (day != 1) {
                layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.base_dp_8), 0, 0, 0);
            }

            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.base_dp_32);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.base_dp_37);

            // Weight 1 on every item lets the items share leftover space equally beyond their
            // fixed size.
            layoutParams.weight = 1;

            itemView.setLayoutParams(layoutParams);
        }

    }

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        // Each tick reposts itself, so at most one chain runs per startCountDown call.
        countDownText.postDelayed(this::updateCountDown, 1000);
    }

    /**
     * 更新倒计时
     */
    private void updateCountDown() {
        try {
            // The text must parse as an integer, or the exception below stops the countdown.
            // Example: a starting text of "3" reads 3, 2, 1 and 0 on successive ticks, so the
            // close button appears about four seconds after start.
            int second = Integer.valueOf(countDownText.getText().toString());
            if (second < 1) {
                //倒计时结束 - 1秒为单位,显示关闭按钮
                //关闭按钮 倒计时
                countDownText.setVisibility(View.GONE);
                //关闭按钮
                closeButton.setVisibility(View.VISIBLE);
                return;
            }
            //显示最新时间，并重新开始倒计时
            countDownText.setText(String.valueOf(second - 1));
            startCountDown();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 上报签到弹窗事件
     */
    private void trackSignEvent(String action, SignInDialogBean bean) {
        // The reward is sent as a string; the other values are passed as the bean returns them.
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), action);
        params.put(StringDecryptor.decrypt(""), String.valueOf(bean.getReward()));
        params.put(StringDecryptor.decrypt(""), bean.getCoinFrom());
        params.put(StringDecryptor.decrypt(""), bean.getFromTitle());


        StatisticsManager.getInstance(getApplicationContext())
                .trackEvent(StringDecryptor.decrypt(""), params);
    }


    @Override
    protected int getContentViewId() {
        // The layout must define every view id that initView looks up.
        return R.layout.activity_sign_award_page;
    }

    @Override
    protected void initView() {
        dialogLayout = findViewById(R.id.rl_sign_award_dialog_layout);
        adContainer = findViewById(R.id.fl_sign_award_ad_layout);
        sevenDayLayout = findViewById(R.id.ll_sign_7day_layout);
        //金币数值
        rewardTicker = findViewById(R.id.tv_sign_award_dialog_title);
        //左标题
        titleLeftText = findViewById(R.id.tv_sign_award_dialog_title_left);
        //右标题
        titleRightText = findViewById(R.id.tv_sign_award_dialog_title_right);
        //副标题
        contentText = findViewById(R.id.tv_sign_award_dialog_content);
        //双倍领取按钮 + 广告容器
        doubleBtnLayout = findViewById(R.id.rl_sign_award_double_btn);
        //关闭按钮
        closeButton = findViewById(R.id.iv_sign_award_dialog_close);
        //关闭按钮 倒计时
        countDownText = findViewById(R.id.tv_sign_award_dialog_count_down);
        //七日签到高亮背景
        sevenDayLight = findViewById(R.id.iv_sign_award_dialog_7day_light);
        //轻松*2
        doubleButton = findViewById(R.id.tv_sign_award_double_btn);
        // Listeners are bound before the bean is parsed, so a click during parsing would see a
        // null signDialogBean.
        bindListeners();


        //解析上级数据
        try {
            signDialogBean = JSON.parseObject(dialogJson, SignInDialogBean.class);
        } catch (Exception e) {
            // A parse exception leaves an empty bean, so rendering and tracking still run with its
            // default values.
            signDialogBean = new SignInDialogBean();
            e.printStackTrace();
        }

        //加载banner广告
        loadBannerAd();
        // Must come after parsing, because loadDoubleAd reads isShowDouble from the bean.
        loadDoubleAd();
        loadExitAd();
        //界面初始化 绑定数据
        bindSignData();


        //开启倒计时
        startCountDown();

        // Passes false here, while a close click passes true; the presenter decides what the flag
        // changes.
        if (null != presenter) {
            ((SignAwardPresenter) presenter).loadSignShowAd(false);
        }

    }

    @Override
    protected boolean isPendingTransition() {
        // Returns true to the base class's transition hook.
        return true;
    }

    @Override
    protected BasePresenter buildPresenter() {
        // Delegates to the protected factory so a subclass can supply another presenter.
        return createPresenter();
    }

    protected SignAwardPresenter createPresenter() {
        return new SignAwardPresenter(this, this);
    }


    /**
     * 签到结果回调
     */
    @Override
    public void onSignResult(SignInShowAdBean adBean, boolean isSuccess) {
        //赋值响应内容

        showAdBean = adBean;
        // showAdBean is assigned before the UI-thread post, so a close click that runs later skips
        // the presenter request.
        runOnUiThread(() -> handleSignResult(isSuccess, adBean));

    }

    /**
     * 显示双倍金币
     */
    @Override
    public void showDoubleReward() {
        // Posted to the UI thread because the ticker is a view.
        runOnUiThread(this::updateDoubleReward);
    }

    /**
     * 在主线程设置双倍领取按钮显示
     */
    private void runDoubleBtnVisible(boolean isVisible) {
        // Lets ad callbacks change the button from any thread.
        runOnUiThread(() -> setDoubleBtnVisible(isVisible));
    }

    private void handleSignResult(boolean isSuccess, SignInShowAdBean adBean) {
        // A failed result leaves the dialog open and unchanged.
        if (!isSuccess) {
            return;
        }

        // Mirrors the close-click branch: isShow 1 shows the exit ad and hides the dialog, and
        // anything else finishes.
        if (adBean.getIsShow() == 1) {
            //显示退出弹窗
            exitAdWorker.show(this);
            dialogLayout.setVisibility(View.INVISIBLE);
        } else {
            //无退出弹窗
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // The base class is destroyed first, then oooOoo0 is called on each ad worker that was
        // created.
        super.onDestroy();
        //释放广告
        if (null != exitAdWorker) {
            exitAdWorker.oooOoo0();
        }
        if (null != doubleAdWorker) {
            doubleAdWorker.oooOoo0();
        }
        if (null != bannerAdWorker) {
            bannerAdWorker.oooOoo0();
        }
    }

    /**
     * The empty override drops back presses, so back never dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        //不作处理
    }

}
