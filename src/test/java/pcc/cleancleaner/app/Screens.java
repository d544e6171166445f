package pcc.cleancleaner.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.fragment.MainFragment;

/** Test helper: starts MainActivity as the launcher does and finds the screens it shows. */
final class Screens {
    private Screens() {
    }

    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to ten seconds for work on other threads, running the main looper meanwhile. */
    static void await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** Lets the clock run for the given seconds, one at a time. */
    static void runFor(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs the view animations under root to their end: Robolectric draws no frames, which is what
     * moves them on a device.
     */
    static void endAnimations(View root) {
        Animation animation = root.getAnimation();
        if (animation != null) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            animation.setRepeatCount(0);
            animation.getTransformation(now, new Transformation());
            animation.getTransformation(now + animation.computeDurationHint(), new Transformation());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                endAnimations(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The screen on top of the navigation: the fragment shown in the content container. */
    static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.content_fragment && !f.isHidden()).reduce((a, b) -> b).orElse(null);
    }

    /** One of the four tool pages of the main screen. */
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        Fragment main = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        return main.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
