/*
 * Binds the six views of an OfferFragment layout into the fragment's fields and clears them again
 * on unbind. The constructor looks up each view by id and fails fast if one is missing or has the
 * wrong type. unbind nulls the same fields, so the fragment holds no views after its layout is
 * gone.
 */
package pcc.cleancleaner.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import pcc.cleancleaner.app.R;

public class OfferFragment_ViewBinding implements Unbinder {
    private OfferFragment target;

    public OfferFragment_ViewBinding(OfferFragment target, View source) {
        this.target = target;

        target.offerText = Utils.findRequiredViewAsType(source, R.id.offer_text, "field 'offerText'", TextView.class);
        target.timerText = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timerText'", TextView.class);
        target.actualPrice = Utils.findRequiredViewAsType(source, R.id.actual_price, "field 'actualPrice'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
        target.offerButton = Utils.findRequiredViewAsType(source, R.id.offer_button, "field 'offerButton'", Button.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.offer_close, "field 'close'", ImageView.class);
    }

    @Override
    public void unbind() {
        OfferFragment target = this.target;
        // A second unbind call throws instead of quietly doing nothing, because the first call
        // nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offerText = null;
        target.timerText = null;
        target.actualPrice = null;
        target.oldPrice = null;
        target.offerButton = null;
        target.close = null;
    }
}
