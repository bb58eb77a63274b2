package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dradeno.box.R;

/**
 * The privacy consent dialog; its views exist once constructed, so callers can look them up
 * before show().
 */
public class PrivacyTipsDialog extends Dialog {

    /**
     * Shares its layout with ExitConfirmDialog; btn_exit refuses, btn_enter agrees.
     */
    public PrivacyTipsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        // Back and outside touches can't skip the choice.
        setCancelable(false);
        ((TextView) findViewById(R.id.btn_exit)).setText(R.string.privacy_disagree);
        ((TextView) findViewById(R.id.btn_enter)).setText(R.string.privacy_agree);
    }
}
