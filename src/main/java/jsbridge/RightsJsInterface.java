package jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The rightsAndroid object of the user agreement and privacy policy pages.
 */
public class RightsJsInterface {

    private final Activity activity;

    public RightsJsInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * Closes the page; called from the page's script thread.
     */
    @JavascriptInterface
    public void close() {
        // finish touches the activity's window, so it is posted to the UI thread rather than run
        // on the calling thread.
        activity.runOnUiThread(activity::finish);
    }
}
