/*
 * Navigation key that carries a WhiteStepperWork.ProcessData to the Wi-Fi security result screen.
 * Companion.create passes the data to GUOt3nPhNBmuG.isihuRE9LaOiFjP9l0U with the label "data",
 * then wraps it in AutoValue_WiFiSecurityResultKey; createDestination later builds a
 * WiFiSecurityResultDestination and hands it the same data.
 */
package pcc.cleancleaner.app.navigation.white_flow;

import kotlin.jvm.internal.DefaultConstructorMarker;
import THNE54CInmrfTdJnkUEwYng6.GUOt3nPhNBmuG;

import base.BaseFragment;

import pcc.cleancleaner.app.fragment.white_flow.stepper.WhiteStepperWork;
import pcc.cleancleaner.app.navigation.BaseKey;

import wifisecurity.WiFiSecurityResultDestination;

public abstract class WiFiSecurityResultKey extends BaseKey {
  public static final WiFiSecurityResultKey.Companion Companion = new WiFiSecurityResultKey.Companion(null);

  /**
   * Supplied through the AutoValue subclass, whose writeToParcel also writes this value so it
   * survives a parcel round trip.
   */
  public abstract WhiteStepperWork.ProcessData getData();

  @Override
  protected BaseFragment createDestination() {
    WiFiSecurityResultDestination destination = new WiFiSecurityResultDestination();
    // The data is set before the fragment is returned; a key restored from a parcel passes on
    // whatever readValue produced.
    destination.setData(this.getData());
    return destination;
  }

  public static final class Companion {
    public final WiFiSecurityResultKey create(WhiteStepperWork.ProcessData data) {
      GUOt3nPhNBmuG.isihuRE9LaOiFjP9l0U(data, "data");
      return new AutoValue_WiFiSecurityResultKey(data);
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
