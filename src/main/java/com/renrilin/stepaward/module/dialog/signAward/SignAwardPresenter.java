/*
 * Sends the sign award dialog's two requests, sign/showAd and sign/double, each with an empty JSON
 * body, and reports results to SignAwardView on the worker thread.
 */
package com.renrilin.stepaward.module.dialog.signAward;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.renrilin.stepaward.business.net.ApiClient;
import com.renrilin.stepaward.module.redpacket_rain.model.bean.RespDouble;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

import unnamed.BasePresenter;

/**
 * Asks whether the exit ad shows, and doubles today's sign reward.
 */
public class SignAwardPresenter extends BasePresenter<SignAwardView> {

    public SignAwardPresenter(Activity activity, SignAwardView view) {
        super(activity, view);
    }

    /** @param close act on the answer now; false keeps it for the close button */
    public void loadSignShowAd(boolean close) {
        ApiClient.post(context, "sign/showAd", new JSONObject(), SignInShowAdBean.class,
                new ApiClient.Callback<SignInShowAdBean>() {
                    @Override
                    public void onSuccess(SignInShowAdBean bean) {
                        // close is captured from the call, so each answer carries the flag its own
                        // request was made with.
                        view.onSignResult(bean, close);
                    }

                    @Override
                    public void onFailure(Exception error) {
                        // On failure close also becomes false, so the view is not asked to act at
                        // once.
                        view.onSignResult(null, false);
                    }
                });
    }

    public void loadDoubleAwardInfo() {
        ApiClient.post(context, "sign/double", new JSONObject(), RespDouble.class,
                new ApiClient.SuccessCallback<RespDouble>() {
                    @Override
                    public void onSuccess(RespDouble reply) {
                        // The reply body is not read; only success is reported, and a failure is
                        // just logged by SuccessCallback.
                        view.showDoubleReward();
                    }
                });
    }
}
