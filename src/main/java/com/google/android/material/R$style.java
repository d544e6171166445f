/*
 * Supplies int identifiers for style resources as public static final fields. One static
 * initializer writes every field once on first class access, and nothing changes them later. Many
 * field names also appear in R$id and R$layout, but each class assigns its own values.
 */
package com.google.android.material;

public final class R$style {

    /**
     * The private constructor makes instantiation impossible outside the class, so the fields are
     * reached only statically.
     */
    private R$style() {
    }

    static {
        // Values span 2131886311 to 2131886833, higher than every value in the sibling classes.
        // Because the ranges stay apart, no value here equals one from R$string or R$id.
        DcuXm0fqlEL55sOP = 2131886482;
        EywM2vENaIRDuE2XCUfqI7J5uiI9 = 2131886801;
        GLZa4o3Dr81U8zk7w0UYDEyY = 2131886772;
        HeBT6SqSNjqsOKRfgr8sy2NYkrSt2 = 2131886764;
        IMA5opEX4JQ0VWUhr8980nC = 2131886713;
        JrOxIiqDUp3DlenSlzck3zq1rx = 2131886718;
        JtiDYc7cN79b = 2131886472;
        LvaH02U7RylGTbGKlSRidI7a0 = 2131886824;
        MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2131886311;
        O9W28yhm61 = 2131886483;
        SW7DcdpCmJfMam = 2131886773;
        TDf41MuFflO8DSpw8RU = 2131886771;
        ThH3jVhvvXQzhlO49 = 2131886731;
        UGIZ8cQRoFEBA1eLbb = 2131886765;
        V5rSVj0mKZNvxNekfGNQUrwa4XxL = 2131886759;
        YPjPPk0Zapnd51BG2nrRqfXDDm = 2131886709;
        YnwD8dNg1q70FGJI7 = 2131886714;
        ZaBRRZ4YrGNI09oiUar = 2131886418;
        eWxyW8lzkTD32xOwFmWZuVR47sp = 2131886752;
        hsw4L78SI3au6ghHPq1AVt4dHY0 = 2131886754;
        jsZAz7H5Eyh0HYTA9 = 2131886768;
        kizKN02YNMB9drVXuok3vMAo78 = 2131886644;
        lT4C9we6nu2VWWe0WOsa = 2131886732;
        mWW7scAWkWg9m2RiOwv1mmT4z9 = 2131886766;
        nipnPqPlyV7U8bp5b = 2131886719;
        ppfYd0zECEG = 2131886833;
        qk3DLgVwaAGXgO6JgdqTkVukOfhF = 2131886740;
        t324Xuga8aUV1dBXWlhGTGxEFRixA = 2131886711;
        tqs8xVMQBCrRT0ypE6 = 2131886717;
        vXkEkX5kkkdaN = 2131886758;
        wGXFrd3j0chmButIfhetGH = 2131886829;
        xqQXBuIpaIf = 2131886712;
        // y1xKzeSOKxDgdUymW0dUzkhffB is 2131362192 in R$id but 2131886802 here, so taking the
        // field from the wrong class hands the caller a different number.
        y1xKzeSOKxDgdUymW0dUzkhffB = 2131886802;
        yAMOnnYLeLKZmzFx1O = 2131886710;
        z9llHzBG4pRJndqTs19Wz = 2131886800;
        zAkkA37loNTdlz3r = 2131886715;
    }
    /**
     * These declarations have no initializer, so they are not constant variables. Callers read
     * them through the class at run time, which makes the static block run first, and they cannot
     * appear as switch case labels.
     */
    public static final int DcuXm0fqlEL55sOP;
    public static final int EywM2vENaIRDuE2XCUfqI7J5uiI9;
    public static final int GLZa4o3Dr81U8zk7w0UYDEyY;
    public static final int HeBT6SqSNjqsOKRfgr8sy2NYkrSt2;
    public static final int IMA5opEX4JQ0VWUhr8980nC;
    public static final int JrOxIiqDUp3DlenSlzck3zq1rx;
    public static final int JtiDYc7cN79b;
    public static final int LvaH02U7RylGTbGKlSRidI7a0;
    public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00;
    public static final int O9W28yhm61;
    public static final int SW7DcdpCmJfMam;
    public static final int TDf41MuFflO8DSpw8RU;
    public static final int ThH3jVhvvXQzhlO49;
    public static final int UGIZ8cQRoFEBA1eLbb;
    public static final int V5rSVj0mKZNvxNekfGNQUrwa4XxL;
    public static final int YPjPPk0Zapnd51BG2nrRqfXDDm;
    public static final int YnwD8dNg1q70FGJI7;
    public static final int ZaBRRZ4YrGNI09oiUar;
    public static final int eWxyW8lzkTD32xOwFmWZuVR47sp;
    public static final int hsw4L78SI3au6ghHPq1AVt4dHY0;
    public static final int jsZAz7H5Eyh0HYTA9;
    public static final int kizKN02YNMB9drVXuok3vMAo78;
    public static final int lT4C9we6nu2VWWe0WOsa;
    public static final int mWW7scAWkWg9m2RiOwv1mmT4z9;
    public static final int nipnPqPlyV7U8bp5b;
    public static final int ppfYd0zECEG;
    public static final int qk3DLgVwaAGXgO6JgdqTkVukOfhF;
    public static final int t324Xuga8aUV1dBXWlhGTGxEFRixA;
    public static final int tqs8xVMQBCrRT0ypE6;
    public static final int vXkEkX5kkkdaN;
    public static final int wGXFrd3j0chmButIfhetGH;
    public static final int xqQXBuIpaIf;
    public static final int y1xKzeSOKxDgdUymW0dUzkhffB;
    public static final int yAMOnnYLeLKZmzFx1O;
    public static final int z9llHzBG4pRJndqTs19Wz;
    public static final int zAkkA37loNTdlz3r;
}
