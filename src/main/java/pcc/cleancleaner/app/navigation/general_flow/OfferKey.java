/*
 * Navigation key for the offer screen: Companion.create returns a new AutoValue_OfferKey, and the
 * createDestination override of BaseKey returns a new OfferDestination on each call.
 */
package pcc.cleancleaner.app.navigation.general_flow;

import generalflow.OfferDestination;

import kotlin.jvm.internal.DefaultConstructorMarker;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class OfferKey extends BaseKey {
  /**
   * Shared entry point for creating keys; the null marker argument only selects the public
   * constructor, which delegates to the private one.
   */
  public static final OfferKey.Companion Companion = new OfferKey.Companion(null);

  @Override
  protected BaseFragment createDestination() {
    return new OfferDestination();
  }

  public static final class Companion {
    public final OfferKey create() {
      return new AutoValue_OfferKey();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
