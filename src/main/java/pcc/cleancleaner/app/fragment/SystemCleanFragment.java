/*
 * Runs the junk-cleaning screen. It inflates the layout, binds its views and attaches a
 * LayoutSpacer to two Space guidelines and the background image. While the fragment is started it
 * listens to the app-wide JunkManager and shows each JunkStats it reports as megabyte labels. A
 * start-button tap goes through MainActivity.requirePremium, which calls back into startCleaning
 * with a premium flag. That method cancels notifications, logs an analytics event, bumps a launch
 * counter in preferences and asks MainActivity to post the "System_Id_String" action.
 */
package pcc.cleancleaner.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.cleaning.JunkManager;
import pcc.cleancleaner.app.utilit.LayoutSpacer;

public class SystemCleanFragment extends Fragment {

    @BindView(R.id.start_button) Button startButton;

    @BindView(R.id.cache_text) TextView casheText;
    @BindView(R.id.residual_text) TextView residualText;
    @BindView(R.id.temporary_text) TextView temporaryText;
    @BindView(R.id.garbage_text) TextView garbageText;
    @BindView(R.id.busy_system_text) TextView busySystemText;

    @BindView(R.id.progress_bar_top_guideline_junk) Space progressBarTopGuidelineJunk;

    @BindView(R.id.progress_bar_bottom_guideline_junk) Space progressBarBottomGuidelineJunk;

    @BindView(R.id.background_junk) ImageView backgroundJunk;

    /**
     * Backed by the "Counter_Id" preferences file; its only key used here is "Counter", which
     * startCleaning increments on every cleaning start.
     */
    SharedPreferences counterPrefs;


    /**
     * Attached to the guideline spaces and background in onCreateView and detached from the
     * background in onDestroyView, so it only ever holds views of the current view hierarchy.
     */
    private LayoutSpacer progressAnimator = new LayoutSpacer();

    private JunkManager scanner;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_stub_cleaner, container, false);
        // Binding has to come before the attach call below, because the @BindView fields stay null
        // until ButterKnife fills them from root.
        ButterKnife.bind(this, root);

        progressAnimator.attach(progressBarTopGuidelineJunk, progressBarBottomGuidelineJunk,
                backgroundJunk);

        // The JunkManager comes from the App instance rather than being created here, so the scan
        // state it reports is shared with the rest of the app.
        scanner = ((App) getContext().getApplicationContext()).getJunkManager();
        counterPrefs = getContext().getSharedPreferences("Counter_Id", Context.MODE_PRIVATE);


        startButton.setOnClickListener(this::onStartClick);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the attach in onCreateView; after this the bound views belong to a discarded
        // hierarchy.
        progressAnimator.detach(backgroundJunk);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered under the key "junk". onStop removes it with the same key, so
        // results only arrive between onStart and onStop.
        scanner.addListener("junk", this::postResult);
    }

    @Override
    public void onStop() {
        super.onStop();
        scanner.removeListener("junk");
    }

    private void onStartClick(View view) {
        // A detached fragment has no host activity to cast to MainActivity, so the tap is ignored.
        if (getActivity() == null) {
            return;
        }

        ((MainActivity) getActivity()).requirePremium(this::startCleaning);
    }

    @SuppressLint("SetTextI18n")
    private void showResult(JunkManager.JunkStats stats) {

        // Results are posted asynchronously and can arrive after the fragment is detached, where
        // getString would throw, so late results are dropped.
        if (getActivity() == null || !isAdded()) {
            return;
        }


        // Each label is the number followed by a space and the R.string.mb text; a cache size of
        // 120 becomes "120 " plus that string.
        casheText.setText(stats.getCacheSize() + " " + getString(R.string.mb));
        residualText.setText(stats.getApkSize() + " " + getString(R.string.mb));
        temporaryText.setText(stats.getTempSize() + " " + getString(R.string.mb));
        garbageText.setText(stats.getLogSize() + " " + getString(R.string.mb));
        busySystemText.setText(stats.getTotalSize() + " " + getString(R.string.mb));
    }

    private void startCleaning(boolean premium) {

        ((App) getActivity().getApplicationContext()).getNativeAdManager()
                .cancelNotifications();
        ((App) getActivity().getApplicationContext()).getAnalyticsTracker()
                .logEvent("junk_cleaning_start");

        // On the first run getInt falls back to 0, so the stored counter becomes 1; commit writes
        // synchronously and its boolean result is not checked.
        int currentCount = counterPrefs.getInt("Counter", 0);
        SharedPreferences.Editor editor = counterPrefs.edit();
        editor.putInt("Counter", currentCount + 1);
        editor.commit();

        ((MainActivity) getActivity()).postAction("System_Id_String", premium);
    }

    private void postResult(JunkManager.JunkStats stats) {
        // The JunkManager callback may run off the main thread, so the view update is queued
        // through View.post, which runs it on the UI thread.
        casheText.post(() -> showResult(stats));
    }
}
