/*
 * Robolectric tests of language choice and Back handling in MainActivity. Screens are tracked as a
 * simple-stack history of keys, so the tests check Navigator's history alongside the fragment on
 * top. Each navigating call is followed by Screens.idle() before anything is checked. The @After
 * method restores the JVM-wide default locale, so a locale chosen in one test does not carry into
 * the next.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.zhuinden.simplestack.navigator.Navigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.fragment.ActionEnergyFragment;
import pcc.cleancleaner.app.fragment.ActionFragment;
import pcc.cleancleaner.app.fragment.MainFragment;
import pcc.cleancleaner.app.fragment.OfferFragment;
import pcc.cleancleaner.app.navigation.MainKey;
import pcc.cleancleaner.app.navigation.OfferKey;
import pcc.cleancleaner.app.navigation.SubsKey;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @After
    public void englishAgain() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void choosingALanguageBringsTheScreenBackInIt() {
        ActivityController<MainActivity> controller = Screens.launch();
        // The finish_setting_button leads to the list dialog read here, whose second entry must be
        // Russian.
        controller.get().findViewById(R.id.finish_setting_button).performClick();
        Screens.idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Русский (ru)", dialog.getListView().getAdapter().getItem(1).toString());
        // Clicking position 1 picks Russian, and recreate() rebuilds the activity so the new
        // locale is loaded.
        dialog.getListView().performItemClick(null, 1, 1);
        controller.recreate();
        Screens.idle();

        MainActivity again = controller.get();
        // The choice is kept in the "MyLanguage" preferences as country "RU", and the rebuilt
        // toolbar shows the Russian boost title.
        assertEquals("RU", again.getSharedPreferences("MyLanguage", 0).getString("country", null));
        assertEquals("Ускорение", ((TextView) again.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void backLeavesAToolScreenAndTheOfferForTheMainScreen() {
        MainActivity activity = Screens.launch().get();
        // postEnergyAction opens the energy action screen on top, and Back must return to the main
        // screen.
        activity.postEnergyAction("normal");
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof ActionEnergyFragment);
        activity.onBackPressed();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof MainFragment);

        // The offer and the plans go on top of the main screen, and back leaves it alone again.
        activity.openOfferIfNotPremium();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof OfferFragment);
        // The history must be exactly main then offer, so the offer was pushed on top of main and
        // did not replace it.
        assertEquals(List.of(MainKey.create(), OfferKey.create()), Navigator.getBackstack(activity).getHistory());
        activity.onBackPressed();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof MainFragment);
        assertEquals(List.of(MainKey.create()), Navigator.getBackstack(activity).getHistory());
        // Back from the offer pops to the main screen and does not finish the activity.
        assertFalse(activity.isFinishing());
        // The subscriptions screen is pushed on top of main in the same way.
        activity.openSubscriptionsDelayed();
        Screens.idle();
        assertEquals(List.of(MainKey.create(), SubsKey.create()), Navigator.getBackstack(activity).getHistory());

        // While its progress runs, the action screen takes Back itself and stays.
        activity.postAction("energy_Id_String", false);
        Screens.idle();
        activity.onBackPressed();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof ActionFragment);
    }

    @Test
    public void backDuringAFragmentSwitchIsIgnored() {
        MainActivity activity = Screens.launch().get();
        activity.postEnergyAction("normal");
        Screens.idle();
        // Once prepareFragmentSwitch has run, a Back press must leave the energy screen on top.
        activity.prepareFragmentSwitch();
        activity.onBackPressed();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof ActionEnergyFragment);
    }
}
