package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dradeno.box.R;

/**
 * Asked when the privacy terms are refused: exit the app, or go back to the consent dialog.
 */
public class ExitConfirmDialog extends Dialog {

    /**
     * Reuses the consent dialog's layout with other button texts.
     */
    public ExitConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        // Back and outside touches don't close it, so one of the two buttons must.
        setCancelable(false);
        ((TextView) findViewById(R.id.btn_exit)).setText(R.string.exit_app);
        ((TextView) findViewById(R.id.btn_enter)).setText(R.string.exit_back);
    }
}
