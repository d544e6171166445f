/*
 * Concrete binding for the default bottom popup. The constructor looks up each view by id and then
 * marks everything dirty. setVariable accepts only the state variable and schedules a rebind, and
 * executeBindings later clears the flag and copies the state's body and button text into the
 * views. The dirty flag is read and written under the binding's own lock.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import notification.NotificationState;
import pcc.cleancleaner.app.R;

/**
 * The binding of layout bottom_activity_default: the state's body and button texts go into the
 * popup's views.
 */
public class BottomActivityDefaultBinding extends ActivityBottomBinding {
    private static final int STATE = 1;
    private final TextView bodyView;
    private boolean dirty = true;

    public BottomActivityDefaultBinding(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.animation_view), root.findViewById(R.id.close_button),
                root.findViewById(R.id.content_layout), root.findViewById(R.id.later_button),
                root.findViewById(R.id.primary_button), root.findViewById(R.id.title));
        bodyView = root.findViewById(R.id.subtitle_view);
        // Drops the layout's own tag, and setRootTag then stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused with false, and the state stays unchanged.
        if (variableId != STATE) return false;
        mState = (NotificationState) value;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        NotificationState state;
        synchronized (this) {
            // The flag is cleared before the texts are set, so a setVariable arriving meanwhile
            // marks it dirty again and gets its own rebind.
            dirty = false;
            state = mState;
        }
        // A null state leaves the views with their layout texts.
        if (state != null) {
            bodyView.setText(state.getBody());
            primaryButton.setText(state.getButton());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever needs a rebind.
        return false;
    }
}
