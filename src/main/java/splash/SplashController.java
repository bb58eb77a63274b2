/*
 * Shows and hides a non-cancelable full-screen dialog over an activity, at most one per activity;
 * show and hide both go through setVisible.
 */
package splash;

import android.app.Activity;
import android.app.Dialog;

import com.dradeno.box.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The launch screen: a full-screen dialog laid over an activity until hidden.
 */
public class SplashController {

    /**
     * Weak keys let a destroyed activity and its dialog be collected without an explicit hide.
     */
    private static final Map<Activity, Dialog> dialogs = new WeakHashMap<>();

    public static void show(Activity activity) {
        setVisible(activity, true);
    }

    public static void hide(Activity activity) {
        setVisible(activity, false);
    }

    /**
     * Runs on the activity's UI thread, since the JS side calls from its own thread.
     */
    public static void setVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            Dialog dialog = dialogs.get(activity);
            // A finishing activity gets no dialog, and a second show is ignored while one is up.
            if (visible && dialog == null && !activity.isFinishing()) {
                dialog = new Dialog(activity, R.style.LaunchScreen);
                dialog.setContentView(R.layout.launch_screen);
                dialog.setCancelable(false);
                dialogs.put(activity, dialog);
                dialog.show();
            } else if (!visible && dialog != null) {
                dialogs.remove(activity);
                dialog.dismiss();
            }
        });
    }

    public static boolean isVisible(Activity activity) {
        Dialog dialog = dialogs.get(activity);
        // Called off the UI thread right after show, this can still return false until the posted
        // work has run.
        return dialog != null && dialog.isShowing();
    }
}
