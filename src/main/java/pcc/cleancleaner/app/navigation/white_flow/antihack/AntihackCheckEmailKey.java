/*
 * Navigation key for the antihack check email screen: Companion.create returns a new
 * AutoValue_AntihackCheckEmailKey, a Parcelable with no fields, and createDestination returns a
 * fresh AntihackCheckEmailDestination on each call.
 */
package pcc.cleancleaner.app.navigation.white_flow.antihack;

import kotlin.jvm.internal.DefaultConstructorMarker;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

import antihack.AntihackCheckEmailDestination;

public abstract class AntihackCheckEmailKey extends BaseKey {
  public static final AntihackCheckEmailKey.Companion Companion = new AntihackCheckEmailKey.Companion(null);

  @Override
  protected BaseFragment createDestination() {
    return new AntihackCheckEmailDestination();
  }

  public static final class Companion {
    /**
     * Every call makes a new key object; there are no parameters to check.
     */
    public final AntihackCheckEmailKey create() {
      return new AutoValue_AntihackCheckEmailKey();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
