/*
 * Supplies seventy-one int constants, the largest set among these classes, with values between
 * 2131165298 and 2131165568. Nothing here computes anything: other code references a field by name
 * and receives its number. Because every field is a constant variable, each can serve as a switch
 * case label, and its value is inlined wherever it is used.
 */
package com.google.android.material;

/**
 * The class is final and has only a private constructor, so it acts purely as a namespace for the
 * constants below.
 */
public final class R$dimen {
   public static final int CgA018JjCPkgHiVM9kfHX8RlNvO = 2131165550;
   public static final int DcuXm0fqlEL55sOP = 2131165303;
   public static final int EywM2vENaIRDuE2XCUfqI7J5uiI9 = 2131165387;
   /**
    * Declaration order follows the ASCII order of the names, not the values: this field at
    * 2131165505 sits between one at 2131165387 and one at 2131165537.
    */
   public static final int F16Dl4vBK9Dd = 2131165505;
   public static final int FMCS82ikk8zInm8amqrzXz = 2131165537;
   public static final int FTjCsOQ7kxnQxED2Ru4iz2m72i = 2131165484;
   public static final int GLZa4o3Dr81U8zk7w0UYDEyY = 2131165384;
   public static final int HeBT6SqSNjqsOKRfgr8sy2NYkrSt2 = 2131165379;
   public static final int IMA5opEX4JQ0VWUhr8980nC = 2131165317;
   public static final int JrOxIiqDUp3DlenSlzck3zq1rx = 2131165337;
   public static final int JtiDYc7cN79b = 2131165300;
   public static final int K0RISqIutPA = 2131165560;
   public static final int L12O2MoHK2Jcs7hFyyipl9dpSqI = 2131165517;
   public static final int LJuCkFofqWtJXs = 2131165439;
   public static final int LvaH02U7RylGTbGKlSRidI7a0 = 2131165397;
   /**
    * Holds the lowest value in this class, 2131165298, even though fifteen fields are declared
    * before it.
    */
   public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2131165298;
   public static final int O9W28yhm61 = 2131165304;
   public static final int OfmbViQ2veJk9 = 2131165561;
   public static final int P2jxZCwN3z2qDH = 2131165460;
   public static final int POEtyfhcZJbKKAh38SUqqF8EPh = 2131165549;
   public static final int PRyidtwwmfO = 2131165483;
   public static final int PSbjOt9kJ2xW = 2131165437;
   public static final int PUZwq7WWGi9Fa8Jze = 2131165546;
   public static final int SW7DcdpCmJfMam = 2131165385;
   public static final int TDf41MuFflO8DSpw8RU = 2131165383;
   public static final int ThH3jVhvvXQzhlO49 = 2131165341;
   public static final int Tt9Zc2snMv6cofvy4dyNyJS = 2131165458;
   public static final int UGIZ8cQRoFEBA1eLbb = 2131165380;
   public static final int V5rSVj0mKZNvxNekfGNQUrwa4XxL = 2131165378;
   public static final int VGkYSgE6c3 = 2131165444;
   public static final int YPjPPk0Zapnd51BG2nrRqfXDDm = 2131165306;
   public static final int YnwD8dNg1q70FGJI7 = 2131165318;
   public static final int ZaBRRZ4YrGNI09oiUar = 2131165299;
   public static final int bwt53pQRDyfNhan1lEdc = 2131165563;
   public static final int cf6YP8jxlvVK8wjn = 2131165403;
   public static final int dIZiHJwqfxTsV9zwKgeYSuB = 2131165562;
   public static final int eWxyW8lzkTD32xOwFmWZuVR47sp = 2131165364;
   public static final int erqNNIsMPgfH = 2131165461;
   public static final int f6U4Q5ld8bo = 2131165459;
   public static final int flIBwuPptGBBR = 2131165404;
   public static final int gPY5eX5RN4DpMgbrZIf = 2131165445;
   public static final int hsw4L78SI3au6ghHPq1AVt4dHY0 = 2131165366;
   public static final int i49FDQHoWBt8eJG9xCKzHr = 2131165526;
   public static final int jsZAz7H5Eyh0HYTA9 = 2131165382;
   public static final int k3La6egKxzJPPSWALKav = 2131165436;
   public static final int kEE6Jc6UPfP00bqkijGrD = 2131165542;
   public static final int kizKN02YNMB9drVXuok3vMAo78 = 2131165305;
   public static final int lC8G3aFuH2UGuFywWdd = 2131165540;
   public static final int lL7JRABTPGfRdlRX1 = 2131165457;
   public static final int lT4C9we6nu2VWWe0WOsa = 2131165343;
   public static final int m94s02ea1QWZbxCrDQbuWMjcJYd6 = 2131165405;
   public static final int mSQVNQ1B4x = 2131165557;
   public static final int mWW7scAWkWg9m2RiOwv1mmT4z9 = 2131165381;
   public static final int nLdfe4psCgPJM36LXipuOM = 2131165486;
   public static final int nipnPqPlyV7U8bp5b = 2131165338;
   /**
    * Holds the highest value in this class, 2131165568, even though it is declared after fields
    * with lower values such as 2131165563.
    */
   public static final int oBqiBtiNP0B33naiUWJTmtkTZ = 2131165568;
   public static final int pKuqRW8wricrqGmvP4xhC5qIKa = 2131165548;
   public static final int ppfYd0zECEG = 2131165399;
   public static final int qk3DLgVwaAGXgO6JgdqTkVukOfhF = 2131165344;
   public static final int sJBlpnmkjHZCtF = 2131165443;
   public static final int skWRCBuBU7tmrg = 2131165531;
   public static final int t324Xuga8aUV1dBXWlhGTGxEFRixA = 2131165309;
   public static final int tqs8xVMQBCrRT0ypE6 = 2131165328;
   public static final int vXkEkX5kkkdaN = 2131165365;
   public static final int wGXFrd3j0chmButIfhetGH = 2131165398;
   public static final int xqQXBuIpaIf = 2131165313;
   public static final int y1xKzeSOKxDgdUymW0dUzkhffB = 2131165396;
   public static final int yAMOnnYLeLKZmzFx1O = 2131165308;
   public static final int z9llHzBG4pRJndqTs19Wz = 2131165386;
   public static final int zAkkA37loNTdlz3r = 2131165323;
   public static final int zIjWLrMa3veGO9ef7o3YUhnB = 2131165552;

   /**
    * This sole constructor is private, so the class cannot be instantiated from outside.
    */
   private R$dimen() {
   }
}
