/*
 * Holds eight int constants from 2131230892 to 2131231000 that other code reads by name; the
 * private constructor keeps the class from being instantiated.
 */
package com.google.android.material;

public final class R$drawable {
   public static final int DcuXm0fqlEL55sOP = 2131230967;
   public static final int JtiDYc7cN79b = 2131230965;
   public static final int MSRAyZ6hkJeT89wRcbojMX70QfV00 = 2131230892;
   public static final int O9W28yhm61 = 2131230989;
   public static final int YPjPPk0Zapnd51BG2nrRqfXDDm = 2131230992;
   public static final int ZaBRRZ4YrGNI09oiUar = 2131230896;
   public static final int kizKN02YNMB9drVXuok3vMAo78 = 2131230990;
   public static final int yAMOnnYLeLKZmzFx1O = 2131231000;

   private R$drawable() {
   }
}
