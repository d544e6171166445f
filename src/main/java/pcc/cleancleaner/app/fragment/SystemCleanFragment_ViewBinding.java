/*
 * Connects SystemCleanFragment's nine @BindView fields to views in an inflated layout and clears
 * them again. ButterKnife.bind(this, root) in the fragment creates an instance, and the
 * constructor fills every field at once. unbind nulls them and refuses a second call.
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

public class SystemCleanFragment_ViewBinding implements Unbinder {
    private SystemCleanFragment target;

    public SystemCleanFragment_ViewBinding(SystemCleanFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, naming the field in the message, so a layout mismatch fails at bind time rather
        // than later.
        target.startButton = Utils.findRequiredViewAsType(source, R.id.start_button, "field 'startButton'", Button.class);
        target.casheText = Utils.findRequiredViewAsType(source, R.id.cache_text, "field 'casheText'", TextView.class);
        target.residualText = Utils.findRequiredViewAsType(source, R.id.residual_text, "field 'residualText'", TextView.class);
        target.temporaryText = Utils.findRequiredViewAsType(source, R.id.temporary_text, "field 'temporaryText'", TextView.class);
        target.garbageText = Utils.findRequiredViewAsType(source, R.id.garbage_text, "field 'garbageText'", TextView.class);
        target.busySystemText = Utils.findRequiredViewAsType(source, R.id.busy_system_text, "field 'busySystemText'", TextView.class);
        target.progressBarTopGuidelineJunk = Utils.findRequiredViewAsType(source, R.id.progress_bar_top_guideline_junk, "field 'progressBarTopGuidelineJunk'", Space.class);
        target.progressBarBottomGuidelineJunk = Utils.findRequiredViewAsType(source, R.id.progress_bar_bottom_guideline_junk, "field 'progressBarBottomGuidelineJunk'", Space.class);
        target.backgroundJunk = Utils.findRequiredViewAsType(source, R.id.background_junk, "field 'backgroundJunk'", ImageView.class);
    }

    @Override
    public void unbind() {
        SystemCleanFragment target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that the binding no longer holds the
        // fragment.
        this.target = null;

        target.startButton = null;
        target.casheText = null;
        target.residualText = null;
        target.temporaryText = null;
        target.garbageText = null;
        target.busySystemText = null;
        target.progressBarTopGuidelineJunk = null;
        target.progressBarBottomGuidelineJunk = null;
        target.backgroundJunk = null;
    }
}
