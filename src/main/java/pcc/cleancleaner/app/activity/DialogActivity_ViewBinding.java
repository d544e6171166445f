/*
 * Assigns DialogActivity's four view fields from views found by id under the given root and sets
 * them back to null in unbind. The constructor throws if a view is missing or has the wrong type.
 */
package pcc.cleancleaner.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pcc.cleancleaner.app.R;

public class DialogActivity_ViewBinding implements Unbinder {
    private DialogActivity target;

    public DialogActivity_ViewBinding(DialogActivity target, View source) {
        this.target = target;

        target.button = Utils.findRequiredViewAsType(source, R.id.uninstall_button, "field 'button'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.uninstall_textview_title, "field 'title'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.uninstall_textviev_body, "field 'body'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.uninstall_close, "field 'close'", ImageView.class);
    }

    @Override
    public void unbind() {
        DialogActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
        target.title = null;
        target.body = null;
        target.close = null;
    }
}
