/*
 * Immutable description of one push popup look. The enums name each visual choice, and three of
 * them carry the drawable or color resource id that the choice stands for. A style is built once
 * with all ten values and read through getters. Its styleId is the key that StyleProvider matches
 * against the remote value.
 */
package notification;

import pcc.cleancleaner.app.R;

/**
 * One look of the styled push popup.
 */
public class NotificationStyle {
    public enum Placement {Bottom, Center}

    public enum Layout {Reverse, WithIcon}

    public enum FontType {Bebas, Roboto}

    public enum CornerStyle {Default, Rounded}

    public enum BackgroundStyle {
        /**
         * Each constant carries its button background drawable id, which getResId returns.
         */
        Orange(R.drawable.popup_button_orange), Green(R.drawable.popup_button_green);

        private final int resId;

        BackgroundStyle(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    public enum ButtonStyle {
        /**
         * The value is a color resource id, not a resolved color, so callers must resolve it
         * through a context.
         */
        Light(R.color.white), Dark(R.color.screen);

        private final int textColor;

        ButtonStyle(int textColor) {
            this.textColor = textColor;
        }

        public int getTextColor() {
            return textColor;
        }
    }

    public enum TintColor {
        /**
         * Also a color resource id that callers must resolve through a context.
         */
        Blue(R.color.colorPrimary), Dark(R.color.screen);

        private final int resId;

        TintColor(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    private final String styleId;
    private final Placement placement;
    private final Layout layout;
    private final FontType fontType;
    private final CornerStyle cornerStyle;
    private final BackgroundStyle background;
    /**
     * Title and button both take a ButtonStyle, so each uses the same Light or Dark color ids.
     */
    private final ButtonStyle titleStyle;
    private final ButtonStyle buttonStyle;
    private final TintColor tintColor;
    private final boolean animated;

    public NotificationStyle(String styleId, Placement placement, Layout layout, FontType fontType,
                             CornerStyle cornerStyle, BackgroundStyle background, ButtonStyle titleStyle,
                             ButtonStyle buttonStyle, TintColor tintColor, boolean animated) {
        this.styleId = styleId;
        this.placement = placement;
        this.layout = layout;
        this.fontType = fontType;
        this.cornerStyle = cornerStyle;
        this.background = background;
        this.titleStyle = titleStyle;
        this.buttonStyle = buttonStyle;
        this.tintColor = tintColor;
        this.animated = animated;
    }

    public String getStyleId() {
        return styleId;
    }

    public Placement getPlacement() {
        return placement;
    }

    public Layout getLayout() {
        return layout;
    }

    public FontType getFontType() {
        return fontType;
    }

    public CornerStyle getCornerStyle() {
        return cornerStyle;
    }

    public BackgroundStyle getBackground() {
        return background;
    }

    public ButtonStyle getTitleStyle() {
        return titleStyle;
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public TintColor getTintColor() {
        return tintColor;
    }

    public boolean isAnimated() {
        return animated;
    }

    @Override
    public String toString() {
        // Only the id, placement, layout and font are printed, so two styles that differ only in
        // colors, corners or animation print alike.
        return "NotificationStyle{" + styleId + ", " + placement + ", " + layout + ", " + fontType + "}";
    }
}
