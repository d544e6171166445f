package appmodules;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * Builds the panel, title and subtitle of the SDK part from the app's string arrays.
 */
public class PanelFactory {
    private final Activity activity;

    public PanelFactory(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public Resources.Theme getTheme() {
        return activity.getTheme();
    }

    /** A panel of texts with their actions, read from two arrays of the same length. */
    public Panel createPanel(int textsArray, int actionsArray, Context context) {
        return new Panel(context.getResources().getStringArray(textsArray),
                context.getResources().getStringArray(actionsArray));
    }

    /** A title that shows one of the array's texts in the theme's text color. */
    public Title createTitle(int textsArray, Resources.Theme theme) {
        android.util.TypedValue color = new android.util.TypedValue();
        theme.resolveAttribute(android.R.attr.textColorPrimary, color, true);
        return new Title(activity.getResources().getStringArray(textsArray), color.data);
    }

    public static final class Panel {
        public final String[] texts;
        public final String[] actions;

        Panel(String[] texts, String[] actions) {
            this.texts = texts;
            this.actions = actions;
        }
    }

    public static final class Title {
        public final String[] texts;
        public final int color;

        Title(String[] texts, int color) {
            this.texts = texts;
            this.color = color;
        }
    }
}
