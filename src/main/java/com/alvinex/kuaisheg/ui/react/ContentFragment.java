package com.alvinex.kuaisheg.ui.react;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;

/**
 * The one fragment behind the bottom tabs: it hosts the React content (component KSG-RN) and
 * passes it the selected tab and its params as initial properties.
 */
public class ContentFragment extends Fragment {

    public static final String COMPONENT_NAME = "KSG-RN";

    private String tab;
    /**
     * Empty until setTab gives params; onTabShown leaves them as they are.
     */
    private String params = "";
    private ReactRootView rootView;

    public ContentFragment(String tab) {
        this.tab = tab;
    }

    public void setTab(String tab, String params) {
        this.tab = tab;
        this.params = params;
        // Before the view exists the values are only stored, and onCreateView starts with them.
        updateProperties();
    }

    /**
     * Shows the content of the tab just selected.
     */
    public void onTabShown(String tab) {
        this.tab = tab;
        updateProperties();
    }

    /**
     * The React content keeps no back stack of its own here, so back is never consumed; the
     * activity then handles it, and nothing calls back into invokeDefaultOnBackPressed.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new ReactRootView(requireContext());
        // The application must implement ReactApplication, or this cast throws ClassCastException.
        rootView.startReactApplication(((ReactApplication) requireActivity().getApplication())
                .getReactNativeHost().getReactInstanceManager(), COMPONENT_NAME, properties());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared, so updateProperties does nothing until onCreateView makes a new root.
        rootView = null;
        super.onDestroyView();
    }

    private Bundle properties() {
        Bundle props = new Bundle();
        props.putString("tab", tab);
        props.putString("params", params);
        return props;
    }

    private void updateProperties() {
        if (rootView != null) {
            // Sends the new props to the running component, which renders with them.
            rootView.setAppProperties(properties());
        }
    }
}
