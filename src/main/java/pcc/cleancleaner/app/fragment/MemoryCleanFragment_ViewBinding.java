/*
 * Connects the memory fragment's annotated view fields to views in its inflated layout and
 * releases them again. The constructor looks up each id under the source view and casts the result
 * to the field's type; ButterKnife's findRequiredViewAsType throws when a view is missing or of
 * another type. unbind() clears the target reference and every field, so the fragment keeps no
 * views afterwards. A second unbind() call throws.
 */
package pcc.cleancleaner.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.CircleProgress;

import pcc.cleancleaner.app.R;

public class MemoryCleanFragment_ViewBinding implements Unbinder {
  /**
   * Also marks the binding state: null means unbind() has already run.
   */
  private MemoryCleanFragment target;

  public MemoryCleanFragment_ViewBinding(MemoryCleanFragment target, View source) {
    this.target = target;

    // The quoted field name only goes into the exception message when the lookup fails.
    target.progressBarTopGuidelineMemory = Utils.findRequiredViewAsType(source, R.id.progress_bar_top_guideline_Memory, "field 'progressBarTopGuidelineMemory'", Space.class);
    target.progressBarBottomGuidelineMemory = Utils.findRequiredViewAsType(source, R.id.progress_bar_bottom_guideline_Memory, "field 'progressBarBottomGuidelineMemory'", Space.class);
    target.progressBarMemory = Utils.findRequiredViewAsType(source, R.id.progress_bar_Memory, "field 'progressBarMemory'", ImageView.class);
    target.memoryButton = Utils.findRequiredViewAsType(source, R.id.Memory_button, "field 'memoryButton'", Button.class);
    target.usedRamText = Utils.findRequiredViewAsType(source, R.id.used_Ram_Text, "field 'usedRamText'", TextView.class);
    target.TotalMemory = Utils.findRequiredViewAsType(source, R.id.total_memory, "field 'TotalMemory'", TextView.class);
    target.memoryProgressBar = Utils.findRequiredViewAsType(source, R.id.Memory_progress_bar, "field 'memoryProgressBar'", CircleProgress.class);
    target.busyMemoryText = Utils.findRequiredViewAsType(source, R.id.busy_memory_text, "field 'busyMemoryText'", TextView.class);
    target.finishImage = Utils.findRequiredViewAsType(source, R.id.finish_image, "field 'finishImage'", ImageView.class);
    target.freedText = Utils.findRequiredViewAsType(source, R.id.freed_text, "field 'freedText'", TextView.class);
    target.freedMemory = Utils.findRequiredViewAsType(source, R.id.freed_memory, "field 'freedMemory'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ConstraintLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryCleanFragment target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind() call hits the check above.
    this.target = null;

    target.progressBarTopGuidelineMemory = null;
    target.progressBarBottomGuidelineMemory = null;
    target.progressBarMemory = null;
    target.memoryButton = null;
    target.usedRamText = null;
    target.TotalMemory = null;
    target.memoryProgressBar = null;
    target.busyMemoryText = null;
    target.finishImage = null;
    target.freedText = null;
    target.freedMemory = null;
    target.view = null;
    target.background = null;
  }
}
