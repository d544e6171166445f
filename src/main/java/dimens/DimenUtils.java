/*
 * Converts dp to pixels with the given resources' density, rounding; for example, 10 dp at density
 * 2.5 gives 25.
 */
package dimens;

import android.content.res.Resources;

/**
 * Dimension conversions.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(int dp, Resources resources) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
