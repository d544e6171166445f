/*
 * Two int identifiers, set once by the static block on first use, in a range no sibling table
 * shares.
 */
package com.google.android.material;

public final class R$integer {

    private R$integer() {
    }

    static {
        MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2131427330;
        ZaBRRZ4YrGNI09oiUar = 2131427343;
    }
    public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00;
    public static final int ZaBRRZ4YrGNI09oiUar;
}
