/*
 * Shows the device's used and total RAM, and on a button tap runs a five-second cleaning pass that
 * ends on a result screen. A tap starts a progress animation and a matching countdown, locks pager
 * swiping and calls BoostManager.boost(), whose return value is shown as the freed amount. After
 * the countdown, a zoom animation plays on the layout. Then either the controls come back directly
 * (low memory) or the run counter is cleared and an interstitial or the result fragment follows.
 * cleanAnimation must be set by showFreedResult before the ad callbacks or dismissLoading touch
 * it.
 */
package pcc.cleancleaner.app.fragment;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.cleaning.BoostManager;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.utilit.InterstitialAdManager;
import pcc.cleancleaner.app.utilit.LayoutSpacer;
import pcc.cleancleaner.app.utilit.billing.MemoryInfoProvider;

public class MemoryCleanFragment extends Fragment {
    /**
     * Attached in onCreateView to the two guideline spaces and the background, and detached from
     * the background in onDestroyView.
     */
    private final LayoutSpacer memoryViewHelper = new LayoutSpacer();
    /**
     * The message content is ignored: every countdown tick disables the button again, so it stays
     * off for the whole run until one of the restore paths re-enables it.
     */
    private final Handler buttonHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            memoryButton.setEnabled(false);
        }
    };
    @BindView(R.id.progress_bar_top_guideline_Memory)
    @SuppressLint("NonConstantResourceId")
    Space progressBarTopGuidelineMemory;
    @BindView(R.id.progress_bar_bottom_guideline_Memory)
    @SuppressLint("NonConstantResourceId")
    Space progressBarBottomGuidelineMemory;
    @BindView(R.id.background)
    @SuppressLint("NonConstantResourceId")
    ImageView background;
    @BindView(R.id.progress_bar_Memory)
    @SuppressLint("NonConstantResourceId")
    ImageView progressBarMemory;
    @BindView(R.id.Memory_button)
    @SuppressLint("NonConstantResourceId")
    Button memoryButton;
    @BindView(R.id.Memory_progress_bar)
    @SuppressLint("NonConstantResourceId")
    CircleProgress memoryProgressBar;
    @BindView(R.id.used_Ram_Text)
    @SuppressLint("NonConstantResourceId")
    TextView usedRamText;
    @BindView(R.id.total_memory)
    @SuppressLint("NonConstantResourceId")
    TextView TotalMemory;
    @BindView(R.id.busy_memory_text)
    @SuppressLint("NonConstantResourceId")
    TextView busyMemoryText;
    @BindView(R.id.finish_image)
    @SuppressLint("NonConstantResourceId")
    ImageView finishImage;
    @BindView(R.id.freed_text)
    @SuppressLint("NonConstantResourceId")
    TextView freedText;
    @BindView(R.id.freed_memory)
    @SuppressLint("NonConstantResourceId")
    TextView freedMemory;
    @BindView(R.id.view)
    @SuppressLint("NonConstantResourceId")
    ConstraintLayout view;
    /**
     * Posts the delayed follow-up steps after the result animation ends.
     */
    private final Handler delayHandler = new Handler();
    private ViewPager pager;
    private SharedPreferences prefs;
    private MemoryInfoProvider memoryInfo;
    private Animation cleanAnimation;
    /**
     * Set from boost() when the button is tapped and printed once the countdown has finished.
     */
    private long freedAmount;
    private BoostManager memoryStatus;
    /**
     * Shared by every instance; a factor of 2 makes the progress slow down more sharply towards
     * 100 than the default deceleration.
     */
    private static final TimeInterpolator interpolator = new DecelerateInterpolator(2f);

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_memory_clean, container, false);
        ButterKnife.bind(this, root);
        memoryInfo = new MemoryInfoProvider(requireActivity());
        memoryViewHelper.attach(progressBarTopGuidelineMemory, progressBarBottomGuidelineMemory, background);
        pager = requireActivity().findViewById(R.id.view_pager);
        Context context = requireContext().getApplicationContext();
        memoryStatus = ((App) context).getBoostManager();
        // Integer percentage, truncated: 1500 MB used of 4000 MB gives 150000 / 4000 = 37.
        long percent = percentOf(memoryStatus.getUsedMemoryMb(), memoryStatus.getTotalMemoryMb());
        busyMemoryText.setText(memoryStatus.getUsedMemoryMb() + " " + getString(R.string.MB));
        usedRamText.setText(percent + getString(R.string.percent));
        // The "Counter" key in this file counts cleaning runs; it is incremented on each tap and
        // the whole file is cleared after a run that is not low on memory.
        prefs = requireContext().getSharedPreferences("Counter_Id", Context.MODE_PRIVATE);

        // Totals above 1000 MB are shown in GB, divided by 1000 rather than 1024: 2048 MB gives
        // 2.048, which "##.0" formats as "2.0". Exactly 1000 MB stays in MB.
        if (memoryStatus.getTotalMemoryMb() > 1000) {
            double memoryInGbDouble = memoryStatus.getTotalMemoryMb() / 1000.0;
            DecimalFormat format = new DecimalFormat("##.0");
            TotalMemory.setText(format.format(memoryInGbDouble) + getString(R.string.memory_in_gb));
        } else {
            TotalMemory.setText(memoryStatus.getTotalMemoryMb() + getString(R.string.MB));
        }

        memoryButton.setOnClickListener(this::onCleanClick);
        return root;
    }

    /**
     * A zero total yields 0 instead of a division by zero; other results are truncated toward
     * zero.
     */
    private long percentOf(long value, long total) {
        return total == 0 ? 0 : value * 100 / total;
    }

    private void onCleanClick(@NonNull View view) {
        // A tap that arrives while the fragment is detached is ignored.
        if (this.getActivity() == null) {
            return;
        }
        App app = (App) this.getActivity().getApplicationContext();
        app.getAnalyticsTracker().logEvent("memory_cleaning_start");
        // Block swiping between pages while cleaning runs
        pager.setOnTouchListener((v, e) -> true);
        int value = prefs.getInt("Counter", 0);
        int newValue = value + 1;
        prefs.edit().putInt("Counter", newValue).apply();
        ((MainActivity) getActivity()).prepareFragmentSwitch();
        ((MainActivity) getActivity()).setPremiumEnabled(false);
        // Animates from 0 to 100 over 5000 ms, the same length as the countdown, so the bar fills
        // just as onFinish runs.
        memoryProgressBar.clearAnimation();
        ObjectAnimator animation = ObjectAnimator.ofInt(memoryProgressBar, "progress", 0, 100);
        animation.setInterpolator(interpolator);
        animation.setDuration(5000);
        animation.start();
        // Passes false, so after a run that is not low on memory the ad path is taken rather than
        // the premium shortcut.
        runCountdown(false);
        // Runs after the animations start; the used-memory figures read in onFinish therefore
        // reflect the state after boosting.
        freedAmount = memoryStatus.boost();
    }

    private void runCountdown(boolean premium) {
        new CountDownTimer(5000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed ticks since the start, e.g. 4950 ms remaining gives (5000 - 4950) / 50 =
                // 1; the value is only sent as the message code.
                int nextValue = (int) (5000 - millisUntilFinished) / 50;
                buttonHandler.sendEmptyMessage(nextValue);
            }

            @Override
            public void onFinish() {
                // The timer outlives the view, so a detached fragment skips the update; getString
                // would otherwise fail without a context.
                if (getContext() == null) {
                    return;
                }
                usedRamText.setText(percentOf(
                        memoryStatus.getUsedMemoryMb(),
                        memoryStatus.getTotalMemoryMb())
                        + " " + getString(R.string.percent));
                busyMemoryText.setText(memoryStatus.getUsedMemoryMb() + " " + getString(R.string.MB));
                showFreedResult(premium);
            }

        }.start();
    }

    @SuppressLint("SetTextI18n")
    private void showFreedResult(boolean premium) {
        // Kept in a field because the ad callbacks and dismissLoading later clear its fill-after
        // flag.
        cleanAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out_in_only);
        cleanAnimation.setDuration(1500);
        freedMemory.setText(freedAmount + " " + getString(R.string.MB));
        view.startAnimation(cleanAnimation);
        // Evaluated once before the animation, and the listener uses this captured value.
        boolean freezing = memoryInfo.isLowMemory();
        cleanAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted in both cases; on low memory saveCounterAndFinish only resets the
                // progress bar, and the 1000 ms post below restores the controls.
                delayHandler.postDelayed(() -> saveCounterAndFinish(freezing, premium, animation), 500);
                if (freezing) {
                    // With low memory no ad is shown. The controls are restored here after a 1 s
                    // pause, posted so that the main thread goes on drawing meanwhile.
                    delayHandler.postDelayed(() -> {
                        animation.setFillAfter(false);
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).finishFragmentSwitch();
                            ((MainActivity) getActivity()).setPremiumEnabled(true);
                            memoryButton.setEnabled(true);
                            pager.setOnTouchListener(null);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Resets the progress bar, then re-reads the counter from the current context. Outside low
     * memory it wipes the whole "Counter_Id" file with a synchronous commit and moves on to the
     * interstitial, or only clears fill-after if the activity is gone.
     */
    private void saveCounterAndFinish(boolean freezing, boolean premium, Animation animation) {
        if (getContext() == null) {
            return;
        }
        memoryProgressBar.setProgress(0);
        prefs = getContext().getSharedPreferences("Counter_Id", Context.MODE_PRIVATE);
        int value = prefs.getInt("Counter", 0);
        if (!freezing && value >= 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.commit();
            if (getActivity() != null) {
                showInterstitial(premium);
            } else {
                animation.setFillAfter(false);
            }
        }
    }

    /**
     * With premium the ad is skipped and the result screen opens at once; dismissLoading(true)
     * turns into false for showResultFragment's second argument.
     */
    private void showInterstitial(boolean premium) {
        if (premium) {
            dismissLoading(true);
            return;
        }
        InterstitialAdManager adUtil = ((MainActivity) getActivity()).getActionInterstitial();
        // A missing ad manager is recorded in Crashlytics as a non-fatal exception, and the flow
        // still goes on to the result screen.
        if (adUtil == null) {
            FirebaseCrashlytics.getInstance()
                    .recordException(
                            new IllegalStateException("MemoryCleanFragment.showInterstitial() - adUtil is null")
                    );
            dismissLoading(true);
            return;
        }
        // A failed or a closed ad both lead to the result screen and restore the button, the pager
        // and the premium toggle; a shown ad only calls allowInterstitial.
        adUtil.loadAd(true, new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onAdFailed() {
                dismissLoading(false);
                cleanAnimation.setFillAfter(false);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).finishFragmentSwitch();
                    ((MainActivity) getActivity()).setPremiumEnabled(true);
                    pager.setOnTouchListener(null);
                    memoryButton.setEnabled(true);
                }
            }

            @Override
            public void onAdShown() {
                // The result fragment is not opened here; that waits for onAdClosed.
                if (getMainActivity() != null) {
                    getMainActivity().allowInterstitial();
                    cleanAnimation.setFillAfter(false);
                }
            }

            @Override
            public void onAdClosed() {
                dismissLoading(false);
                cleanAnimation.setFillAfter(false);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).finishFragmentSwitch();
                    ((MainActivity) getActivity()).setPremiumEnabled(true);
                    pager.setOnTouchListener(null);
                    memoryButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * noAds is inverted for showResultFragment: the premium and missing-manager paths pass true,
     * which becomes false, while the ad callbacks pass false, which becomes true. Fill-after is
     * cleared even when the activity is gone.
     */
    private void dismissLoading(boolean noAds) {
        if (getActivity() != null) {
            getMainActivity().showResultFragment(R.string.free_result, !noAds);
        }
        cleanAnimation.setFillAfter(false);
    }

    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attach call in onCreateView.
        memoryViewHelper.detach(background);
    }
}
