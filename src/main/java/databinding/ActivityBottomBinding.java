/*
 * Abstract binding that holds the push popup's views, which the concrete binding looks up once in
 * its constructor, plus the NotificationState variable that a subclass copies into them.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import notification.NotificationState;

/**
 * The views of the push popup's layout, with its state variable (id 1).
 */
public abstract class ActivityBottomBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final ImageView closeButton;
    public final ConstraintLayout contentLayout;
    public final TextView laterButton;
    public final Button primaryButton;
    public final TextView titleView;
    /**
     * Protected so that a subclass can set it in setVariable and read it in executeBindings. It is
     * null until set.
     */
    protected NotificationState mState;

    protected ActivityBottomBinding(DataBindingComponent component, View root, LottieAnimationView animationView,
                                    ImageView closeButton, ConstraintLayout contentLayout, TextView laterButton,
                                    Button primaryButton, TextView titleView) {
        // The 0 is the count of observable local fields, so this binding watches none.
        super(component, root, 0);
        this.animationView = animationView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.laterButton = laterButton;
        this.primaryButton = primaryButton;
        this.titleView = titleView;
    }
}
