/*
 * Sizes two Space views inside a ConstraintLayout so they keep their places relative to a
 * 1500x2408 reference layout, whatever the shape of the measured view. attach registers two
 * listeners. A one-shot pre-draw listener sizes the spaces before the first frame, and a
 * layout-change listener sizes them again whenever the view's bounds change. Each resize is posted
 * to the view's queue, so layout params change outside the pass that triggered it. detach removes
 * the layout-change listener and lets attach be called again.
 */
package pcc.cleancleaner.app.utilit;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class LayoutSpacer {

    /**
     * Holds the two spaces and the measured view, so a bounds change on the view can resize the
     * spaces.
     */
    private static class LayoutListener implements View.OnLayoutChangeListener {
        private Space topSpace, bottomSpace;
        private View view;

        public LayoutListener(Space topSpace, Space bottomSpace, View view) {
            this.topSpace = topSpace;
            this.bottomSpace = bottomSpace;
            this.view = view;
        }

        private void resize() {
            resizeSpaces(topSpace, bottomSpace, view);
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Returning early when the bounds are unchanged stops a loop, because setting the
            // spaces' layout params starts a new layout pass.
            if (left == oldLeft && right == oldRight
                    && top == oldTop && bottom == oldBottom) return;
            if (topSpace != null && bottomSpace != null && view != null) {
                view.post(() -> resize());
            }
        }
    }

    private LayoutListener layoutListener;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * Removes itself, so it runs only before the first draw; returning false cancels that frame,
     * so the first frame is not drawn with unsized spaces.
     */
    private boolean onPreDraw(View view, Space topSpace, Space bottomSpace) {
        view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        view.post(() -> resizeSpaces(topSpace, bottomSpace, view));
        return false;
    }

    // Sizes the spaces as proportions of a 1500x2408 reference layout
    private static void resizeSpaces(Space topSpace, Space bottomSpace, View view) {
        // An unmeasured view has height 0; nothing is sized until a later layout or pre-draw call.
        if (view.getHeight() == 0) {
            return;
        }

        float originalWidth = 1500;
        float originalHeight = 2408;
        float aspectRatio = originalHeight / originalWidth;

        float currentAspectRatio = (float) view.getHeight() / view.getWidth();
        float topMarginProportion = 0.1F;
        float bottomMarginProportion = 0.41246F;

        // A view at least as tall as the reference, relative to its width, gets plain proportions;
        // for example, a 1000x2000 view gives a top space of 200 and a bottom space of 412.
        if (currentAspectRatio >= aspectRatio) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) topSpace.getLayoutParams();
            layoutParams.height = (int) (view.getHeight() * topMarginProportion);
            topSpace.setLayoutParams(layoutParams);

            layoutParams =
                    (ConstraintLayout.LayoutParams) bottomSpace.getLayoutParams();
            layoutParams.height = (int) (view.getHeight() * bottomMarginProportion);
            bottomSpace.setLayoutParams(layoutParams);
        } else {
            // A wider view is treated as the middle band of the reference scaled to the reference
            // width. For 1080x1600, the view is 2222.2 reference units tall, with 92.9 units cut
            // from each end.
            float currentHeight = view.getHeight() * originalWidth / view.getWidth();
            float heightMargin = (originalHeight - currentHeight) / 2;

            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) topSpace.getLayoutParams();
            // The cropped margin is taken off the reference offset before scaling back to pixels;
            // for 1080x1600 this gives (240.8 - 92.9) / 2222.2 * 1600 = 106.
            layoutParams.height = (int) (((topMarginProportion * originalHeight) - heightMargin) /
                    currentHeight * view.getHeight());
            topSpace.setLayoutParams(layoutParams);

            layoutParams = (ConstraintLayout.LayoutParams) bottomSpace.getLayoutParams();
            // Same scaling for the bottom space; for 1080x1600 this gives (993.2 - 92.9) / 2222.2
            // * 1600 = 648.
            layoutParams.height = (int) (((originalHeight * bottomMarginProportion) - heightMargin) /
                    currentHeight * view.getHeight());
            bottomSpace.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only one attachment per instance: a second call is reported to Crashlytics and ignored,
     * leaving the first view's listeners in place.
     */
    public void attach(Space topSpace, Space bottomSpace, View view) {
        if (layoutListener != null) {
            FirebaseCrashlytics.getInstance()
                    .recordException(new IllegalStateException("Listener for already exists"));
            return;
        }
        layoutListener = new LayoutListener(topSpace, bottomSpace, view);
        view.addOnLayoutChangeListener(layoutListener);

        preDrawListener = () -> onPreDraw(view, topSpace, bottomSpace);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Clearing the field is what lets attach work again; the view passed should be the one given
     * to attach, or the listener stays registered on the old view.
     */
    public void detach(View view) {
        if (layoutListener == null) {
            FirebaseCrashlytics.getInstance()
                    .recordException(new IllegalStateException("There is no listener"));
            return;
        }
        view.removeOnLayoutChangeListener(layoutListener);
        layoutListener = null;
    }
}
