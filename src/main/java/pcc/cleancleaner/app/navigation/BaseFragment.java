/*
 * Base class for fragments created from navigation keys. Its helpers return the host MainActivity
 * and the App, or null when unavailable, and it provides overridable defaults for navigation,
 * animation, back visibility, full-screen mode and title.
 */
package pcc.cleancleaner.app.navigation;

import androidx.fragment.app.Fragment;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.MainActivity;

public abstract class BaseFragment extends Fragment {

    public MainActivity getMainActivity() {
        // Returns null while detached; when attached, the cast throws if the host is not a
        // MainActivity.
        if (getActivity() == null) {
            return null;
        }

        return (MainActivity) getActivity();
    }

    public App getApp() {
        // Returns null when there is no context yet, for example before attachment; otherwise it
        // assumes the application object is App.
        if (getContext() == null || getContext().getApplicationContext() == null) {
            return null;
        }

        return (App) getContext().getApplicationContext();
    }

    public boolean isNavigable() {
        return true;
    }

    public boolean isAnimated() {
        return true;
    }

    public boolean isVisibleOnBack() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    public int getTitleRes() {
        return R.string.app_name;
    }

}
