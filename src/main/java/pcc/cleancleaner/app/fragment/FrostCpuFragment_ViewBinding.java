/*
 * Binds FrostCpuFragment's view fields from its inflated layout and clears them again. The
 * constructor fills every field at once; unbind nulls the same fields and may run only once.
 */
package pcc.cleancleaner.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pcc.cleancleaner.app.R;

public class FrostCpuFragment_ViewBinding implements Unbinder {
  private FrostCpuFragment target;

  public FrostCpuFragment_ViewBinding(FrostCpuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.frostButton = Utils.findRequiredViewAsType(source, R.id.frost_button, "field 'frostButton'", Button.class);
    target.temperatureN = Utils.findRequiredViewAsType(source, R.id.temperature_cpu, "field 'temperatureN'", TextView.class);
    target.temperatureText = Utils.findRequiredViewAsType(source, R.id.temperature_cpu_text, "field 'temperatureText'", TextView.class);
    target.coolingProgressBack = Utils.findRequiredViewAsType(source, R.id.progress_back_cooling, "field 'coolingProgressBack'", ImageView.class);
    // The top spacer comes from its own id, spacer_top_cooling, and not from the id on the field's
    // annotation.
    target.progressBarTopGuidelineCooling = Utils.findRequiredViewAsType(source, R.id.spacer_top_cooling, "field 'progressBarTopGuidelineCooling'", Space.class);
    target.progressBarBottomGuidelineCooling = Utils.findRequiredViewAsType(source, R.id.spacer_bottom_cooling, "field 'progressBarBottomGuidelineCooling'", Space.class);
    target.backgroundCooling = Utils.findRequiredViewAsType(source, R.id.background_cooling, "field 'backgroundCooling'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes any second unbind hit the
    // IllegalStateException below.
    FrostCpuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be garbage-collected while the fragment
    // lives on.
    target.frostButton = null;
    target.temperatureN = null;
    target.temperatureText = null;
    target.coolingProgressBack = null;
    target.progressBarTopGuidelineCooling = null;
    target.progressBarBottomGuidelineCooling = null;
    target.backgroundCooling = null;
  }
}
