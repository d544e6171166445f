/*
 * Supplies fixed int identifiers as public static final fields that other classes of the program
 * read by name. The values are not written at the declarations but in one static initializer,
 * which the JVM runs once, on first access to any field, before any reader sees a value. Nothing
 * computes or changes an entry afterwards, so the class is a plain lookup table whose values stay
 * the same for the life of the process.
 */
package com.google.android.material;

public final class R$id {

    /**
     * Being private, and with the class final, this constructor leaves no way to create or
     * subclass an instance, so every use goes through the static fields.
     */
    private R$id() {
    }

    static {
        // Java requires each blank static final to be assigned exactly once, so each field has one
        // line here: dropping a line stops the class compiling, and so does assigning a name
        // twice. Values here lie between 2131361922 and 2131362465, a range no sibling class uses,
        // so an id from this table never equals a layout, string or style value.
        DcuXm0fqlEL55sOP = 2131361989;
        EywM2vENaIRDuE2XCUfqI7J5uiI9 = 2131362188;
        GLZa4o3Dr81U8zk7w0UYDEyY = 2131362185;
        HeBT6SqSNjqsOKRfgr8sy2NYkrSt2 = 2131362178;
        IMA5opEX4JQ0VWUhr8980nC = 2131362137;
        JrOxIiqDUp3DlenSlzck3zq1rx = 2131362143;
        JtiDYc7cN79b = 2131361960;
        LJuCkFofqWtJXs = 2131362422;
        LvaH02U7RylGTbGKlSRidI7a0 = 2131362194;
        MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2131361922;
        O9W28yhm61 = 2131361990;
        P2jxZCwN3z2qDH = 2131362465;
        PSbjOt9kJ2xW = 2131362347;
        SW7DcdpCmJfMam = 2131362186;
        TDf41MuFflO8DSpw8RU = 2131362182;
        ThH3jVhvvXQzhlO49 = 2131362153;
        Tt9Zc2snMv6cofvy4dyNyJS = 2131362428;
        UGIZ8cQRoFEBA1eLbb = 2131362179;
        V5rSVj0mKZNvxNekfGNQUrwa4XxL = 2131362177;
        VGkYSgE6c3 = 2131362425;
        YPjPPk0Zapnd51BG2nrRqfXDDm = 2131362117;
        YnwD8dNg1q70FGJI7 = 2131362139;
        ZaBRRZ4YrGNI09oiUar = 2131361938;
        cf6YP8jxlvVK8wjn = 2131362309;
        eWxyW8lzkTD32xOwFmWZuVR47sp = 2131362173;
        f6U4Q5ld8bo = 2131362429;
        flIBwuPptGBBR = 2131362335;
        gPY5eX5RN4DpMgbrZIf = 2131362426;
        hsw4L78SI3au6ghHPq1AVt4dHY0 = 2131362175;
        jsZAz7H5Eyh0HYTA9 = 2131362181;
        k3La6egKxzJPPSWALKav = 2131362346;
        kizKN02YNMB9drVXuok3vMAo78 = 2131362097;
        lL7JRABTPGfRdlRX1 = 2131362427;
        lT4C9we6nu2VWWe0WOsa = 2131362170;
        m94s02ea1QWZbxCrDQbuWMjcJYd6 = 2131362345;
        mWW7scAWkWg9m2RiOwv1mmT4z9 = 2131362180;
        nipnPqPlyV7U8bp5b = 2131362145;
        ppfYd0zECEG = 2131362199;
        qk3DLgVwaAGXgO6JgdqTkVukOfhF = 2131362172;
        sJBlpnmkjHZCtF = 2131362424;
        t324Xuga8aUV1dBXWlhGTGxEFRixA = 2131362135;
        tqs8xVMQBCrRT0ypE6 = 2131362142;
        vXkEkX5kkkdaN = 2131362174;
        wGXFrd3j0chmButIfhetGH = 2131362198;
        xqQXBuIpaIf = 2131362136;
        y1xKzeSOKxDgdUymW0dUzkhffB = 2131362192;
        yAMOnnYLeLKZmzFx1O = 2131362120;
        z9llHzBG4pRJndqTs19Wz = 2131362187;
        zAkkA37loNTdlz3r = 2131362140;
    }
    /**
     * These fields have no initializer on the declaration, so they are not compile-time constants.
     * Callers read them at run time instead of having the number copied in, and they cannot serve
     * as switch case labels.
     */
    public static final int DcuXm0fqlEL55sOP;
    public static final int EywM2vENaIRDuE2XCUfqI7J5uiI9;
    public static final int GLZa4o3Dr81U8zk7w0UYDEyY;
    public static final int HeBT6SqSNjqsOKRfgr8sy2NYkrSt2;
    public static final int IMA5opEX4JQ0VWUhr8980nC;
    public static final int JrOxIiqDUp3DlenSlzck3zq1rx;
    public static final int JtiDYc7cN79b;
    public static final int LJuCkFofqWtJXs;
    public static final int LvaH02U7RylGTbGKlSRidI7a0;
    public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00;
    public static final int O9W28yhm61;
    public static final int P2jxZCwN3z2qDH;
    public static final int PSbjOt9kJ2xW;
    public static final int SW7DcdpCmJfMam;
    public static final int TDf41MuFflO8DSpw8RU;
    public static final int ThH3jVhvvXQzhlO49;
    public static final int Tt9Zc2snMv6cofvy4dyNyJS;
    public static final int UGIZ8cQRoFEBA1eLbb;
    public static final int V5rSVj0mKZNvxNekfGNQUrwa4XxL;
    public static final int VGkYSgE6c3;
    public static final int YPjPPk0Zapnd51BG2nrRqfXDDm;
    public static final int YnwD8dNg1q70FGJI7;
    public static final int ZaBRRZ4YrGNI09oiUar;
    public static final int cf6YP8jxlvVK8wjn;
    public static final int eWxyW8lzkTD32xOwFmWZuVR47sp;
    public static final int f6U4Q5ld8bo;
    public static final int flIBwuPptGBBR;
    public static final int gPY5eX5RN4DpMgbrZIf;
    public static final int hsw4L78SI3au6ghHPq1AVt4dHY0;
    public static final int jsZAz7H5Eyh0HYTA9;
    public static final int k3La6egKxzJPPSWALKav;
    public static final int kizKN02YNMB9drVXuok3vMAo78;
    public static final int lL7JRABTPGfRdlRX1;
    public static final int lT4C9we6nu2VWWe0WOsa;
    public static final int m94s02ea1QWZbxCrDQbuWMjcJYd6;
    public static final int mWW7scAWkWg9m2RiOwv1mmT4z9;
    public static final int nipnPqPlyV7U8bp5b;
    public static final int ppfYd0zECEG;
    public static final int qk3DLgVwaAGXgO6JgdqTkVukOfhF;
    public static final int sJBlpnmkjHZCtF;
    public static final int t324Xuga8aUV1dBXWlhGTGxEFRixA;
    public static final int tqs8xVMQBCrRT0ypE6;
    public static final int vXkEkX5kkkdaN;
    public static final int wGXFrd3j0chmButIfhetGH;
    public static final int xqQXBuIpaIf;
    public static final int y1xKzeSOKxDgdUymW0dUzkhffB;
    public static final int yAMOnnYLeLKZmzFx1O;
    public static final int z9llHzBG4pRJndqTs19Wz;
    /**
     * Names repeat across the sibling classes with different values: MSRAyZ6hkJeT89wRcbojMX70QfV00
     * is 2131361922 here but 2131558439 in R$layout, so a caller must take the field from the
     * class that matches where the number is used.
     */
    public static final int zAkkA37loNTdlz3r;
}
