/*
 * Navigation key for the main white screen: Companion.create returns a new AutoValue_MainWhiteKey,
 * and the createDestination override returns a new MainWhiteDestination on each call, with no data
 * set.
 */
package pcc.cleancleaner.app.navigation.white_flow;

import mainwhite.MainWhiteDestination;

import kotlin.jvm.internal.DefaultConstructorMarker;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class MainWhiteKey extends BaseKey {
  /**
   * Shared Companion instance used as the static entry point; its null marker argument only
   * selects the public constructor.
   */
  public static final MainWhiteKey.Companion Companion = new MainWhiteKey.Companion(null);

  @Override
  protected BaseFragment createDestination() {
    return new MainWhiteDestination();
  }

  public static final class Companion {
    public final MainWhiteKey create() {
      return new AutoValue_MainWhiteKey();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
