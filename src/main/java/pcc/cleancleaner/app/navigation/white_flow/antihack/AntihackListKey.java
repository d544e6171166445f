/*
 * Navigation key for the antihack list screen: the Companion factory builds an
 * AutoValue_AntihackListKey, and the createDestination override returns a new
 * AntihackListDestination with no data passed.
 */
package pcc.cleancleaner.app.navigation.white_flow.antihack;

import kotlin.jvm.internal.DefaultConstructorMarker;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

import antihack.AntihackListDestination;

public abstract class AntihackListKey extends BaseKey {
  public static final AntihackListKey.Companion Companion = new AntihackListKey.Companion(null);

  @Override
  protected BaseFragment createDestination() {
    return new AntihackListDestination();
  }

  public static final class Companion {
    public final AntihackListKey create() {
      return new AutoValue_AntihackListKey();
    }

    private Companion() {
    }

    /**
     * Public constructor taking a DefaultConstructorMarker that is ignored; the static Companion
     * field calls it with null.
     */
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
