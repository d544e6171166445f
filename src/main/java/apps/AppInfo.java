package apps;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the popups show it.
 */
public class AppInfo {
    public final Drawable icon;

    public AppInfo(Drawable icon) {
        this.icon = icon;
    }
}
