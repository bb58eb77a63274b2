/* Stand-in for React Native (no JS engine runs on a JVM): the root view of a React component. With no
 * JS engine to render it, it shows the component's name and its initial properties. */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {
    private final TextView content;
    private String moduleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        reactInstanceManager.createReactContextInBackground();
        this.moduleName = moduleName;
        setAppProperties(initialProperties);
    }

    public String getModuleName() {
        return moduleName;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }

    public void setAppProperties(Bundle appProperties) {
        this.appProperties = appProperties;
        StringBuilder text = new StringBuilder(moduleName);
        if (appProperties != null) {
            for (String key : appProperties.keySet()) {
                text.append('\n').append(key).append(": ").append(appProperties.get(key));
            }
        }
        content.setText(text);
    }
}
