/*
 * Builder for one activity's system bar icons: with() starts it, the two setters record flags, and
 * apply() hands them to a WindowInsetsControllerCompat on the activity's window. Nothing changes
 * before apply.
 */
package statusbar;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Sets the icon colour of the system bars: "dark" bars carry dark icons on a light background.
 */
public class StatusBarConfig {

    private final Activity activity;
    /**
     * Both flags start false, so apply without the setters asks for light icons on both bars.
     */
    private boolean statusBarDark;
    private boolean navigationBarDark;

    private StatusBarConfig(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarConfig with(Activity activity) {
        return new StatusBarConfig(activity);
    }

    public StatusBarConfig setStatusBarDark(boolean dark) {
        this.statusBarDark = dark;
        return this;
    }

    public StatusBarConfig setNavigationBarDark(boolean dark) {
        this.navigationBarDark = dark;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(statusBarDark);
        controller.setAppearanceLightNavigationBars(navigationBarDark);
    }
}
