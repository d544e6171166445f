/*
 * Fills ActionFragment's four view fields with views looked up by id in the given layout, and
 * clears them again in unbind. Utils.findRequiredViewAsType fails in the constructor when a view
 * is absent or has another type.
 */
package pcc.cleancleaner.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pcc.cleancleaner.app.R;

public class ActionFragment_ViewBinding implements Unbinder {
  private ActionFragment target;

  public ActionFragment_ViewBinding(ActionFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'actionBar'", CircularProgressIndicator.class);
    target.backgroundAction = Utils.findRequiredViewAsType(source, R.id.imageViewBackAction, "field 'backgroundAction'", ImageView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.progressBarBack = Utils.findRequiredViewAsType(source, R.id.progress_bar_back, "field 'progressBarBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActionFragment target = this.target;
    // unbind works only once: target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.backgroundAction = null;
    target.progressText = null;
    target.progressBarBack = null;
  }
}
