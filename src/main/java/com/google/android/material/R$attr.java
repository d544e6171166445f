/*
 * Declares thirty-nine public int constants, each valued between 2130968646 and 2130969517, and
 * nothing else. Many of these field names also appear in the sibling classes of this package with
 * other values, so a name is meaningful only together with the class that holds it.
 */
package com.google.android.material;

/**
 * Callers read these fields statically, and no method in the class itself uses them.
 */
public final class R$attr {
   /**
    * Each field is static final and set from a literal, so javac copies its value into every class
    * that reads it. A changed number here takes effect elsewhere only after those classes are
    * recompiled.
    */
   public static final int DcuXm0fqlEL55sOP = 2130968689;
   public static final int EywM2vENaIRDuE2XCUfqI7J5uiI9 = 2130969396;
   public static final int GLZa4o3Dr81U8zk7w0UYDEyY = 2130969393;
   public static final int HeBT6SqSNjqsOKRfgr8sy2NYkrSt2 = 2130969215;
   public static final int IMA5opEX4JQ0VWUhr8980nC = 2130968795;
   public static final int JrOxIiqDUp3DlenSlzck3zq1rx = 2130968808;
   public static final int JtiDYc7cN79b = 2130968687;
   public static final int LvaH02U7RylGTbGKlSRidI7a0 = 2130969441;
   public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2130968646;
   public static final int O9W28yhm61 = 2130968726;
   public static final int SW7DcdpCmJfMam = 2130969394;
   public static final int TDf41MuFflO8DSpw8RU = 2130969317;
   public static final int ThH3jVhvvXQzhlO49 = 2130968941;
   public static final int UGIZ8cQRoFEBA1eLbb = 2130969216;
   public static final int V5rSVj0mKZNvxNekfGNQUrwa4XxL = 2130969210;
   public static final int YPjPPk0Zapnd51BG2nrRqfXDDm = 2130968754;
   public static final int YnwD8dNg1q70FGJI7 = 2130968800;
   public static final int ZaBRRZ4YrGNI09oiUar = 2130968666;
   /**
    * Fields are listed in ASCII order of their names, with uppercase before lowercase. That order
    * has no bearing on the values: this one at 2130969481 follows one at 2130968666 and precedes
    * one at 2130969173.
    */
   public static final int cf6YP8jxlvVK8wjn = 2130969481;
   public static final int eWxyW8lzkTD32xOwFmWZuVR47sp = 2130969173;
   public static final int flIBwuPptGBBR = 2130969514;
   public static final int hsw4L78SI3au6ghHPq1AVt4dHY0 = 2130969198;
   public static final int jsZAz7H5Eyh0HYTA9 = 2130969258;
   public static final int kizKN02YNMB9drVXuok3vMAo78 = 2130968739;
   public static final int lT4C9we6nu2VWWe0WOsa = 2130968942;
   public static final int m94s02ea1QWZbxCrDQbuWMjcJYd6 = 2130969517;
   public static final int mWW7scAWkWg9m2RiOwv1mmT4z9 = 2130969256;
   public static final int nipnPqPlyV7U8bp5b = 2130968939;
   public static final int ppfYd0zECEG = 2130969477;
   public static final int qk3DLgVwaAGXgO6JgdqTkVukOfhF = 2130969070;
   public static final int t324Xuga8aUV1dBXWlhGTGxEFRixA = 2130968791;
   public static final int tqs8xVMQBCrRT0ypE6 = 2130968804;
   public static final int vXkEkX5kkkdaN = 2130969197;
   public static final int wGXFrd3j0chmButIfhetGH = 2130969461;
   public static final int xqQXBuIpaIf = 2130968792;
   public static final int y1xKzeSOKxDgdUymW0dUzkhffB = 2130969397;
   public static final int yAMOnnYLeLKZmzFx1O = 2130968767;
   public static final int z9llHzBG4pRJndqTs19Wz = 2130969395;
   public static final int zAkkA37loNTdlz3r = 2130968801;

   /**
    * As the private and sole constructor, it makes the class impossible to instantiate from
    * outside, leaving it as a holder of constants only.
    */
   private R$attr() {
   }
}
