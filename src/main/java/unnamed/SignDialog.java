/*
 * Shows a day number with sign and close buttons. Sign posts sign/sign and, on success, dismisses
 * on the main thread and reports onSign; close dismisses and reports onCancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrilin.stepaward.R;
import com.renrilin.stepaward.business.net.ApiClient;

/**
 * Offers to sign in for a day: signing records it on the server, closing leaves it.
 */
public class SignDialog extends Dialog {

    private final SignDialogListener listener;

    public SignDialog(Context context, SignDialogListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.dialog_sign);
        // Back presses and outside taps do not dismiss it; only the buttons end it.
        setCancelable(false);
    }

    public void show(int day) {
        ((TextView) findViewById(R.id.tv_sign_dialog_day)).setText(getContext().getString(R.string.sign_dialog_day, day));
        // Listeners are set on every show, so they use the latest day.
        findViewById(R.id.btn_sign_dialog_sign).setOnClickListener(v -> sign(day));
        findViewById(R.id.btn_sign_dialog_close).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        show();
    }

    private void sign(int day) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        ApiClient.post(getContext(), "sign/sign", new JSONObject(), JSONObject.class, new ApiClient.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                // The callback runs on the worker thread, so dismiss and the listener move to the
                // main looper. A failed request is only logged, the dialog stays open and the
                // listener hears nothing.
                mainThread.post(() -> {
                    dismiss();
                    listener.onSign(day);
                });
            }
        });
    }
}
