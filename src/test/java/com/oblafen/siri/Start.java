/*
 * Each step builds and fully sets up the activity, then idles the main looper so posted callbacks
 * run. It then draws the activity's decor view into a bitmap and collects its shown texts. A
 * dialog still showing is drawn centred over it and then dismissed. The loop ends on the first
 * step whose activity started nothing.
 */
package com.oblafen.siri;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start on Robolectric: follows the activities from the launcher (or -Dscreen), printing
 * each screen's texts and writing target/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // -Dscreen names a class in com.oblafen.siri, e.g. -Dscreen=MainActivity; it defaults to
        // AdsConsentActivity.
        Intent next = new Intent().setClassName(app, "com.oblafen.siri." + System.getProperty("screen", "AdsConsentActivity"));
        for (int n = 1; next != null; n++) {
            // The activity is built with the intent that started it, so its extras reach it.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            StringBuilder texts = new StringBuilder();
            texts(screen, texts);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // Centres the dialog: a 320×470 screen and a 280×200 dialog give an offset of 20,
                // 135.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                texts(window, texts);
                // Dismissed so that the next step's getLatestDialog, which may still return it,
                // finds it not showing.
                dialog.dismiss();
            }
            try (FileOutputStream out = new FileOutputStream("target/" + n + "-" + activity.getLocalClassName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(activity.getLocalClassName() + ":" + texts);
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Walks depth first in child order, adding " [text]" for each shown TextView that has text,
     * Buttons included.
     */
    private static void texts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
