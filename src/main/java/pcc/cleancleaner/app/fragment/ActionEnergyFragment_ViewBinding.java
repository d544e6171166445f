/*
 * Binds ActionEnergyFragment's four view fields by id from the inflated view and clears them again
 * on unbind.
 */
package pcc.cleancleaner.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pcc.cleancleaner.app.R;

public class ActionEnergyFragment_ViewBinding implements Unbinder {

  private ActionEnergyFragment target;

  public ActionEnergyFragment_ViewBinding(ActionEnergyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.applyButton =
        Utils.findRequiredViewAsType(source, R.id.apply_Id, "field 'applyButton'", Button.class);
    target.minutesText =
        Utils.findRequiredViewAsType(source, R.id.minutes_Id, "field 'minutesText'", TextView.class);
    target.minutes =
        Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", TextView.class);
    target.increaseText =
        Utils.findRequiredViewAsType(source, R.id.increaseText, "field 'increaseText'", TextView.class);
  }

    @Override
    public void unbind() {
        ActionEnergyFragment target = this.target;
        // A second unbind call throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views.
        target.applyButton = null;
        target.minutesText = null;
        target.minutes = null;
        target.increaseText = null;
    }
}
