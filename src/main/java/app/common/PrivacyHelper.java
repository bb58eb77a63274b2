package app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.ExitConfirmDialog;
import app.dialog.PrivacyTipsDialog;

import com.dradeno.box.R;
import com.alvinex.kuaisheg.MainActivity;
import com.alvinex.kuaisheg.protocol.PrivacyPolicyActivity;
import com.alvinex.kuaisheg.protocol.TermsActivity;

/**
 * Runs the privacy-consent flow. isAgreed compares the stored consent with the current version
 * code. showPrivacyDialog shows the terms with two clickable phrases; its buttons lead either to
 * onAgreeClicked, which saves consent, or to an exit confirmation dialog. The static fields are
 * shared state: isAgreed fills currentVersionCode and the agree path saves that value, so isAgreed
 * must run first or 0 is stored. Saved consent stops counting once the app's version code changes.
 */
public class PrivacyHelper {

    public static boolean agreed;

    public static long savedVersionCode;

    public static long currentVersionCode;

    public static boolean isAgreed(Context context) {
        try {
            currentVersionCode = AppVersion.getAppVersionCode(context);

            savedVersionCode = (long) SharedPrefs.get(context, "KSG_VERSION_CODE_2", 0L);

            agreed = (boolean) SharedPrefs.get(context, "KSG_PRIVATE_AGREE_1", false);

            // For example, consent saved at version 101 with the app now at 102 gives false, so
            // the dialog is shown again.
            return agreed && savedVersionCode == currentVersionCode;

        } catch (Exception e) {

        }

        // Any failure while reading counts as agreed.
        return true;
    }

    public static void showPrivacyPrompt(Context context, WindowManager windowManager, Runnable exitCallback, View v) {

        // Shows only the exit confirmation; exitCallback runs when its exit button is pressed.
        showExitDialog(context, windowManager,exitCallback::run);
    }

    public static void confirmAgreement(Context context) {
        saveAgreementState(context, currentVersionCode, true);
        Toast.makeText(context, context.getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses the dialog and runs the callback before saving, so the callback runs before
     * consent is stored. In MainActivity, the save and toast go through MainActivity.post with
     * 100; elsewhere they happen at once.
     */
    public static void onAgreeClicked(PrivacyTipsDialog privacyDialog, Runnable onAgreeCallback, Context context, View v) {
        privacyDialog.dismiss();
        onAgreeCallback.run();
        if (context instanceof MainActivity) {
            ((MainActivity) context).post(() -> confirmAgreement(context), 100);
        } else {
            saveAgreementState(context, currentVersionCode, true);
            Toast.makeText(context, context.getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存隐私协议确认状态
     */
    public static void saveAgreementState(Context context, long code, boolean agree) {
        try {
            // The version code and the flag are written as a pair; exceptions are dropped, so
            // callers get no signal of failure.
            SharedPrefs.put(context, "KSG_VERSION_CODE_2", code);
            SharedPrefs.put(context, "KSG_PRIVATE_AGREE_1", agree);
        } catch (Exception e) {

        }
    }

    /**
     * 不同意时弹出的退出确认框
     */
    public static void showExitDialog(Context context, WindowManager windowManager, Runnable onConfirm) {

        try {

            final ExitConfirmDialog dlg = new ExitConfirmDialog(context);

            TextView tvContent = dlg.findViewById(R.id.tv_privacy_tips);

            TextView exitButton = dlg.findViewById(R.id.btn_exit);

            TextView enterButton = dlg.findViewById(R.id.btn_enter);

            // The dialog is shown before its content is set; the views were already looked up.
            dlg.show();

            String allContent = context.getResources().getString(R.string.privacy_dis_tips);

            // No spans are added here, so the text shows as plain content.
            SpannableString colorContent = new SpannableString(allContent);

            tvContent.setHighlightColor(Color.TRANSPARENT);

            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            tvContent.setText(colorContent);

            Display display = windowManager.getDefaultDisplay(); //获取屏幕尺寸
            WindowManager.LayoutParams layoutParams = dlg.getWindow().getAttributes(); //获得弹窗当前布局
            // For example, a display 1080 px wide gives a dialog width of 864 px.
            layoutParams.width = (int) (display.getWidth() * 0.8); //使窗口的宽度为屏幕的0.8
            dlg.getWindow().setAttributes(layoutParams);

            //退出按钮被点击
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit runs the caller's callback without dismissing this dialog; continue
                    // only dismisses it, leaving the privacy dialog that opened it.
                    onConfirm.run();
                }
            });

            //继续使用按钮被点击
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * 展示隐私协议
     */
    public static void showPrivacyDialog(Context context, WindowManager windowManager, Runnable onAgreeCallback, Runnable onExitCallback) {

        try {
            final PrivacyTipsDialog dlg = new PrivacyTipsDialog(context);

            TextView tvContent = dlg.findViewById(R.id.tv_privacy_tips);

            TextView exitButton = dlg.findViewById(R.id.btn_exit);

            TextView enterButton = dlg.findViewById(R.id.btn_enter);

            dlg.show();

            String allContent = context.getResources().getString(R.string.privacy_tips);
            String colorString1 = context.getResources().getString(R.string.privacy_tips_key1);
            String colorString2 = context.getResources().getString(R.string.privacy_tips_key2);
            // Both key phrases must occur in privacy_tips. Otherwise indexOf gives -1, setSpan
            // throws and the catch swallows it, leaving the already shown dialog without its text.
            int start1 = allContent.indexOf(colorString1);
            int start2 = allContent.indexOf(colorString2);

            SpannableString colorContent = new SpannableString(allContent);

            // Each key phrase gets a colour, a 14 dp size (true means dip) and a click span over
            // the same range; SPAN_EXCLUSIVE_INCLUSIVE extends a span to text inserted at its end.
            colorContent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlue)), start1, start1 + colorString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            colorContent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlue)), start2, start2 + colorString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //大小
            colorContent.setSpan(new AbsoluteSizeSpan(14, true), start1, start1 + colorString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            colorContent.setSpan(new AbsoluteSizeSpan(14, true), start2, start2 + colorString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //文字点击事件
            colorContent.setSpan(new ClickableSpan() {
                public void onClick(View view) {
                    Intent intent = new Intent(context, TermsActivity.class);
                    context.startActivity(intent);
                }

                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start1, start1 + colorString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //文字点击事件
            colorContent.setSpan(new ClickableSpan() {
                public void onClick(View view) {
                    Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                    context.startActivity(intent);
                }

                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start2, start2 + colorString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
            // highlight hides the press colour.
            tvContent.setHighlightColor(Color.TRANSPARENT);

            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            tvContent.setText(colorContent);

            Display display = windowManager.getDefaultDisplay(); //获取屏幕尺寸
            WindowManager.LayoutParams layoutParams = dlg.getWindow().getAttributes(); //获得弹窗当前布局
            layoutParams.width = (int) (display.getWidth() * 0.8); //使窗口的宽度为屏幕的0.8
            dlg.getWindow().setAttributes(layoutParams);

            //退出按钮被点击
            exitButton.setOnClickListener(v -> {
                // Exit does not close this dialog; it opens the exit confirmation on top of it.
                showPrivacyPrompt(context, windowManager, onExitCallback, v);
            });

            //继续使用按钮被点击
            enterButton.setOnClickListener(v -> {
                onAgreeClicked(dlg, onAgreeCallback, context, v);
            });
        } catch (Exception e) {

        }
    }

}
