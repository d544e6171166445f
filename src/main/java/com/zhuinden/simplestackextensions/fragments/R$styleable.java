/*
 * Holds seven fixed tables of integer attribute ids as public static arrays, filled once in the
 * static block when the class first initializes, so callers can read a value by its position in a
 * table.
 */
package com.zhuinden.simplestackextensions.fragments;

public final class R$styleable {
    public static final int[] attrIdsPair;
    public static final int[] attrIdsPairAlt;
    public static final int[] attrIdsSix;
    public static final int[] attrIdsTen;
    public static final int[] attrIdsTriple;
    public static final int[] attrIdsTripleAlt;
    public static final int[] attrIdsTwelve;

    /**
     * The private constructor stops instances from being made, so all access goes through the
     * static fields.
     */
    private R$styleable() {
    }

    static {
        attrIdsTriple = new int[]{16843173, 16843551, 2130968621};
        attrIdsSix = new int[]{2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014};
        attrIdsTen = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969007, 2130969015, 2130969016, 2130969017, 2130969540};
        attrIdsTripleAlt = new int[]{16842755, 16842960, 16842961};
        // Its two entries equal the first and third entries of attrIdsTripleAlt, so position 1
        // here matches position 2 there.
        attrIdsPair = new int[]{16842755, 16842961};
        attrIdsTwelve = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        attrIdsPairAlt = new int[]{16843173, 16844052};
    }
}
