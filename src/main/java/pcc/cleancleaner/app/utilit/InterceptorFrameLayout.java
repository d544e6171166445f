/*
 * A FrameLayout that takes over touches in a vertical band and leaves touches near its top and
 * bottom edges to its children. The band starts 16dp plus the top padding below the top edge and
 * ends 72dp plus the bottom padding above the bottom edge.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptorFrameLayout extends FrameLayout {


    public InterceptorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private float getBottomClickablePadding() {
        Resources r = getResources();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                72,
                r.getDisplayMetrics()
        );
        return px + getPaddingBottom();
    }

    private float getTopClickablePadding() {
        Resources r = getResources();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16,
                r.getDisplayMetrics()
        );
        return px + getPaddingTop();
    }


    // Intercepts touches only between the top and bottom clickable paddings
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("CleanCleaner", "Y: "+ev.getY());
        // Returning true takes the gesture away from the children. Example at density 2, no
        // padding, height 1000px: the limits are 32px and 1000-144=856px, so y=500 is intercepted
        // and y=900 reaches the child.
        return ev.getY() > getTopClickablePadding() && (ev.getY() < getHeight() - getBottomClickablePadding());
    }


}
