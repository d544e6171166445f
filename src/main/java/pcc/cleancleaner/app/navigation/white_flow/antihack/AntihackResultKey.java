/*
 * Navigation key for the antihack result screen: Companion.create builds an
 * AutoValue_AntihackResultKey, and createDestination returns a new AntihackResultDestination on
 * each call.
 */
package pcc.cleancleaner.app.navigation.white_flow.antihack;

import kotlin.jvm.internal.DefaultConstructorMarker;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

import antihack.AntihackResultDestination;

public abstract class AntihackResultKey extends BaseKey {
   public static final AntihackResultKey.Companion Companion = new AntihackResultKey.Companion(null);

   @Override
   protected BaseFragment createDestination() {
      return new AntihackResultDestination();
   }

   public static final class Companion {
      /**
       * Declared to return BaseKey, so callers receive the key typed as BaseKey rather than
       * AntihackResultKey.
       */
      public final BaseKey create() {
         return new AutoValue_AntihackResultKey();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
