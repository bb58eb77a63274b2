package activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens: a FragmentActivity, so screens can host support fragments.
 */
public abstract class AppActivity extends FragmentActivity {
}
