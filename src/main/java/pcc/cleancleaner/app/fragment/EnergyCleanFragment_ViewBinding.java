/*
 * Fills EnergyCleanFragment's ten view fields from the views with matching ids in the given
 * layout, and clears all ten in unbind. Utils.findRequiredViewAsType looks up each id in source
 * and checks the view's type. A layout that lacks any of these views therefore fails in the
 * constructor rather than at first use. Assignment order differs from the declarations, which is
 * harmless because each assignment stands alone.
 */
package pcc.cleancleaner.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pcc.cleancleaner.app.R;

public class EnergyCleanFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which needs it to clear the fields.
   */
  private EnergyCleanFragment target;

  public EnergyCleanFragment_ViewBinding(EnergyCleanFragment target, View source) {
    this.target = target;

    target.hoursWork = Utils.findRequiredViewAsType(source, R.id.hoursWork, "field 'hoursWork'", TextView.class);
    target.normalButton = Utils.findRequiredViewAsType(source, R.id.NormalButtonEnergy, "field 'normalButton'", Button.class);
    target.extremeButton = Utils.findRequiredViewAsType(source, R.id.ExtremeButtonEnergy, "field 'extremeButton'", Button.class);
    target.ultraButton = Utils.findRequiredViewAsType(source, R.id.ultraButtonEnergy, "field 'ultraButton'", Button.class);
    target.normalHourText = Utils.findRequiredViewAsType(source, R.id.textViewTimeNormal, "field 'normalHourText'", TextView.class);
    target.ultraHourText = Utils.findRequiredViewAsType(source, R.id.textViewTimeUltra, "field 'ultraHourText'", TextView.class);
    target.extremeHourText = Utils.findRequiredViewAsType(source, R.id.textViewTimeExtreme, "field 'extremeHourText'", TextView.class);
    target.progressBarTopGuidelineEnergy = Utils.findRequiredViewAsType(source, R.id.progressBarCenterLineEnergy, "field 'progressBarTopGuidelineEnergy'", Space.class);
    target.progressBarBottomGuidelineEnergy = Utils.findRequiredViewAsType(source, R.id.progressBarBottomLineEnergy, "field 'progressBarBottomGuidelineEnergy'", Space.class);
    target.backgroundEnergy = Utils.findRequiredViewAsType(source, R.id.imageViewBackMainEnergy, "field 'backgroundEnergy'", ImageView.class);
  }

  @Override
  public void unbind() {
    EnergyCleanFragment target = this.target;
    // A second unbind throws IllegalStateException because target is already null, so unbind may
    // run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views.
    target.hoursWork = null;
    target.normalButton = null;
    target.extremeButton = null;
    target.ultraButton = null;
    target.normalHourText = null;
    target.ultraHourText = null;
    target.extremeHourText = null;
    target.progressBarTopGuidelineEnergy = null;
    target.progressBarBottomGuidelineEnergy = null;
    target.backgroundEnergy = null;
  }
}
