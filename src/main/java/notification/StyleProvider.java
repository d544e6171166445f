/*
 * Keeps a fixed table of popup styles and picks one on each call from the current remote values,
 * so each call reflects the values active at that moment.
 */
package notification;

import core.Analytics;

/**
 * The styles of the push popup; the remote key "bpd_style" picks one by id, else the first.
 */
public final class StyleProvider {
    public static final StyleProvider INSTANCE = new StyleProvider();

    private static final NotificationStyle[] STYLES = {
            new NotificationStyle("bottom_reverse", NotificationStyle.Placement.Bottom, NotificationStyle.Layout.Reverse,
                    NotificationStyle.FontType.Roboto, NotificationStyle.CornerStyle.Default,
                    NotificationStyle.BackgroundStyle.Orange, NotificationStyle.ButtonStyle.Light,
                    NotificationStyle.ButtonStyle.Light, NotificationStyle.TintColor.Dark, false),
            new NotificationStyle("center_icon", NotificationStyle.Placement.Center, NotificationStyle.Layout.WithIcon,
                    NotificationStyle.FontType.Bebas, NotificationStyle.CornerStyle.Rounded,
                    NotificationStyle.BackgroundStyle.Green, NotificationStyle.ButtonStyle.Dark,
                    NotificationStyle.ButtonStyle.Light, NotificationStyle.TintColor.Blue, true)};

    private StyleProvider() {
    }

    public NotificationStyle current() {
        // The whole remote map is rebuilt on each call just to read this key, and a missing key
        // gives null.
        Object id = Analytics.getInstance().getRemoteConfig().getValues().get("bpd_style");
        for (NotificationStyle style : STYLES) {
            // equals is called on the style id, so a null id is handled: no style matches it.
            if (style.getStyleId().equals(id)) return style;
        }
        // An unknown or absent id falls back to the first entry, bottom_reverse.
        return STYLES[0];
    }
}
