/*
 * Screen width comes from the given context's display metrics, while dpToPx rounds with the system
 * resources' density and so needs no context.
 */
package display;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes in pixels.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
