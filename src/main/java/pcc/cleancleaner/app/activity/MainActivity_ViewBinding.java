/*
 * Assigns fourteen MainActivity view fields from views found by id under the given root, and
 * unbind sets all of them back to null. The constructor throws if any id is missing or its view is
 * not of the requested type. unbind clears target first, so a second unbind throws
 * IllegalStateException. Each field here must exist in MainActivity with a matching name and a
 * compatible type. Several field names differ from their ids, so search by id when tracing a view.
 */
package pcc.cleancleaner.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import pcc.cleancleaner.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The field is typed as the general ViewGroup, so the container in the layout can be any
        // layout class.
        target.mainFragmentContainer = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'mainFragmentContainer'", ViewGroup.class);
        // bannerView is taken from the adView id, not an id named after the field.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'bannerView'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", ImageView.class);
        target.splashProgressBar = Utils.findRequiredViewAsType(source, R.id.splash_progress_bar, "field 'splashProgressBar'", ProgressBar.class);
        target.splashProgressText = Utils.findRequiredViewAsType(source, R.id.splash_progress_text, "field 'splashProgressText'", TextView.class);
        // This is a ConstraintLayout Group, which sets the visibility of all its referenced views
        // together.
        target.splashGroup = Utils.findRequiredViewAsType(source, R.id.splash_group, "field 'splashGroup'", Group.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.toolbarTimer = Utils.findRequiredViewAsType(source, R.id.toolbar_timer, "field 'toolbarTimer'", TextView.class);
        // The field name toolbarTitile must match MainActivity's field exactly, so renaming it
        // means changing both files.
        target.toolbarTitile = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitile'", TextView.class);
        // settingsButton is looked up by finish_setting_button.
        target.settingsButton = Utils.findRequiredViewAsType(source, R.id.finish_setting_button, "field 'settingsButton'", ImageView.class);
        target.toolbarGroup = Utils.findRequiredViewAsType(source, R.id.toolbar_group, "field 'toolbarGroup'", RelativeLayout.class);
        // premium is bound to clean_done_premium and must be a LinearLayout in the layout.
        target.premium = Utils.findRequiredViewAsType(source, R.id.clean_done_premium, "field 'premium'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;

        // Setting each field to null drops MainActivity's references to the views after unbind.
        target.mainFragmentContainer = null;
        target.bannerView = null;
        target.toolbar = null;
        target.splashImage = null;
        target.splashProgressBar = null;
        target.splashProgressText = null;
        target.splashGroup = null;
        target.navView = null;
        target.drawerLayout = null;
        target.toolbarTimer = null;
        target.toolbarTitile = null;
        target.settingsButton = null;
        target.toolbarGroup = null;
        target.premium = null;
    }
}
