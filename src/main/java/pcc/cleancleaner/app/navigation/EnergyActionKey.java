/*
 * Navigation key for the energy action screen. create builds the parcelable value class, and
 * createFragment returns an ActionEnergyFragment with a fixed action id and the key's mode in its
 * arguments.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Bundle;

import pcc.cleancleaner.app.fragment.ActionEnergyFragment;

public abstract class EnergyActionKey extends BaseKey {

    public static EnergyActionKey create(String mode) {
        return new AutoValue_EnergyActionKey(mode);
    }

    public abstract String getMode();

    @Override
    protected BaseFragment createFragment() {
        ActionEnergyFragment actionEnergyFragment = new ActionEnergyFragment();

        Bundle args = new Bundle();
        // The id is the same for every energy key, so only "mode" differs between fragments built
        // from different EnergyActionKey values.
        args.putString("id", "Energy_Id_Action");
        args.putString("mode", getMode());

        actionEnergyFragment.setArguments(args);
        return actionEnergyFragment;
    }
}
