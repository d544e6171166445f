/*
 * Runs one timed cleaning action chosen by the "id" argument, shows its progress on a circular
 * indicator, and then hands off to the activity's result screen. onCreateView starts the work. The
 * frost and energy ids animate from 0 to 100 and schedule finishAction after 5000 ms, while the
 * System id starts a junk scan whose callbacks update the text and indicator and whose finish
 * schedules finishAction after 2000 ms. finishAction either finishes at once after a rewarded
 * entry or loads an interstitial whose callbacks end in notifyFinish. The animating flag is what
 * onBackPressed returns, and finishOnResume, kept across state saves, puts off the result screen
 * while no activity is attached.
 */
package pcc.cleancleaner.app.fragment;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.BackPressListener;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.cleaning.CoolManager;
import pcc.cleancleaner.app.cleaning.JunkManager;
import pcc.cleancleaner.app.navigation.BaseFragment;
import pcc.cleancleaner.app.utilit.InterstitialAdManager;
import pcc.cleancleaner.app.utilit.billing.BillingManager;
import pcc.cleancleaner.app.utilit.billing.PremiumChecker;

public class ActionFragment extends BaseFragment implements BackPressListener, BillingManager.PurchaseListener {
    private CoolManager coolManager;
    private JunkManager junkManager;
    private SharedPreferences preferences;
    private static final TimeInterpolator interpolator = new DecelerateInterpolator(2);
    @BindView(R.id.progress_bar)
    @SuppressLint("NonConstantResourceId")
    CircularProgressIndicator actionBar;
    @BindView(R.id.imageViewBackAction)
    @SuppressLint("NonConstantResourceId")
    ImageView backgroundAction;
    @BindView(R.id.progress_text)
    @SuppressLint("NonConstantResourceId")
    TextView progressText;
    @BindView(R.id.progress_bar_back)
    @SuppressLint("NonConstantResourceId")
    ImageView progressBarBack;
    /**
     * Created in onCreateView on the thread that runs it; it carries the delayed finishAction and
     * brings scan progress back onto that thread.
     */
    private Handler handler;
    /**
     * True from startProgress until finishAction runs; onBackPressed returns it unchanged.
     */
    private boolean animating;
    /**
     * Set by notifyFinish when getMainActivity() returns null, saved in onSaveInstanceState,
     * restored in onViewCreated and checked in onResume.
     */
    private boolean finishOnResume = false;
    /**
     * Read from "after_rewarded_argument"; when true, finishAction skips the interstitial and the
     * result screen gets false as its second argument.
     */
    private boolean afterRewarded = false;
    /**
     * Set only by onPurchasesReady; once true, a non-rewarded finishAction neither loads an ad nor
     * calls notifyFinish.
     */
    private boolean adClosed = false;

    /**
     * Returns null without arguments, so every string comparison against it fails and callers fall
     * to their default value.
     */
    private String getFragmentId() {
        if (getArguments() != null) {
            return getArguments().getString("id");
        }
        return null;
    }

    /**
     * The posted finishAction may run after the fragment has left its activity; its getContext()
     * check then returns early.
     */
    private void scheduleFinish(long delayMs) {
        handler.postDelayed(this::finishAction, delayMs);
    }

