/*
 * Binds the twelve views of SubsFragment's layout into its fields and clears them on unbind.
 * ButterKnife.bind(this, view) in the fragment's onCreateView creates this binding, so every field
 * is set before the fragment wires its listeners. unbind may be called only once.
 */
package pcc.cleancleaner.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import pcc.cleancleaner.app.R;

public class SubsFragment_ViewBinding implements Unbinder {
    private SubsFragment target;

    /**
     * findRequiredViewAsType throws if an id is absent from the layout or its view has another
     * type. A layout change that renames or retypes any of these views therefore fails here at
     * bind time, not later with a null.
     */
    public SubsFragment_ViewBinding(SubsFragment target, View source) {
        this.target = target;

        target.close = Utils.findRequiredViewAsType(source, R.id.subs_close, "field 'close'", ImageView.class);
        target.subsButton = Utils.findRequiredViewAsType(source, R.id.subs_button, "field 'subsButton'", Button.class);
        target.weeklyPrice = Utils.findRequiredViewAsType(source, R.id.weekly_price, "field 'weeklyPrice'", TextView.class);
        target.weekGroup = Utils.findRequiredViewAsType(source, R.id.week_group, "field 'weekGroup'", ConstraintLayout.class);
        target.weekRadioButton = Utils.findRequiredViewAsType(source, R.id.week_radio_button, "field 'weekRadioButton'", AppCompatRadioButton.class);
        target.yearlyPrice = Utils.findRequiredViewAsType(source, R.id.yearly_price, "field 'yearlyPrice'", TextView.class);
        target.yearlyGroup = Utils.findRequiredViewAsType(source, R.id.yearly_group, "field 'yearlyGroup'", ConstraintLayout.class);
        target.yearRadioButton = Utils.findRequiredViewAsType(source, R.id.year_radio_button, "field 'yearRadioButton'", AppCompatRadioButton.class);
        target.termText = Utils.findRequiredViewAsType(source, R.id.term_text, "field 'termText'", TextView.class);
        target.privacyText = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'privacyText'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        SubsFragment target = this.target;
        // target is nulled before the fields, so a repeated call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the fragment's references to the old view tree, and these fields cannot be
        // used until the next bind.
        target.close = null;
        target.subsButton = null;
        target.weeklyPrice = null;
        target.weekGroup = null;
        target.weekRadioButton = null;
        target.yearlyPrice = null;
        target.yearlyGroup = null;
        target.yearRadioButton = null;
        target.termText = null;
        target.privacyText = null;
        target.pager = null;
        target.tabLayout = null;
    }
}
