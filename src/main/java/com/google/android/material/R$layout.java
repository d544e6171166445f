/*
 * Maps names to int identifiers for layout resources through public static final fields. A single
 * static initializer fills the fields once, on first access to the class. Callers only read the
 * fields; nothing in the class computes or changes a value.
 */
package com.google.android.material;

public final class R$layout {

    /**
     * Private, so no instance can be made; the class only holds static values.
     */
    private R$layout() {
    }

    static {
        // Values here run from 2131558439 to 2131558518. They sit above every R$id and R$integer
        // value and below every R$plurals value, so a number alone shows which table it came from.
        DcuXm0fqlEL55sOP = 2131558446;
        HeBT6SqSNjqsOKRfgr8sy2NYkrSt2 = 2131558517;
        IMA5opEX4JQ0VWUhr8980nC = 2131558453;
        JrOxIiqDUp3DlenSlzck3zq1rx = 2131558485;
        JtiDYc7cN79b = 2131558444;
        MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2131558439;
        O9W28yhm61 = 2131558447;
        ThH3jVhvvXQzhlO49 = 2131558487;
        UGIZ8cQRoFEBA1eLbb = 2131558518;
        V5rSVj0mKZNvxNekfGNQUrwa4XxL = 2131558513;
        YPjPPk0Zapnd51BG2nrRqfXDDm = 2131558449;
        YnwD8dNg1q70FGJI7 = 2131558481;
        ZaBRRZ4YrGNI09oiUar = 2131558443;
        eWxyW8lzkTD32xOwFmWZuVR47sp = 2131558507;
        hsw4L78SI3au6ghHPq1AVt4dHY0 = 2131558512;
        kizKN02YNMB9drVXuok3vMAo78 = 2131558448;
        lT4C9we6nu2VWWe0WOsa = 2131558504;
        nipnPqPlyV7U8bp5b = 2131558486;
        qk3DLgVwaAGXgO6JgdqTkVukOfhF = 2131558505;
        t324Xuga8aUV1dBXWlhGTGxEFRixA = 2131558451;
        tqs8xVMQBCrRT0ypE6 = 2131558483;
        vXkEkX5kkkdaN = 2131558509;
        xqQXBuIpaIf = 2131558452;
        yAMOnnYLeLKZmzFx1O = 2131558450;
        zAkkA37loNTdlz3r = 2131558482;
    }
    /**
     * With no initializer on the declaration these are not constant variables. Callers load the
     * current value at run time rather than having it folded in when they compile.
     */
    public static final int DcuXm0fqlEL55sOP;
    public static final int HeBT6SqSNjqsOKRfgr8sy2NYkrSt2;
    public static final int IMA5opEX4JQ0VWUhr8980nC;
    public static final int JrOxIiqDUp3DlenSlzck3zq1rx;
    public static final int JtiDYc7cN79b;
    public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00;
    public static final int O9W28yhm61;
    public static final int ThH3jVhvvXQzhlO49;
    public static final int UGIZ8cQRoFEBA1eLbb;
    public static final int V5rSVj0mKZNvxNekfGNQUrwa4XxL;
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
