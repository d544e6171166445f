/*
 * Holds twelve public int constants, valued from 2130837505 to 2130837523, which other code reads
 * by name; there is no logic or state.
 */
package com.google.android.material;

public final class R$animator {
   public static final int DcuXm0fqlEL55sOP = 2130837508;
   public static final int IMA5opEX4JQ0VWUhr8980nC = 2130837522;
   public static final int JtiDYc7cN79b = 2130837507;
   public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2130837505;
   public static final int O9W28yhm61 = 2130837509;
   public static final int YPjPPk0Zapnd51BG2nrRqfXDDm = 2130837515;
   public static final int YnwD8dNg1q70FGJI7 = 2130837523;
   public static final int ZaBRRZ4YrGNI09oiUar = 2130837506;
   public static final int kizKN02YNMB9drVXuok3vMAo78 = 2130837510;
   public static final int t324Xuga8aUV1dBXWlhGTGxEFRixA = 2130837517;
   public static final int xqQXBuIpaIf = 2130837518;
   public static final int yAMOnnYLeLKZmzFx1O = 2130837516;

   /**
    * This is the only constructor, and it is private on a final class, so no instance or subclass
    * can be made outside the class and the fields are reached only statically.
    */
   private R$animator() {
   }
}
