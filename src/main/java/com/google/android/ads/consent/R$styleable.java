/*
 * Holds named int arrays of resource identifiers, with no methods beyond a private constructor.
 * The static initializer assigns every field exactly once, when the class is first loaded, and all
 * later access is a plain read of a public static field. Several arrays repeat the contents of
 * another array here, or of one in the ironsource class of the same simple name, under a different
 * field name. So callers must match arrays by contents, not by name. Each array is its own
 * instance, so == between two such arrays is false even when Arrays.equals is true.
 */
package com.google.android.ads.consent;

public final class R$styleable {
    /**
     * Every field is final, so its reference cannot be reassigned after class initialization. The
     * elements of the array are still writable, and a change made through one caller shows to all
     * others.
     */
    public static final int[] ActionBar;
    public static final int[] ActionBarLayout;
    public static final int[] ActionMenuItemView;
    public static final int[] ActionMenuView;
    public static final int[] ActionMode;
    public static final int[] Animation;
    public static final int[] AppBarLayout;
    public static final int[] AppBarLayout_Layout;
    public static final int[] AppCompatImageView;
    public static final int[] AppCompatSeekBar;
    public static final int[] AppCompatTextHelper;
    public static final int[] AppCompatTextView;
    public static final int[] AppCompatTheme;
    public static final int[] AppCompatTheme_TextAttrs;
    public static final int[] BottomAppBar;
    public static final int[] BottomNavigationView;
    public static final int[] BackgroundBorder_bb_fill_color;
    public static final int[] BackgroundBorder_bb_top_border_thickness;
    public static final int[] BackgroundBorder_bb_top_left_corner_radius;
    public static final int[] BottomSheetBehavior_Layout;
    public static final int[] ButtonBarLayout;
    public static final int[] CardBackgroundBorder;
    public static final int[] CardView_cardBorderThickness;
    public static final int[] RangeSlider_maxSeparation;
    public static final int[] RangeSlider_maxSeparationLayout;
    public static final int[] CardView;
    public static final int[] ChipGroup;
    public static final int[] CoordinatorLayout;
    public static final int[] CoordinatorLayout_Layout;
    public static final int[] CoordinatorLayout_LayoutAttrs;
    public static final int[] CustomAttribute;
    public static final int[] DrawerArrowToggle;
    public static final int[] DrawerLayout;
    public static final int[] ExtendedFloatingActionButton;
    public static final int[] FloatingActionButton;
    public static final int[] FloatingActionButton_Behavior_Layout;
    public static final int[] FloatingActionButton_Size;
    public static final int[] FlowLayout;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] ForegroundLinearLayout;
    public static final int[] Capability;
    public static final int[] Fragment;
    public static final int[] FragmentContainerView;

    /**
     * This constructor only calls Object's constructor, and its private access keeps the class
     * from being instantiated elsewhere.
     */
    private R$styleable() {
        super();
    }

    static {
        // Element positions act as indices for any caller that reads by position. In this
        // 29-element array, valid indices run from 0 to 28.
        ActionBar = new int[] {2130968654, 2130968661, 2130968662, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968875, 2130968893, 2130968894, 2130968940, 2130969029, 2130969036, 2130969044, 2130969045, 2130969048, 2130969061, 2130969079, 2130969189, 2130969255, 2130969301, 2130969310, 2130969311, 2130969405, 2130969408, 2130969501, 2130969511};
        // This array has a single element, so only index 0 is valid, and index 1 throws
        // ArrayIndexOutOfBoundsException.
        ActionBarLayout = new int[] {16842931};
        ActionMenuItemView = new int[] {16843071};
        // This array has length 0. A loop over it runs no iterations, and any index read, even 0,
        // throws ArrayIndexOutOfBoundsException.
        ActionMenuView = new int[0];
        ActionMode = new int[] {2130968654, 2130968661, 2130968780, 2130969029, 2130969408, 2130969511};
        Animation = new int[] {2130968960, 2130969067};
        AppBarLayout = new int[] {16842994, 2130968710, 2130968711, 2130969178, 2130969179, 2130969251, 2130969364, 2130969370};
        AppBarLayout_Layout = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        AppCompatImageView = new int[] {16842960, 16843161};
        AppCompatSeekBar = new int[] {16843161, 16843849, 16843850, 16843851};
        AppCompatTextHelper = new int[] {16843033, 2130969383, 2130969499, 2130969500};
        AppCompatTextView = new int[] {16843074, 2130969495, 2130969496, 2130969497};
        AppCompatTheme = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        AppCompatTheme_TextAttrs = new int[] {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968924, 2130968925, 2130968926, 2130968927, 2130968929, 2130968930, 2130968931, 2130968932, 2130968986, 2130969008, 2130969016, 2130969102, 2130969171, 2130969449, 2130969478};
        // This is by far the longest array in the class, so a value inserted near the front shifts
        // the position of more than a hundred later elements.
        BottomAppBar = new int[] {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968616, 2130968617, 2130968618, 2130968619, 2130968646, 2130968685, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968713, 2130968714, 2130968726, 2130968735, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968801, 2130968802, 2130968809, 2130968846, 2130968889, 2130968890, 2130968891, 2130968895, 2130968897, 2130968934, 2130968935, 2130968937, 2130968938, 2130968939, 2130969044, 2130969059, 2130969174, 2130969175, 2130969176, 2130969177, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969276, 2130969277, 2130969278, 2130969300, 2130969302, 2130969317, 2130969319, 2130969320, 2130969321, 2130969346, 2130969347, 2130969348, 2130969349, 2130969380, 2130969381, 2130969416, 2130969460, 2130969462, 2130969463, 2130969464, 2130969466, 2130969467, 2130969468, 2130969469, 2130969473, 2130969474, 2130969513, 2130969514, 2130969515, 2130969516, 2130969548, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566};
        BottomNavigationView = new int[] {2130968620};
        // This array holds the same three values as BackgroundBorder_bb_top_border_thickness in
        // the ironsource class, not its namesake there. The two stay separate instances, so
        // writing into one leaves the other unchanged.
        BackgroundBorder_bb_fill_color = new int[] {16843173, 16843551, 2130968621};
        BackgroundBorder_bb_top_border_thickness = new int[] {16843015, 2130968708, 2130968715, 2130968716};
        BackgroundBorder_bb_top_left_corner_radius = new int[] {2130968643, 2130968644, 2130968668, 2130968787, 2130968928, 2130969021, 2130969379, 2130969483};
        // These six values are identical to RangeSlider_Layout in the ironsource class, despite
        // the different field name.
        BottomSheetBehavior_Layout = new int[] {2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014};
        // These ten values match RangeSlider in the ironsource class element for element.
        ButtonBarLayout = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969007, 2130969015, 2130969016, 2130969017, 2130969540};
        CardBackgroundBorder = new int[] {16842755, 16842960, 16842961};
        CardView_cardBorderThickness = new int[] {16842755, 16842961};
        // These twelve values equal the ironsource class's RangeSlider_minSeparation, not its
        // RangeSlider_maxSeparation. A lookup by field name across the two classes would therefore
        // pick up different contents.
        RangeSlider_maxSeparation = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        // These two values equal the ironsource class's RangeSlider_maxSeparation.
        RangeSlider_maxSeparationLayout = new int[] {16843173, 16844052};
        CardView = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130968894, 2130968896, 2130969228, 2130969360};
        ChipGroup = new int[] {16842931, 16842996, 16842997, 16843137};
        CoordinatorLayout = new int[] {16843436, 16843437};
        CoordinatorLayout_Layout = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        CoordinatorLayout_LayoutAttrs = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968622, 2130968830, 2130969054, 2130969055, 2130969260, 2130969358, 2130969518};
        CustomAttribute = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969306, 2130969403};
        DrawerArrowToggle = new int[] {16843126, 16843465, 2130969267};
        DrawerLayout = new int[] {2130969392};
        ExtendedFloatingActionButton = new int[] {2130969269, 2130969275};
        FloatingActionButton = new int[] {16842970, 16843039, 16843296, 16843364, 2130968773, 2130968822, 2130968883, 2130969023, 2130969056, 2130969103, 2130969315, 2130969316, 2130969344, 2130969345, 2130969404, 2130969412, 2130969550};
        FloatingActionButton_Behavior_Layout = new int[] {16842930, 16843126, 16843131, 16843362, 2130969301};
        // These are the same six values as AppBarLayout_Layout above, but they are held in a
        // separate array. Changing an element of one does not affect the other.
        FloatingActionButton_Size = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // The single value 16843161 is also the first element of AppCompatSeekBar and the second
        // of AppCompatImageView. One identifier can therefore sit at different indices in
        // different arrays, so a position in one array tells nothing about another.
        FlowLayout = new int[] {16843161};
        FontFamily = new int[] {16843044, 16843045, 16843074, 2130969363, 2130969382, 2130969414, 2130969415, 2130969417, 2130969489, 2130969490, 2130969491, 2130969523, 2130969530, 2130969531};
        FontFamilyFont = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969008, 2130969016, 2130969449, 2130969478};
        ForegroundLinearLayout = new int[] {16842927, 16843072, 2130968709, 2130968781, 2130968782, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130969189, 2130969190, 2130969221, 2130969229, 2130969252, 2130969253, 2130969301, 2130969405, 2130969406, 2130969407, 2130969501, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510};
        Capability = new int[] {16842752, 16842970, 2130969271, 2130969274, 2130969481};
        Fragment = new int[] {16842964, 2130968663, 2130968664};
        // This is the last assignment in the static initializer. Class initialization completes it
        // before any outside code can read a field, so no field is seen as null.
        FragmentContainerView = new int[] {16842960, 16842994, 16842995};
    }
}
