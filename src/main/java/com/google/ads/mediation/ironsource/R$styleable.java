/*
 * Holds eight shared int arrays of resource identifiers. The static initializer fills each one
 * once, when the class is first loaded, and code reads them afterwards through the public static
 * fields.
 */
package com.google.ads.mediation.ironsource;

public final class R$styleable {
    public static final int[] BackgroundBorder_bb_fill_color;
    public static final int[] BackgroundBorder_bb_top_border_thickness;
    public static final int[] BackgroundBorder_bb_top_left_corner_radius;
    public static final int[] RangeSlider_values;
    public static final int[] RangeSlider_Layout;
    public static final int[] RangeSlider;
    public static final int[] RangeSlider_minSeparation;
    public static final int[] RangeSlider_maxSeparation;

    /**
     * The private constructor blocks instances, so the class is reached only through its static
     * fields.
     */
    private R$styleable() {
        super();
    }

    static {
        // A caller that reads an element by its position depends on this order, so inserting or
        // reordering values shifts every later index. The final modifier fixes only the reference,
        // so a write into an element is seen by every reader of the field.
        BackgroundBorder_bb_fill_color = new int[] {2130968611, 2130968612, 2130968613};
        BackgroundBorder_bb_top_border_thickness = new int[] {16843173, 16843551, 2130968621};
        BackgroundBorder_bb_top_left_corner_radius = new int[] {2130969098, 2130969398};
        RangeSlider_values = new int[] {16842931, 2130969107, 2130969108, 2130969109, 2130969154, 2130969163, 2130969164};
        RangeSlider_Layout = new int[] {2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014};
        RangeSlider = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969007, 2130969015, 2130969016, 2130969017, 2130969540};
        RangeSlider_minSeparation = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        RangeSlider_maxSeparation = new int[] {16843173, 16844052};
    }
}
