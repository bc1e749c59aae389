/*
 * Chains two requests for a sign: sign/sign first, then sign/info with the caller's signParam from
 * its success callback, so the data loads after the reward is known. The reminder switch is a
 * separate request whose reply carries the new state.
 */
package com.renrilin.stepaward.module.sign;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.renrilin.stepaward.business.net.ApiClient;
import com.renrilin.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.renrilin.stepaward.business.net.bean.sign.SignResponseData;

import unnamed.BasePresenter;

/**
 * Signs today, loads the sign data and switches the sign reminder. A failed request reaches no
 * view callback.
 */
public class SignPresenter extends BasePresenter<SignView> {

    public SignPresenter(Context context, SignView view) {
        super(context, view);
    }

    /** signs today (rewarded once a day), then loads the sign data */
    public void loadSignData(String signParam) {
        // The sign request's body is empty; signParam only goes to sign/info.
        ApiClient.post(context, "sign/sign", new JSONObject(), SignDialogRewardResData.class,
                new ApiClient.SuccessCallback<SignDialogRewardResData>() {
                    @Override
                    public void onSuccess(SignDialogRewardResData reward) {
                        // A reward of 0 means today was signed already, so neither reward callback
                        // fires but the data still loads. A reward of 20 calls onSignRewardLoaded,
                        // then onSignCompleted, then queues sign/info.
                        if (reward.getReward() > 0) {
                            view.onSignRewardLoaded(reward);
                            view.onSignCompleted();
                        }
                        loadSignInfo(signParam);
                    }
                });
    }

    private void loadSignInfo(String signParam) {
        JSONObject body = new JSONObject();
        body.put("signParam", signParam);
        ApiClient.post(context, "sign/info", body, SignResponseData.class, new ApiClient.SuccessCallback<SignResponseData>() {
            @Override
            public void onSuccess(SignResponseData data) {
                view.onSignDataLoaded(data);
            }
        });
    }

    /** turns the reminder to the other state than isOn */
    public void switchSignReminder(boolean isOn) {
        JSONObject body = new JSONObject();
        // Sends the opposite of isOn: isOn true asks for open false.
        body.put("open", !isOn);
        ApiClient.post(context, "sign/reminder", body, JSONObject.class, new ApiClient.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                // The view gets the open value the server reports, not the one requested.
                view.onSignReminderChanged(reply.getBooleanValue("open"));
            }
        });
    }
}
