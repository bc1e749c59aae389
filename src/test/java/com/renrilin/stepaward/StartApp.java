/*
 * Drives the app through Robolectric with a local StandInServer and writes out three screens in
 * turn: the launcher with its sign dialog, the sign page, and the award dialog. Each screen is
 * printed as a tree of visible views and saved as a PNG once laid out. The server is stopped in
 * finally, so an error on one screen still frees its port.
 */
package com.renrilin.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.renrilin.stepaward.module.dialog.signAward.SignAwardDialogActivity;
import com.renrilin.stepaward.module.sign.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The app's start, not a test (mvn test does not run it; the README names the command): Robolectric
 * plays the host, with the stand-in server up. It opens the launcher, then the sign page and the
 * sign award dialog by their intents, and prints what each screen shows, with a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // With stored preferences cleared, the launcher behaves as on a first start, which is when
        // it shows the sign dialog.
        SPStaticUtils.clear();
        StandInServer server = AppTestSupport.startServer();
        try {
            Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog signDialog = ShadowDialog.getLatestDialog();
            show("step page, first start: the sign dialog", signDialog.getWindow().getDecorView());
            // The dialog is closed rather than signed, and a second of looper and real time lets
            // the work this starts finish before the step page is printed.
            signDialog.findViewById(R.id.btn_sign_dialog_close).performClick();
            runFor(Duration.ofSeconds(1));
            show("step page", launcher.getWindow().getDecorView());

            Intent sign = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("", "start");
            ActivityController<SignActivity> signPage = Robolectric.buildActivity(SignActivity.class, sign);
            // A throw from setup is printed and swallowed, so the last screen still gets written.
            try {
                signPage.setup();
            } catch (RuntimeException e) {
                System.out.println("sign page: its 7-day row threw on a hidden colour string: " + e);
            }
            runFor(Duration.ofSeconds(1));
            System.out.println("sign page toast: " + ShadowToast.getTextOfLatestToast());
            show("sign page", signPage.get().getWindow().getDecorView());

            Intent award = new Intent(RuntimeEnvironment.getApplication(), SignAwardDialogActivity.class)
                    .putExtra("", "{\"signDay\":2,\"reward\":20,\"showDouble\":true}");
            Activity awardDialog = Robolectric.buildActivity(SignAwardDialogActivity.class, award).setup().get();
            runFor(Duration.ofSeconds(4));
            show("sign award dialog", awardDialog.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** runs the main looper for a while of real and looper time; the sign page's row throws each time it is built */
    private static void runFor(Duration duration) throws InterruptedException {
        // Works in 50 ms rounds, so one second makes 20 rounds and anything under 50 ms makes
        // none. idleFor moves the looper clock and runs what falls due, while the sleep gives
        // other threads, such as the HTTP server's, real time to answer.
        for (long i = 0; i < duration.toMillis() / 50; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } catch (RuntimeException e) {
                System.out.println("sign page: its 7-day row threw on a hidden colour string: " + e);
            }
            Thread.sleep(50);
        }
    }

    private static void show(String screen, View root) throws Exception {
        System.out.println("== " + screen);
        print(root);
        // Only a laid-out view is drawn, because a bitmap needs a width and height above zero. The
        // file goes under target/, which must exist, and each run of characters outside a to z
        // becomes a dash, so "sign page" gives sign-page.png.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target", screen.replaceAll("[^a-z]+", "-") + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + png);
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids above 0x7f000000, the app's own resource range, get their entry name looked up;
        // framework and unset ids print as empty.
        String id = view.getId() != View.NO_ID && view.getId() > 0x7f000000
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // A view with neither an id nor text is not printed, but its children are still walked.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("   " + view.getClass().getSimpleName() + " " + id + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
