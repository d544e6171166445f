/*
 * Drives a memory-cleaning screen: it shows used and total memory from a snapshot taken when the
 * view is built, and a button that starts a cleaning run through an ActionAdsDelegate. The
 * delegate reports back through progressCallback: start locks the button and paging, onProgress
 * moves the progress view, stop refreshes the texts and plays a scan animation, and onFinished
 * unlocks the screen and drops the delegate. The fragment shares running state with the activity's
 * MemoryCleaner and its backButtonBlocked flag, and uses a main-thread handler for delayed steps
 * after the scan animation ends.
 */
package pcc.cleancleaner.app.fragment.black_flow;

import cleaner.MemoryCleaner;

import model.CleanType;
import model.MemoryInfo;

import progress.ProgressAnimator;
import progress.StartTimeHolder;

import databinding.FragmentMemoryBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdSlot;

import com.lanbelix.sdk.push.PushManager;

import java.text.DecimalFormat;
import java.util.Objects;

import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.utilit.inter.ActionAdsDelegate;

import core.Analytics;

import session.CleanSession;

import tracking.EventTracker;

public final class MemoryCleanFragment extends Fragment {

    private Animation animation;
    /**
     * Available memory captured when the clean button is pressed; setupAnimation later shows it in
     * totalText.
     */
    private long totalMemory;
    /**
     * Created anew on each button press and set back to null by finishClean, so it is non-null
     * only while a run is in progress.
     */
    private ActionAdsDelegate adsDelegate;
    /**
     * Snapshot taken once in onCreateView; the texts written in stop reuse this same object rather
     * than reading fresh values.
     */
    private MemoryInfo memoryInfo;
    /**
     * Looked up on the activity, not in this fragment's layout, so paging of the whole pager can
     * be switched off during a run.
     */
    private ViewPager2 viewPager;
    private FragmentMemoryBinding binding;
    private final ProgressAnimator progressAnimator = new ProgressAnimator();
    /**
     * Bound to the main looper so the delayed tasks posted after the scan animation can touch
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    private FragmentMemoryBinding requireBinding() {
        // Fails fast with a NullPointerException if called before onCreateView has set the
        // binding.
        return Objects.requireNonNull(this.binding);
    }

    @Keep
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentMemoryBinding.inflate(inflater, container, false);
        // The memory values are read here, before onViewCreated uses them, so onViewCreated
        // depends on this call having run first.
        this.memoryInfo = Analytics.getInstance().getMemoryProvider().getMemoryInfo();
        ConstraintLayout root = requireBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the animator set up in onViewCreated on the same root layout; the binding is
        // not cleared, so requireBinding still succeeds afterwards.
        this.progressAnimator.release(requireBinding().rootLayout);
    }

    @SuppressLint({"SetTextI18n"})
    @Keep
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.progressAnimator.init(requireBinding().ringView, requireBinding().waveView, requireBinding().rootLayout);
        View requireViewById = requireActivity().findViewById(R.id.viewPager);
        this.viewPager = (ViewPager2) requireViewById;
        // Example: used 3000 and total 8000 give 300000 / 8000 = 37, since integer division drops
        // the .5.
        long u = computePercent(this.memoryInfo.getUsedMemory(), this.memoryInfo.getTotalMemory());
        requireBinding().usedText.setText(this.memoryInfo.getUsedMemory() + " " + getString(2131952214));
        requireBinding().percentText.setText(u + getString(2131952135));
        // Above 1000 the total is divided by 1000 and shown with one decimal, e.g. 3456 becomes
        // 3.456 and is formatted as "3.5"; otherwise the raw value is shown with another string
        // resource.
        if (this.memoryInfo.getTotalMemory() > 1000) {
            double gb = ((double) this.memoryInfo.getTotalMemory()) / 1000.0d;
            DecimalFormat decimalF = new DecimalFormat("##.0");
            requireBinding().sizeText.setText(decimalF.format(gb) + getString(2131952212));
        } else {
            requireBinding().sizeText.setText(this.memoryInfo.getTotalMemory() + getString(2131952214));
        }
        requireBinding().cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment itself is passed to the delegate along with progressCallback, which
                // is how the delegate drives this screen's progress.
                MemoryCleanFragment this$0 = MemoryCleanFragment.this;
                MainActivity mainActivity = getMainActivity();
                adsDelegate = mainActivity != null
                        ? new ActionAdsDelegate(mainActivity, this$0, "memory", progressCallback, false, 16, null) : null;
                MainActivity activity = getMainActivity();
                if (activity != null) {
                    AdSlot adSlot = activity.getAdSlot();
                    if (adSlot != null) {
                        ActionAdsDelegate actionAdsDelegate = adsDelegate;
                        if (actionAdsDelegate != null) {
                            // The main animation only starts when the activity, its ad slot and
                            // the delegate are all present.
                            actionAdsDelegate.startMainAnimation(adSlot);
                        }
                    }
                }
                Analytics.getInstance().getTracker().log("memory_cleaning_start");
                StartTimeHolder.INSTANCE.start(CleanType.MEMORY, 1);
                // This value is recorded on each press, after the delegate has been started.
                totalMemory = memoryInfo.getAvailableMemory();
            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    private void setupAnimation() {
        // Loaded on every call, so each run replaces the previous animation object; the duration
        // is forced to 1500 ms whatever the resource sets.
        animation = AnimationUtils.loadAnimation(getContext(), 2130772004);
        if (animation != null) {
            animation.setDuration(1500L);
        }
        requireBinding().totalText.setText(totalMemory + " " + getString(2131952214));
        requireBinding().scanView.startAnimation(animation);
        MainActivity mainActivity = getMainActivity();
        // The setting is read once here, so both delayed tasks act on the value at the time the
        // animation was set up, even if it changes later.
        boolean isEnableAnimation = mainActivity.getSettings().isAnimationEnabled();
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                @SuppressLint({"ClickableViewAccessibility"})
                public void onAnimationEnd(Animation animation) {
                    requireBinding().progressView.clearAnimation();
                    requireBinding().progressView.setProgress(0);
                    // The restore step runs 1500 ms after the scan animation ends. With animations
                    // enabled, the button and paging are re-enabled below 1000 ms after it ends,
                    // posted so that the main thread goes on drawing meanwhile, not by that step.
                    handler.postDelayed(() -> restoreAfterDelay(MemoryCleanFragment.this, isEnableAnimation, animation), 1500L);
                    if (isEnableAnimation) {
                        handler.postDelayed(() -> {
                            // Clearing fillAfter lets the scan view drop the animation's final
                            // transform once it is no longer applied.
                            animation.setFillAfter(false);
                            if (getActivity() != null) {
                                // The cleaner is looked up twice; each lookup goes through the
                                // activity again.
                                if (fetchMemoryCleaner() != null) {
                                    fetchMemoryCleaner().setRunning(false);
                                }
                                ViewPager2 viewPager2 = viewPager;
                                viewPager2.setUserInputEnabled(true);
                                requireBinding().cleanButton.setEnabled(true);
                            }
                        }, 1000L);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    // Runs after the result animation: shows the ad when animations are disabled.
    private static void restoreAfterDelay(MemoryCleanFragment fragment, boolean isEnableAnimation, Animation endedAnimation) {
        // The post is delayed 1500 ms, so the fragment may already be detached; without a context
        // nothing is done.
        if (fragment.getContext() == null) {
            return;
        }
        if (!isEnableAnimation) {
            // With an activity the interstitial is shown, if the ad slot and delegate exist, and
            // the method returns early; fillAfter is only cleared on the path where the activity
            // is null.
            if (fragment.getActivity() != null) {
                MainActivity mainActivity = fragment.getMainActivity();
                if (mainActivity != null) {
                    AdSlot adSlot = mainActivity.getAdSlot();
                    if (adSlot != null) {
                        ActionAdsDelegate actionAdsDelegate = fragment.adsDelegate;
                        if (actionAdsDelegate != null) {
                            actionAdsDelegate.showInterstitialAd(adSlot);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            endedAnimation.setFillAfter(false);
        }
    }

    private final ActionAdsDelegate.ProgressCallback progressCallback = new ActionAdsDelegate.ProgressCallback() {
        @Override
        public void start() {
            // Marks the shared cleaner as running so other code using it can see a run is active.
            if (fetchMemoryCleaner() != null) {
                fetchMemoryCleaner().setRunning(true);
            }
            requireBinding().progressView.clearAnimation();
            requireBinding().progressView.setProgress(0);
            // The button and pager swipes are disabled together and are re-enabled together in
            // finishClean or the 1000 ms task.
            requireBinding().cleanButton.setEnabled(false);
            ViewPager2 viewPager2 = MemoryCleanFragment.this.viewPager;
            if (viewPager2 != null) {
                viewPager2.setUserInputEnabled(false);
            }
            // Clears the shared session before each run.
            CleanSession.INSTANCE.reset();
            MainActivity mainActivity = MemoryCleanFragment.this.getMainActivity();
            if (mainActivity != null) {
                // Set to false here and to true in finishClean, bracketing the run.
                mainActivity.backButtonBlocked = false;
            }
        }

        @Override
        public void onProgress(int progress) {
            // The progress value is passed straight through; its range is whatever the delegate
            // reports.
            MemoryCleanFragment.this.requireBinding().progressView.setProgress(progress);
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void stop() {
            TextView textView = MemoryCleanFragment.this.requireBinding().percentText;
            MemoryCleanFragment memoryCleanFragment = MemoryCleanFragment.this;
            // Uses the same snapshot as onViewCreated, so the percent shown after cleaning equals
            // the one shown before, here with a space before the suffix.
            textView.setText(memoryCleanFragment.computePercent(memoryCleanFragment.memoryInfo.getUsedMemory(), MemoryCleanFragment.this.memoryInfo.getTotalMemory()) + " " + MemoryCleanFragment.this.getString(2131952135));
            MemoryCleanFragment.this.requireBinding().usedText.setText(MemoryCleanFragment.this.memoryInfo.getUsedMemory() + " " + MemoryCleanFragment.this.getString(2131952214));
            // Starting the scan animation here means the delayed restore steps only begin once the
            // animation ends.
            MemoryCleanFragment.this.setupAnimation();
        }

        @Override
        public void onFinished() {
            EventTracker.INSTANCE.category("animation").log("memory end");
            MemoryCleanFragment.this.finishClean();
        }
    };

    private final void finishClean() {
        if (getActivity() != null) {
            if (getMainActivity() != null) {
                // Reports one memory clean to the activity before the screen is unlocked.
                getMainActivity().recordCleanResult(CleanType.MEMORY, 1, 1);
            }
            if (animation != null) {
                animation.setFillAfter(false);
            }
            if (getActivity() != null) {
                if (fetchMemoryCleaner() != null) {
                    fetchMemoryCleaner().setRunning(false);
                }
                ViewPager2 viewPager2 = viewPager;
                if (viewPager2 != null) {
                    viewPager2.setUserInputEnabled(true);
                }
                requireBinding().cleanButton.setEnabled(true);
            }
            if (getMainActivity() != null) {
                MainActivity mainActivity = getMainActivity();
                if (mainActivity != null) {
                    mainActivity.backButtonBlocked = true;
                }
            }
        }
        // Runs even when the activity is gone, as does stopping the delegate's animators and
        // dropping the delegate.
        PushManager.setActionUsed(true);
        ActionAdsDelegate actionAdsDelegate = adsDelegate;
        if (actionAdsDelegate != null) {
            actionAdsDelegate.cancelAnimators();
        }
        // Clearing the delegate means a later restoreAfterDelay finds no delegate and shows no
        // interstitial.
        adsDelegate = null;
    }

    private long computePercent(long used, long total) {
        // A zero total returns 0 instead of dividing by zero; for a total of 0 both the first
        // percent and the one in stop show 0.
        return total != 0L ? used * 100 / total : 0L;
    }

    /**
     * Returns null when the fragment has no activity, so every caller checks before calling
     * setRunning.
     */
    private MemoryCleaner fetchMemoryCleaner() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            return mainActivity.getMemoryCleaner();
        }
        return null;
    }

}
