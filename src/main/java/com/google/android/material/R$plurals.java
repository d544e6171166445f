/*
 * A single int identifier, assigned once by the static initializer.
 */
package com.google.android.material;

public final class R$plurals {

    private R$plurals() {
    }

    static {
        MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2131689472;
    }
    public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00;
}