    private void finishAction() {
        if (getContext() == null) return;
        animating = false;
        // A missing "Counter" key reads as 0, which passes the count check below, so the clear
        // also runs before any count is stored.
        preferences = getContext().getSharedPreferences("Counter_Id", Context.MODE_PRIVATE);
        int count = preferences.getInt("Counter", 0);
        // Non-premium users get their action counter reset
        if (!getMainActivity().getBillingManager().isPremium() && count >= 0)
            preferences.edit().clear().apply();
        // There are three outcomes. A rewarded entry enables premium and finishes at once.
        // Otherwise, unless adClosed is set, an interstitial is loaded and its callbacks finish.
        // With adClosed set, nothing more happens here.
        if (afterRewarded) {
            ((MainActivity) requireActivity()).setPremiumEnabled(true);
            notifyFinish();
        } else if (!adClosed) {
            // A null ad manager is recorded to Crashlytics as a non-fatal exception, and the
            // result screen is shown without an ad.
            InterstitialAdManager adUtil = ((MainActivity) getActivity()).getActionInterstitial();
            if (adUtil == null) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ActionFragment.start() - adUtil is null"));
                notifyFinish();
                return;
            }
            // Each callback looks up the activity again and guards against null. A failed load
            // re-enables premium and finishes, a shown ad calls allowInterstitial, disables
            // premium and finishes, and a closed ad only re-enables premium while the fragment is
            // still added.
            adUtil.loadAd(true, new InterstitialAdManager.InterstitialCallback() {
                @Override
                public void onAdFailed() {
                    MainActivity activity = getMainActivity();
                    if (activity != null) activity.setPremiumEnabled(true);
                    notifyFinish();
                }

                @Override
                public void onAdShown() {
                    MainActivity activity = getMainActivity();
                    if (activity != null) {
                        activity.allowInterstitial();
                        activity.setPremiumEnabled(false);
                    }
                    notifyFinish();
                }

                @Override
                public void onAdClosed() {
                    MainActivity activity = getMainActivity();
                    if (activity != null && isAdded()) activity.setPremiumEnabled(true);
                }
            });
        }
    }

    /**
     * The second argument is the inverse of afterRewarded: a normal run passes true and a rewarded
     * run passes false.
     */
    private void notifyFinish() {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            int title = getProgressTitle();
            activity.showResultFragment(title, !afterRewarded);
        } else {
            // No activity attached yet; finish once the fragment resumes
            finishOnResume = true;
        }
    }

    /**
     * Maps the three known ids to fixed values and returns 0 for missing arguments or any other
     * id; onResume passes the same value that notifyFinish would.
     */
    private int getProgressTitle() {
        if (getArguments() == null) {
            return 0;
        }
        if ("frost_Id_String".equals(getFragmentId())) {
            return 2131820633;
        } else if ("System_Id_String".equals(getFragmentId())) {
            return 2131820698;
        } else if ("energy_Id_String".equals(getFragmentId())) {
            return 2131820645;
        }
        return 0;
    }

    // A progress of -1 runs the full 0..100 animation; any other value is shown directly
    private void startProgress(int progress) {
        animating = true;
        actionBar.setMaxProgress(100.0);
        // By default the animator moves actionBar's "progress" property from 0 to 100.
        ObjectAnimator animation = ObjectAnimator.ofInt(actionBar, "progress", 0, 100);
        if (progress == -1) {
            animation.setDuration(5000);
            // The ProgressAnimation set on the view spans the same 5000 ms and moves the shown
            // progress linearly, while the text adapter truncates the value, e.g. 42.7 shows as
            // "42 %".
            ProgressAnimation updateProgress = new ProgressAnimation(actionBar, 0, 100);
            updateProgress.setDuration(5000);
            actionBar.setProgressTextAdapter(value -> (int) value + " %");
            actionBar.setAnimation(updateProgress);
            animation.setInterpolator(new DecelerateInterpolator());
        } else {
            if (getActivity() != null) {
                // The value is shown directly and the screen is kept on while the window exists;
                // onStop clears that flag.
                actionBar.setCurrentProgress(progress);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // With a single value the animator runs from the property's current value to that
            // value, e.g. to 40 for a scan step of 40.
            animation.setIntValues(progress);
        }
        animation.start();
    }

    @Override
    public void onPurchasesReady() {
        // This is the only place adClosed is set; see finishAction for its effect.
        adClosed = true;
    }

    @Override
    public boolean onBackPressed() {
        return animating;
    }

    // Moves the indicator's current progress linearly between two values
    public static class ProgressAnimation extends Animation {
        private CircularProgressIndicator bar;
        private float from;
        private float to;

        public ProgressAnimation(CircularProgressIndicator bar, float from, float to) {
            super();
            this.bar = bar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation truncated to int, e.g. from 0 to 100 at interpolatedTime 0.375
            // gives 37.5 and sets 37.
            float value = from + (to - from) * interpolatedTime;
            bar.setCurrentProgress((int) value);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558462, container, false);
        ButterKnife.bind(this, view);
        handler = new Handler();
        // Any animation left on the indicator is dropped before a new run, and premium is turned
        // off until a finish path in finishAction turns it back on.
        actionBar.clearAnimation();
        ((MainActivity) requireActivity()).setPremiumEnabled(false);
        if (getArguments() != null) {
            // An id that matches none of the three strings leaves the screen idle, because no
            // progress starts and no finish is scheduled.
            afterRewarded = getArguments().getBoolean("after_rewarded_argument");
            if ("frost_Id_String".equals(getArguments().getString("id"))) {
                coolManager = getApp().getCoolManager();
                Glide.with(view).load(2131230823)
                        .into(progressBarBack);
                // coolDown runs before the progress starts; the finish still comes after a fixed
                // 5000 ms.
                coolManager.coolDown();
                startProgress(-1);
                scheduleFinish(5000);
            } else if ("System_Id_String".equals(getArguments().getString("id"))) {
                junkManager = getApp().getJunkManager();
                Glide.with(view).load(2131230823)
                        .into(progressBarBack);
                // Scan progress may arrive on another thread, so onProgress posts to handler
                // before touching views; finishing waits 2000 ms after onFinish.
                junkManager.startScan(new JunkManager.ScanCallback() {
                    private void showProgress(String text, int progress) {
                        progressText.setText(text);
                        startProgress(progress);
                    }

                    @Override
                    public void onProgress(int progress, String message) {
                        handler.post(() -> showProgress(message, progress));
                    }

                    @Override
                    public void onFinish() {
                        scheduleFinish(2000);
                    }
                });
            } else if ("energy_Id_String".equals(getArguments().getString("id"))) {
                // Same five-second run as frost, but with no manager call.
                Glide.with(view).load(2131230823)
                        .into(progressBarBack);
                startProgress(-1);
                scheduleFinish(5000);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction, when hasPremium is true, the activity is asked to schedule a return
        // to its main screen.
        if (new PremiumChecker(getContext()).hasPremium()) {
            getMainActivity().scheduleResetToMainScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the result screen that notifyFinish put off, with the same title and flag it would
        // have passed.
        if (finishOnResume) {
            getMainActivity().showResultFragment(getProgressTitle(), !afterRewarded);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores finishOnResume so that a recreated fragment restores it in onViewCreated, which
        // runs before onResume reads it.
        outState.putBoolean("finishOnResume", finishOnResume);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            finishOnResume = savedInstanceState.getBoolean("finishOnResume", false);
        }
    }

    @Override
    public int getTitleRes() {
        // Unlike getProgressTitle, a missing or unknown id falls back to the last value here
        // rather than to 0.
        if ("frost_Id_String".equals(getFragmentId())) {
            return 2131820634;
        } else if ("System_Id_String".equals(getFragmentId())) {
            return 2131820837;
        }
        return 2131820646;
    }

    @Override
    public boolean isVisibleOnBack() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
