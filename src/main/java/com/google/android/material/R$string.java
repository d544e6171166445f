/*
 * Holds int identifiers as public static final fields that one static initializer fills when the
 * class first initializes. Each field is written once and only read afterwards.
 */
package com.google.android.material;

public final class R$string {

    private R$string() {
    }

    static {
        // Entries lie between 2131820581 and 2131820791, above every R$plurals value and below
        // every R$style value. The assignments need not follow numeric order, but each field must
        // be covered exactly once.
        DcuXm0fqlEL55sOP = 2131820587;
        IMA5opEX4JQ0VWUhr8980nC = 2131820721;
        JrOxIiqDUp3DlenSlzck3zq1rx = 2131820727;
        JtiDYc7cN79b = 2131820586;
        // MSRAyZ6hkJeT89wRcbojMX70QfV00 holds 2131820581 here, a different number from the field
        // of the same name in each sibling class.
        MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2131820581;
        O9W28yhm61 = 2131820589;
        ThH3jVhvvXQzhlO49 = 2131820738;
        YPjPPk0Zapnd51BG2nrRqfXDDm = 2131820680;
        YnwD8dNg1q70FGJI7 = 2131820722;
        ZaBRRZ4YrGNI09oiUar = 2131820585;
        eWxyW8lzkTD32xOwFmWZuVR47sp = 2131820754;
        hsw4L78SI3au6ghHPq1AVt4dHY0 = 2131820791;
        kizKN02YNMB9drVXuok3vMAo78 = 2131820647;
        lT4C9we6nu2VWWe0WOsa = 2131820752;
        nipnPqPlyV7U8bp5b = 2131820733;
        qk3DLgVwaAGXgO6JgdqTkVukOfhF = 2131820753;
        t324Xuga8aUV1dBXWlhGTGxEFRixA = 2131820709;
        tqs8xVMQBCrRT0ypE6 = 2131820724;
        vXkEkX5kkkdaN = 2131820755;
        xqQXBuIpaIf = 2131820710;
        yAMOnnYLeLKZmzFx1O = 2131820697;
        zAkkA37loNTdlz3r = 2131820723;
    }
    /**
     * Blank finals are not compile-time constants, so they cannot be used as switch case labels.
     * Reading one also runs the static initializer if it has not yet run.
     */
    public static final int DcuXm0fqlEL55sOP;
    public static final int IMA5opEX4JQ0VWUhr8980nC;
    public static final int JrOxIiqDUp3DlenSlzck3zq1rx;
    public static final int JtiDYc7cN79b;
    public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00;
    public static final int O9W28yhm61;
    public static final int ThH3jVhvvXQzhlO49;
    public static final int YPjPPk0Zapnd51BG2nrRqfXDDm;
    public static final int YnwD8dNg1q70FGJI7;
    public static final int ZaBRRZ4YrGNI09oiUar;
    public static final int eWxyW8lzkTD32xOwFmWZuVR47sp;
    public static final int hsw4L78SI3au6ghHPq1AVt4dHY0;
    public static final int kizKN02YNMB9drVXuok3vMAo78;
    public static final int lT4C9we6nu2VWWe0WOsa;
    public static final int nipnPqPlyV7U8bp5b;
    public static final int qk3DLgVwaAGXgO6JgdqTkVukOfhF;
    public static final int t324Xuga8aUV1dBXWlhGTGxEFRixA;
    public static final int tqs8xVMQBCrRT0ypE6;
    public static final int vXkEkX5kkkdaN;
    public static final int xqQXBuIpaIf;
    public static final int yAMOnnYLeLKZmzFx1O;
    public static final int zAkkA37loNTdlz3r;
}
