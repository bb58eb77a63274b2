/*
 * Hands the launching intent to WeChatModule.handleIntent, then finishes straight away without
 * showing any UI.
 */
package com.dradeno.box.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WeChatModule.handleIntent(getIntent());

		finish();
	}
}
