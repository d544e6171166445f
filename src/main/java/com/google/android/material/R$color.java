/*
 * Lists sixteen int constants from 2131099736 to 2131099870 for other code to read statically; it
 * contains no logic.
 */
package com.google.android.material;

public final class R$color {
   /**
    * This name is also used for a field in each of the other four classes here, with a different
    * value each time, so code must reference the right class and not just the name.
    */
   public static final int DcuXm0fqlEL55sOP = 2131099769;
   public static final int IMA5opEX4JQ0VWUhr8980nC = 2131099813;
   public static final int JrOxIiqDUp3DlenSlzck3zq1rx = 2131099867;
   public static final int JtiDYc7cN79b = 2131099768;
   public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2131099736;
   public static final int O9W28yhm61 = 2131099770;
   public static final int YPjPPk0Zapnd51BG2nrRqfXDDm = 2131099809;
   public static final int YnwD8dNg1q70FGJI7 = 2131099818;
   public static final int ZaBRRZ4YrGNI09oiUar = 2131099764;
   public static final int kizKN02YNMB9drVXuok3vMAo78 = 2131099771;
   public static final int nipnPqPlyV7U8bp5b = 2131099870;
   public static final int t324Xuga8aUV1dBXWlhGTGxEFRixA = 2131099811;
   public static final int tqs8xVMQBCrRT0ypE6 = 2131099866;
   public static final int xqQXBuIpaIf = 2131099812;
   public static final int yAMOnnYLeLKZmzFx1O = 2131099810;
   public static final int zAkkA37loNTdlz3r = 2131099847;

   /**
    * The private constructor blocks instantiation from outside the class.
    */
   private R$color() {
   }
}
