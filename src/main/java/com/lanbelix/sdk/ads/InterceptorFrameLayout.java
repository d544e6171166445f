package com.lanbelix.sdk.ads;

import common.StartTimeHolder;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * FrameLayout that intercepts touch events, except those
 * inside the clickable area and those in the strip
 * at the top of the layout
 */

public class InterceptorFrameLayout extends FrameLayout implements StartTimeHolder {

    /**
     * Holds the most recently constructed layout; each new instance replaces it.
     */
    public static StartTimeHolder instance;

    /**
     * Private and set nowhere here, so the clickable bounds stay 0 and the area holds no point.
     */
    private int clickTop;

    private int clickLeft;

    private int clickRight;

    private int clickBottom;

    public InterceptorFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        instance = this;
    }

    /**
     * Strip height is top padding plus 16dp in pixels, e.g. zero padding at density 2.0 gives
     * 32px.
     */
    private float getTopClickablePadding() {
        Resources r = getResources();
        return this.getPaddingTop() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, r.getDisplayMetrics());
    }

    /**
     * Comparisons are strict, so a touch exactly on a clickable edge falls through to the strip
     * check.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // let events inside the clickable area reach the children
        if ( (ev.getX() > clickLeft && ev.getX() < clickRight) &&
                (ev.getY() > clickTop && ev.getY() < clickBottom) ) {
            return false;
        }

        // intercept everything else below the top clickable strip
        return !(ev.getY() < getTopClickablePadding());
    }

}
