/*
 * Shows how many minutes a chosen battery-saving mode would add or take away, and applies that
 * mode on request. The mode comes from the "mode" argument as normal, extreme or ultra. While
 * started, the fragment listens to the shared BatterySource and turns each reported savings and
 * reduction into a signed minute count with a plural label. Pressing apply bumps a stored counter,
 * switches the mode and posts the energy action.
 */
package pcc.cleancleaner.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.cleaning.BatterySource;
import pcc.cleancleaner.app.navigation.BaseFragment;

public class ActionEnergyFragment extends BaseFragment {

  @BindView(R.id.apply_Id) Button applyButton;
  @BindView(R.id.minutes_Id) TextView minutesText;
  @BindView(R.id.minutes) TextView minutes;
  @BindView(R.id.increaseText) TextView increaseText;

  private BatterySource energyManager;

  SharedPreferences counterPrefs;
  SharedPreferences languagePrefs;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View stub = inflater.inflate(R.layout.action_energy_view, container, false);
    ButterKnife.bind(this, stub);

    // Clears the mode selection held in EnergyCleanFragment's static field each time this view is
    // built.
    EnergyCleanFragment.selectedMode = null;

    counterPrefs = getContext().getSharedPreferences("Counter_Id", Context.MODE_PRIVATE);
    languagePrefs = getContext().getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);

    App app = (App) getContext().getApplicationContext();
    energyManager = app.getBatterySource();

    applyButton.setOnClickListener(view-> {
      onApplyClicked(view);
    });
    return stub;
  }

  @Override
  public int getTitleRes() {
    return R.string.action_name_energy;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered under a fixed key here and removed by that key in onStop, so updates arrive only
    // between start and stop.
    energyManager.addListener("energyAction", (energy, reduction) -> {
      onEnergyChanged(energy, reduction);
    });
  }

  @Override
  public void onStop() {
    super.onStop();
    energyManager.removeListener("energyAction");
  }

  private void onEnergyChanged(BatterySource.Savings energy, int reduction) {

    String savings = getArguments().getString("mode");

    // A mode other than these three names leaves the texts unchanged.
    if (savings.equals("normal")) {
      showIncrease(
              energy.getNormalSaving() - reduction, minutesText, increaseText,
              minutes);
    }

    if (savings.equals("extreme")) {
      showIncrease(
              energy.getExtremeSaving() - reduction, minutesText, increaseText,
              minutes);
    }

    if (savings.equals("ultra")) {
      showIncrease(
              energy.getUltraSaving() - reduction, minutesText, increaseText,
              minutes);
    }
  }

  /**
   * Puts the absolute minute count in valueText and picks the title by sign; zero counts as a
   * gain.
   */
  private void showIncrease(int value, TextView valueText, TextView titleText,
                            TextView countText) {

    // The difference may be negative: for example, a normal saving of 30 with a reduction of 45
    // gives -15, shown as 15 under the minutes-back title.
    if (value >= 0) {
      valueText.setText("" + value);
      titleText.setText(R.string.minutes_action);
      setPluralText(value, countText);
    } else if (value < 0) {
      valueText.setText("" + Math.abs(value));
      titleText.setText(R.string.minutes_back_action);
      setPluralText(Math.abs(value), countText);
    }
  }

  private void applyEnergyMode(String action) {

    if (action.equals("normal")) {
      energyManager.setNormalMode();
    }
    if (action.equals("extreme")) {
      energyManager.setExtremeMode();
    }
    if (action.equals("ultra")) {
      energyManager.setUltraMode();
    }
  }

  private void setPluralText(int count, TextView text) {

    // The stored country overrides the device locale; only "RU" selects the Russian plural set,
    // and both sets are formatted with the count.
    String country = languagePrefs.getString("country", Locale.getDefault().getCountry());
    String action = getContext().getResources().getQuantityString(R.plurals.action_minute, count,
            count);
    String actionRu = getContext().getResources().getQuantityString(R.plurals.action_minute_ru,
            count, count);
    if (country.equals("RU")) {
      text.setText(actionRu);
    } else {
      text.setText(action);
    }
  }

  private void onApplyClicked(View view) {

    // When getActivity returns null, nothing happens, not even the counter increment.
    if (getActivity() == null) {
      return;
    }
    // commit writes the incremented counter synchronously before the mode is applied; a first
    // press stores 1.
    int counterValue = counterPrefs.getInt("Counter", 0);
    SharedPreferences.Editor counterEditor = counterPrefs.edit();
    counterEditor.putInt("Counter", ++counterValue);
    counterEditor.commit();

    String action = getArguments().getString("mode");
    applyEnergyMode(action);
    // Reports the energy action with false to the main activity after the mode has changed.
    getMainActivity().postAction("energy_Id_String", false);
  }
}
