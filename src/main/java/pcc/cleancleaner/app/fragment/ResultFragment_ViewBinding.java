/*
 * Binds the image, title and ad container of ResultFragment's layout into its fields and nulls
 * them on unbind. It fails at bind time if any id is missing or has another view type.
 */
package pcc.cleancleaner.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import pcc.cleancleaner.app.R;

public class ResultFragment_ViewBinding implements Unbinder {
    private ResultFragment target;

    public ResultFragment_ViewBinding(ResultFragment target, View source) {
        this.target = target;

        target.resultImage = Utils.findRequiredViewAsType(source, R.id.result_image, "field 'resultImage'", ImageView.class);
        target.resultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'resultTitle'", TextView.class);
        target.nativeContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ResultFragment target = this.target;
        // Throws on a second call, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resultImage = null;
        target.resultTitle = null;
        target.nativeContainer = null;
    }
}
