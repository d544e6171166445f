/*
 * Navigation key for the subs screen: Companion.create hands out a new AutoValue_SubsKey, and the
 * createDestination override builds a fresh SubsDestination fragment on every call, passing it no
 * data.
 */
package pcc.cleancleaner.app.navigation.general_flow;

import generalflow.SubsDestination;

import kotlin.jvm.internal.DefaultConstructorMarker;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class SubsKey extends BaseKey {
  public static final SubsKey.Companion Companion = new SubsKey.Companion(null);

  @Override
  protected BaseFragment createDestination() {
    return new SubsDestination();
  }

  public static final class Companion {
    public final SubsKey create() {
      return new AutoValue_SubsKey();
    }

    private Companion() {
    }

    /**
     * The DefaultConstructorMarker argument is ignored; passing null, as the Companion field does,
     * just reaches the private constructor.
     */
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
