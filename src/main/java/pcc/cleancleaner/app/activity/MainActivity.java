/*
 * Runs the app's single activity: it builds the toolbar, banner and managers, starts the
 * navigation and ad flow, and routes every screen change. onCreate records first-run and
 * launch-count data, creates the BillingManager and the banner AdView, and handles the start
 * intent. The first onResume calls startFlow, which installs the simple-stack backstack with
 * MainKey as its root. For users who are not premium it then shows a splash, waits once for the
 * install referrer, gets ad consent and shows a splash interstitial, after which
 * continueAfterSplash preloads the other ads and hides the splash. Fragments ask for screens
 * through posted methods that call goTo or replaceTop on the backstack; handleStateChange passes
 * each change to FragmentStateChanger, and onFragmentChanged updates the toolbar and banner for
 * the new fragment. Two task queues and pendingAction hold work until the activity is paused or
 * resumed.
 */
package pcc.cleancleaner.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;
import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChange;
import com.zhuinden.simplestack.StateChanger;
import com.zhuinden.simplestack.navigator.Navigator;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.BackPressListener;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.cleaning.CoolManager;
import pcc.cleancleaner.app.fragment.MainFragment;
import pcc.cleancleaner.app.helper.Item;
import pcc.cleancleaner.app.helper.ItemList;
import pcc.cleancleaner.app.navigation.ActionKey;
import pcc.cleancleaner.app.navigation.BaseFragment;
import pcc.cleancleaner.app.navigation.BaseKey;
import pcc.cleancleaner.app.navigation.EnergyActionKey;
import pcc.cleancleaner.app.navigation.FragmentStateChanger;
import pcc.cleancleaner.app.navigation.MainKey;
import pcc.cleancleaner.app.navigation.OfferKey;
import pcc.cleancleaner.app.navigation.ResultKey;
import pcc.cleancleaner.app.navigation.SubsKey;
import pcc.cleancleaner.app.receivers.NotificationSender;
import pcc.cleancleaner.app.utilit.AdRequestFactory;
import pcc.cleancleaner.app.utilit.AdEventTracker;
import pcc.cleancleaner.app.utilit.InstalledAppCache;
import pcc.cleancleaner.app.utilit.Logger;
import pcc.cleancleaner.app.utilit.NativeAdManager;
import pcc.cleancleaner.app.utilit.OfferTimer;
import pcc.cleancleaner.app.utilit.PushPreferences;
import pcc.cleancleaner.app.utilit.RateDialog;
import pcc.cleancleaner.app.utilit.RewardedAdManager;
import pcc.cleancleaner.app.utilit.ConsentPrefs;
import pcc.cleancleaner.app.utilit.PermissionManager;
import pcc.cleancleaner.app.utilit.FcmTokenRequest;
import pcc.cleancleaner.app.utilit.InterstitialAdManager;
import pcc.cleancleaner.app.utilit.billing.BillingManager;

/**
 * Simple-stack sends every navigation change here through StateChanger, FragmentStateChanger
 * reports each shown fragment through FragmentCallback, billing reports through PurchaseListener,
 * and the FeatureGate check isAllowed is true only while the activity is resumed.
 */
public class MainActivity extends LocaleBaseActivity
        implements BillingManager.PurchaseListener, StateChanger, FragmentStateChanger.FragmentCallback, FeatureGate {
    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    @SuppressLint("NonConstantResourceId")
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    @SuppressLint("NonConstantResourceId")
    NavigationView navView;
    @BindView(R.id.main_fragment_container)
    @SuppressLint("NonConstantResourceId")
    ViewGroup mainFragmentContainer;
    @BindView(R.id.toolbar_title)
    @SuppressLint("NonConstantResourceId")
    TextView toolbarTitile;
    @BindView(R.id.toolbar_timer)
    @SuppressLint("NonConstantResourceId")
    TextView toolbarTimer;
    @BindView(R.id.clean_done_premium)
    @SuppressLint("NonConstantResourceId")
    LinearLayout premium;
    @BindView(R.id.finish_setting_button)
    @SuppressLint("NonConstantResourceId")
    ImageView settingsButton;
    @BindView(R.id.adView)
    @SuppressLint("NonConstantResourceId")
    FrameLayout bannerView;
    @BindView(R.id.splash_group)
    @SuppressLint("NonConstantResourceId")
    Group splashGroup;
    @BindView(R.id.splash_image)
    @SuppressLint("NonConstantResourceId")
    ImageView splashImage;
    @BindView(R.id.splash_progress_bar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar splashProgressBar;
    @BindView(R.id.splash_progress_text)
    @SuppressLint("NonConstantResourceId")
    TextView splashProgressText;
    @BindView(R.id.toolbar_group)
    @SuppressLint("NonConstantResourceId")
    RelativeLayout toolbarGroup;
    /**
     * Set in onCreate from the application's CoolManager with getUserAppInfos(100).
     */
    public ArrayList<CoolManager.AppEntry> items;
    /**
     * True from onResume until onPause; runWhenResumed uses it to pick a queue, handleIntent to
     * decide between running an action now and keeping it, and isAllowed returns it.
     */
    private boolean isResumed = false;
    /**
     * Read only in proceedAfterConsent; when true, the splash interstitial is not loaded and
     * continueAfterSplash runs at once.
     */
    private boolean skipSplashAd;
    /**
     * Drained in onPostResume, so tasks queued while the activity is not resumed run after the
     * next resume.
     */
    private final Queue<Runnable> pendingRunnables = new ArrayDeque<>();
    /**
     * Drained at the start of onPause, before super.onPause.
     */
    private final Queue<Runnable> pausedRunnables = new ArrayDeque<>();
    /**
     * Zero means the activity has not been paused yet; onResume then skips the background-time
     * check.
     */
    private long lastPauseTime = 0;
    /**
     * Read in onCreate before has_visited is written, so it keeps the value from before this run.
     */
    private boolean isFirstLaunch;

    /**
     * Set by startFlow so onResume starts the flow only once; handleIntent also checks it before
     * it reaches MainFragment, which exists only after the backstack is installed.
     */
    private boolean flowStarted = false;
    private SharedPreferences languagePrefs;
    private OfferTimer offerTimer;
    /**
     * Holds the latest intent action that arrived before the flow was ready or while not resumed;
     * a later intent overwrites it, and onResume consumes and clears it.
     */
    private String pendingAction;
    private ConsentForm consentForm;
    private AdView bannerAd;
    /**
     * Set by allowInterstitial and cleared on every onPause; together with b in showResultInternal
     * it decides whether the result navigation is deferred.
     */
    private boolean showInterstitial;
    private InterstitialAdManager interstitialLoader;
    private RateDialog rateDialog;
    /**
     * True from the moment loadBanner starts a load until destroyBanner; while true, loadBanner
     * does nothing, so one banner is requested per cycle.
     */
    private boolean bannerLoading;
    /**
     * Progress shown on the splash, from 0 to 100.
     */
    private int splashProgress = 0;

    /**
     * A single Runnable instance, so updateSplashProgress can post the same object again on each
     * tick.
     */
    private final Runnable progressRunnable = this::updateSplashProgress;
    private FragmentStateChanger navigator;
    /**
     * True between prepareFragmentSwitch and finishFragmentSwitch; back presses and new intents
     * are ignored and isTransitioning returns true during that time.
     */
    private boolean fragmentSwitching = false;
    /**
     * Stays false until requestConsent runs; refreshBanner does nothing before that.
     */
    private boolean consentFlowStarted;
    /**
     * Counts retries after failed banner loads; nothing in this class resets it, so an activity
     * instance retries at most three times in total.
     */
    private int bannerRetryCount;
    /**
     * Comes from the current fragment's isNavigable in onFragmentChanged.
     */
    private boolean showBanner = true;
    private InterstitialAdManager actionInterstitial;
    private RewardedAdManager rewardedAdManager;
    private BillingManager billingManager;
    private NativeAdManager nativeAdManager;
    private PermissionManager permissionManager;
    /**
     * Comes from the current fragment's isVisibleOnBack; it turns the settings button into a back
     * arrow and gates onBackPressed.
     */
    private boolean showBackButton = false;

    /**
     * Comes from the current fragment's isFullScreen; when true, onResume skips updatePremiumUi
     * and isTransitioning returns true.
     */
    private boolean fullScreen = false;

    /**
     * Kept from showLanguageDialog so onLanguageChosen can map the picked row index back to its
     * Item.
     */
    private ArrayList<Item> languages;


    /**
     * Maps five upper-case country codes to language codes and lower-cases anything else: "KZ"
     * gives "kk" and "UA" gives "uk", while "DE" simply gives "de". Matching is case-sensitive, so
     * "us" is not turned into "en" and stays "us". A null argument throws NullPointerException at
     * the first equals.
     */
    public static String normalizeLocale(String language) {
        if (language.equals("US")) {
            language = "en";
        }
        if (language.equals("RU")) {
            language = "ru";
        }
        if (language.equals("KZ")) {
            language = "kk";
        }
        if (language.equals("UA")) {
            language = "uk";
        }
        if (language.equals("ES")) {
            language = "es";
        }
        return language.toLowerCase();
    }


    /**
     * With history [Main, Result] it goes back to [Main] and then replaces that top entry with a
     * fresh MainKey. With only the root it does just the replace, so the screen always ends as a
     * single MainKey.
     */
    private void resetToMainScreen() {
        Backstack backstack = Navigator.getBackstack(this);


        if (backstack.getHistory().size() > 1) {

            backstack.goBack();
        }


        backstack.replaceTop(MainKey.create(), StateChange.FORWARD);
    }

    // While resumed the task waits for the next pause, otherwise it runs after the next resume.
    private void runWhenResumed(Runnable runnable) {
        if (isResumed) {
            pausedRunnables.add(runnable);
        } else {
            pendingRunnables.add(runnable);
        }
    }

    /**
     * Stores the three remote-config flags in PushPreferences and sends the FCM token, with the
     * flags as "true"/"false" strings in the bundle. On the very first run (has_visited was false)
     * all three are stored and the token is sent once; the comparisons after that then find equal
     * values and send nothing more. On later runs each flag that differs from its stored value is
     * stored and causes its own send, so up to three sends can happen. A null config does nothing.
     */
    private void sendPushTest(PushPreferences pushPreferences, FirebaseRemoteConfig remoteConfig) {
        Log.d("SendFCM", "pushTest: ");
        Bundle bundle = new Bundle();
        if (remoteConfig != null) {
            bundle.putString("serverPushDisabled", String.valueOf(remoteConfig.getBoolean("server_push_disabled")));
            bundle.putString("clientScheduledPushDisabled", String.valueOf(remoteConfig.getBoolean("client_scheduled_push_disabled")));
            bundle.putString("clientTriggerPushDisabled", String.valueOf(remoteConfig.getBoolean("client_trigger_push_disabled")));

            if (!isFirstLaunch) {
                pushPreferences.setServerPushEnabled(remoteConfig.getBoolean("server_push_disabled"));
                pushPreferences.setAppPushEnabled(remoteConfig.getBoolean("client_scheduled_push_disabled"));
                pushPreferences.setTriggerPushEnabled(remoteConfig.getBoolean("client_trigger_push_disabled"));
                sendTokenAndTestPush(bundle);
            }
            if (pushPreferences.isServerPushEnabled() != remoteConfig.getBoolean("server_push_disabled")) {
                pushPreferences.setServerPushEnabled(remoteConfig.getBoolean("server_push_disabled"));
                sendTokenAndTestPush(bundle);
            }
            if (pushPreferences.isAppPushEnabled() != remoteConfig.getBoolean("client_scheduled_push_disabled")) {
                pushPreferences.setAppPushEnabled(remoteConfig.getBoolean("client_scheduled_push_disabled"));
                sendTokenAndTestPush(bundle);
            }
            if (pushPreferences.isTriggerPushEnabled() != remoteConfig.getBoolean("client_trigger_push_disabled")) {
                pushPreferences.setTriggerPushEnabled(remoteConfig.getBoolean("client_trigger_push_disabled"));
                sendTokenAndTestPush(bundle);
            }
        }
    }

    /**
     * Only a successful token task is used; a failed task is dropped without a log. The same token
     * string goes both into FcmTokenRequest and as a separate argument to sendFcmToken.
     */
    private void onFcmTokenReady(Bundle bundle, Task<String> task) {
        if (task.isSuccessful()) {


            Log.d("CleanCleaner", "Firebase token received");
            FcmTokenRequest fcmTokenRequest = new FcmTokenRequest(this, task.getResult());
            ((App) getApplicationContext()).getPushApiClient().sendFcmToken(fcmTokenRequest, task.getResult(), bundle);
            Log.d("SendFCM", "Success sendTokenAndTestPush");
        }
    }

    /**
     * The settings button doubles as the toolbar back arrow: onFragmentChanged sets showBackButton
     * and the matching icon, and this click follows that flag.
     */
    private void onSettingsClick(View view) {
        if (showBackButton) {
            onBackPressed();
        } else {
            showLanguageDialog();
        }

    }

    private void loadCachedItems() {
        items = new ArrayList<>();
        items = (ArrayList) ((App) getApplicationContext()).getCoolManager().getUserAppInfos(100);


    }

    /**
     * Resets the progress to 0 before the group is shown, so a second showSplash (after five
     * minutes in background) starts from 0%. FLAG_LAYOUT_NO_LIMITS lets the splash draw under the
     * system bars, and running progressRunnable directly starts the tick loop at once.
     */
    private void showSplash() {
        splashProgress = 0;
        splashProgressBar.setProgress(0);
        splashProgressText.setText("0%");
        splashGroup.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
        progressRunnable.run();
    }

    /**
     * Clears the no-limits flag that both onCreate and showSplash set, so the layout returns to
     * within the system bars once the splash is gone.
     */
    private void hideSplash() {
        ((App) getApplicationContext()).getAnalyticsTracker().logEvent("hide_splash");
        splashGroup.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner: 1080 px at density 3.0
     * gives 360 dp, and the anchored adaptive size for the current orientation is computed from
     * that width.
     */
    private AdSize computeBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * navigator is built before Navigator.install because handleStateChange forwards to it once
     * the installed backstack delivers its first state. A failing saveAppCache only prints its
     * stack trace, and the flow goes on.
     */
    private void startFlow() {

        Logger.logDebug("CleanCleaner", "Start flow");
        flowStarted = true;

        navigator = new FragmentStateChanger(getSupportFragmentManager(),
                R.id.content_fragment, this);
        Navigator.configure()
                .setStateChanger(this)
                .install(this, mainFragmentContainer,
                        History.single(MainKey.create()));


        setupPushConfig();
        InstalledAppCache installedAppCache =
                new InstalledAppCache(this);
        try {
            installedAppCache.saveAppCache();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Premium users skip the splash, referrer check and consent. consentFlowStarted then stays
        // false, so refreshBanner never loads a banner, and interstitialLoader and
        // actionInterstitial stay null.
        if (!billingManager.isPremium()) {


            showSplash();
            // The referrer check runs once per install: the first run waits for the referrer
            // listener before consent and stores the flag, and later runs go straight to
            // requestConsent.
            SharedPreferences splashPref = getSharedPreferences("SplashInterPrefs", MODE_PRIVATE);
            boolean referrerKey = splashPref.getBoolean("referrer_settings_has_checked", false);
            if (!referrerKey) {
                ((App) getApplicationContext()).getInstallReferrerHandler().setReferrerListener(
                        () -> {
                            splashPref.edit().putBoolean("referrer_settings_has_checked", true).apply();
                            requestConsent();
                        }

                );
            } else {
                requestConsent();
            }
        } else {
            hideSplash();
        }
    }

    /**
     * If the backstack cannot be found or has no state changer, the activity is recreated and this
     * navigation is dropped. Premium users simply go back one screen. Others get the result
     * screen: from [Main, Action] replaceTop gives [Main, Result], keeping the depth at two, while
     * from [Main] goTo gives [Main, Result].
     */
    private void navigateToResult(int safe) {


        Backstack stack = null;
        try {
            stack = Navigator.getBackstack(this);
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (stack == null || !stack.hasStateChanger()) {
            try {
                recreate();

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }


            return;
        }


        if (billingManager.isPremium()) {


            stack.goBack();
        } else {
            if (stack.getHistory().size() > 1) {

                stack.replaceTop(ResultKey.createWithAction(safe), StateChange.FORWARD);
            } else {
                stack.goTo(ResultKey.createWithAction(safe));
            }
        }

    }


    /**
     * fetchFlag hands the config to sendPushTest, which treats a null config as nothing to do.
     */
    private void setupPushConfig() {
        PushPreferences pushPreferences = new PushPreferences(this);

        ((App) getApplicationContext()).getRemoteConfigManager().fetchFlag(
                remoteConfig -> sendPushTest(pushPreferences, remoteConfig)
        );
    }


    /**
     * consentFlowStarted is set first so refreshBanner may act from now on. Outside the
     * EEA-or-unknown case, personalized ads are stored as allowed with no request. Inside it, an
     * UNKNOWN status opens the consent form unless the remote flag skip_consent_dialog is on; any
     * other status is stored as personalized or not; a failed update goes on without storing
     * anything. All of these paths go on to proceedAfterConsent.
     */
    private void requestConsent() {
        consentFlowStarted = true;
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            consentInformation.requestConsentInfoUpdate(new String[]{"pub-0000000000000000"}, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {


                    if (consentStatus == ConsentStatus.UNKNOWN && !((App) getApplicationContext()).getRemoteConfigManager().isFeatureEnabled("skip_consent_dialog")) {
                        showConsentForm();
                    } else {
                        ConsentPrefs.setPersonalized(MainActivity.this, consentStatus == ConsentStatus.PERSONALIZED);
                        proceedAfterConsent();
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String s) {

                    proceedAfterConsent();
                }
            });
        } else {

            ConsentPrefs.setPersonalized(MainActivity.this, true);
            proceedAfterConsent();
        }
    }


    /**
     * Creates the BillingManager and registers for onPurchasesReady. onCreate runs it before the
     * first onResume, so startFlow and refreshBanner can call isPremium.
     */
    private void setupAdManager() {
        billingManager = new BillingManager(this, ((App) getApplicationContext()).getPushApiClient());
        billingManager.addPurchaseListener(this);
    }

    /**
     * bannerLoading stays true after the load finishes, so later refreshBanner calls reuse the
     * loaded banner rather than requesting a new one. The listener is attached after loadAd and
     * serves the retries too.
     */
    private void loadBanner() {
        if (!bannerLoading) {
            bannerLoading = true;
            bannerAd.setVisibility(View.VISIBLE);
            AdRequest adRequest = AdRequestFactory.createAdRequestBuilder(this).build();
            bannerAd.loadAd(adRequest);

            AdEventTracker adEventTracker = new AdEventTracker(((App) getApplicationContext()).getAnalyticsTracker());
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    adEventTracker.trackAdClick(AdEventTracker.AdType.BANNER, bannerAd.getAdUnitId());
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", i);
                    ((App) getApplicationContext()).getAnalyticsTracker().logEventWithParams("failed_load_banner", bundle);
                    // Only a network that exists but is not connected ends the retries and hides
                    // the splash; with no active network at all (null) the retry logic below still
                    // runs.
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && !activeNetworkInfo.isConnected()) {
                        hideSplash();
                        return;
                    }
                    // Invalid-request errors are not retried. Other errors are retried while the
                    // count is below three: the first retry logs "0 time" and raises the count to
                    // 1, and after the third retry a fourth failure is only logged.
                    if (i != AdRequest.ERROR_CODE_INVALID_REQUEST && bannerRetryCount < 3) {
                        AdRequest retryRequest = AdRequestFactory.createAdRequestBuilder(MainActivity.this).build();
                        bannerAd.loadAd(retryRequest);
                        Log.d("CleanCleaner", "Retrying to load banner " + bannerRetryCount + " time");
                        bannerRetryCount++;
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    adEventTracker.trackAdImpression(AdEventTracker.AdType.BANNER, bannerAd.getAdUnitId());
                }
            });
        }
    }

    /**
     * The stored country (or the device locale's country when none is stored) is compared exactly
     * with each Item title; the last match sets the drawer's language icon, and with no match the
     * menu icon stays as it is.
     */
    private void updateFlagIcon() {

        Menu menu = navView.getMenu();
        languagePrefs = getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
        String country = languagePrefs
                .getString("country", Locale.getDefault().getCountry());
        ItemList itemList = ItemList.getInstance(this);
        ArrayList<Item> tmpItems = itemList.getItems();
        for (int i = 0; i < tmpItems.size(); i++) {
            if (TextUtils.equals(country, tmpItems.get(i).getTitle())) {
                menu.findItem(R.id.nav_language)
                        .setIcon(tmpItems.get(i).getIconRes());
            }
        }
    }

    /**
     * When b and showInterstitial are both true the navigation is queued: while resumed it runs at
     * the next onPause, otherwise after the next resume. In every other case it runs at once. The
     * logged bundle is empty.
     */
    private void showResultInternal(int safe, boolean b) {
        Runnable navigateTask = () -> navigateToResult(safe);
        Bundle bundle = new Bundle();

        if (b && showInterstitial ) {
            Logger.logDebug("CleanCleaner", "Safe is " + b);
            Logger.logDebug("CleanCleaner", "Is going to show inter " + showInterstitial);
            runWhenResumed(navigateTask);
        } else {
            Logger.logDebug("CleanCleaner", "Run runnable result fragment" + showInterstitial);
            ((App) getApplicationContext()).getAnalyticsTracker().logEventWithParams("run_runnable_result_fragment", bundle);
            navigateTask.run();
        }
    }


    /**
     * Returns null, and reports to Crashlytics, when the history has no root or the root is not a
     * MainKey. The fragment is found by the root key's name used as its tag, so it can still be
     * null if that fragment has not been added yet.
     */
    private MainFragment getMainFragment() {
        BaseKey rootKey = (BaseKey) Navigator.getBackstack(this).getHistory().root();

        if (rootKey == null) {

            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("Root fragment is null")
            );
            return null;
        }


        if (!(rootKey instanceof MainKey)) {

            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("Root fragment is not MainFragment. Key is "
                            + rootKey.getClass().getSimpleName())
            );
            return null;
        }


        return (MainFragment) getSupportFragmentManager().findFragmentByTag(rootKey.getKeyName());
    }


    /**
     * Does nothing when the device does not support subscriptions. While the offer timer runs it
     * opens the offer screen (only for non-premium users); otherwise it opens the subscriptions
     * screen.
     */
    private void onPremiumClick(View view) {
        if (!billingManager.isSubscriptionSupported()) {
            return;
        }
        if (offerTimer.isRunning()) {
            openOfferIfNotPremium();
        } else {
            openSubscriptionsDelayed();
        }
    }

    /**
     * Logs the paid value together with the banner's current response info.
     */
    private void onBannerPaidEvent(AdValue adValue) {
        ((App) getApplication()).getPaidAdLogger().logPaidAd(
                adValue,
                bannerAd.getResponseInfo()
        );
    }

    private SharedPreferences getRatePrefs() {
        return getSharedPreferences("Rate_prefs", Context.MODE_PRIVATE);
    }

    private void initLanguagePrefs() {
        languagePrefs = getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, but SharedPreferences shows the new value in memory
     * at once, so the recreated activity already reads the new country.
     */
    private void onLanguageChosen(SharedPreferences.Editor editor, DialogInterface dialog, int item) {
        // Only the language is replaced: has_visited and app_install_time in "MyLanguage" stay.
        editor.putString("country", languages.get(item).getTitle());
        editor.apply();
        recreate();
    }

    /**
     * Only an AdView that was loading is hidden, and destroyed only with the container: a destroyed
     * AdView loads nothing, and loadBanner reuses this one. The outer container is hidden only on
     * request.
     */
    private void destroyBanner(boolean hideContainer) {
        if (bannerLoading) {
            bannerLoading = false;
            if (hideContainer) bannerAd.destroy();
            bannerAd.setVisibility(View.GONE);
        }
        if (hideContainer) {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Above the root the action screen replaces the top entry, so the history stays [root,
     * action]; from the root alone it is pushed. b is passed into the key unchanged.
     */
    private void openAction(String action, boolean b) {
        Backstack backstack = Navigator.getBackstack(MainActivity.this);
        if (backstack.getHistory().size() > 1) {
            backstack.replaceTop(ActionKey.create(action, b), StateChange.FORWARD);
        } else {
            backstack.goTo(ActionKey.create(action, b));
        }
    }

    /**
     * The consentForm field is assigned before load is called, so onConsentFormLoaded can show it.
     * Closing the form stores the status both in ConsentInformation and in ConsentPrefs; a form
     * error goes on without storing anything.
     */
    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://app.example/privacy_policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
                        consentInformation.setConsentStatus(consentStatus);
                        ConsentPrefs.setPersonalized(MainActivity.this, consentStatus == ConsentStatus.PERSONALIZED);
                        proceedAfterConsent();
                    }

                    @Override
                    public void onConsentFormError(String s) {
                        proceedAfterConsent();
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }

    /**
     * Same rule as openAction: it replaces the top entry above the root and pushes when only the
     * root is there.
     */
    private void openOffer() {
        Backstack stack = Navigator.getBackstack(MainActivity.this);
        if (stack.getHistory().size() > 1) {
            stack.replaceTop(OfferKey.create(), StateChange.FORWARD);
        } else {
            stack.goTo(OfferKey.create());
        }
    }

    /**
     * For a free user on a navigable screen the banner is loaded once and its container shown.
     * Otherwise the container is hidden, and the AdView is destroyed only for premium users. For a
     * free user it is just hidden with bannerLoading cleared, so the next navigable screen calls
     * loadAd again on the same AdView.
     */
    private void refreshBanner() {

        if (!consentFlowStarted) return;

        if (showBanner && !billingManager.isPremium()) {
            loadBanner();
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);


            destroyBanner(billingManager.isPremium());

        }
    }

    /**
     * Always pushes onto the history; it does not replace the top entry as the other open methods
     * do.
     */
    private void openEnergyAction(String action) {
        Backstack backstack = Navigator.getBackstack(MainActivity.this);
        backstack.goTo(EnergyActionKey.create(action));
    }

    /**
     * Same rule as openAction: it replaces the top entry above the root and pushes when only the
     * root is there.
     */
    private void openSubscriptions() {
        Backstack backstack = Navigator.getBackstack(MainActivity.this);
        if (backstack.getHistory().size() > 1) {
            backstack.replaceTop(SubsKey.create(), StateChange.FORWARD);
        } else {
            backstack.goTo(SubsKey.create());
        }
    }

    /**
     * Logs how the app was opened and reports a push click when the intent has a uuid. The
     * notification_trigger_type extra is used as an index into NotificationTrigger.values(), and
     * the event name gets the lower-cased constant name. A non-empty action goes to MainFragment
     * at once only when the activity is resumed and the flow has started; otherwise it is kept for
     * onResume.
     */
    private void handleIntent(Intent intent) {
        Logger.logDebug("CleanCleaner", "onNewIntent()");
        if (intent.hasExtra("fromNotification")) {
            Log.d("CleanCleaner", "Opened from notification");
            if (intent.hasExtra("notification_trigger_type")) {
                NotificationSender.NotificationTrigger trigger = NotificationSender.NotificationTrigger.values()[intent.getIntExtra("notification_trigger_type", 0)];
                ((App) getApplicationContext()).getAnalyticsTracker().logEvent("opened_notification_" + trigger.toString().toLowerCase());
            } else {
                ((App) getApplicationContext()).getAnalyticsTracker()
                        .logEvent("opened_notification");
            }
        }
        if (intent.hasExtra("fromWidget")) {
            Log.d("CleanCleaner", "Opened from widget");
            ((App) getApplicationContext()).getAnalyticsTracker()
                    .logEvent("opened_widget");
        }
        if (intent.hasExtra("uuid")) {
            Log.d("FirebaseMes", "onNewIntent1: " + intent.getStringExtra("uuid"));
            ((App) getApplicationContext()).getPushApiClient().sendPushClick(intent.getStringExtra("uuid"));

        }

        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            if (isResumed && flowStarted) {
                MainFragment mainFragment = getMainFragment();
                if (mainFragment != null) {
                    mainFragment.handleStartAction(action);
                }
            } else {
                pendingAction = action;
            }
        }
    }

    /**
     * Runs once the splash interstitial has closed or failed, or at once when that ad is skipped.
     * It preloads the action interstitial and a rewarded ad without callbacks. Only free users get
     * a banner refresh, and the splash is hidden on both branches.
     */
    private void continueAfterSplash() {
        actionInterstitial =
                new InterstitialAdManager(this, this, getString(R.string.interstitial_low));
        actionInterstitial.loadAd(false, null);
        rewardedAdManager.requestAd(false, null);
        if (!billingManager.isPremium()) {
            refreshBanner();
            hideSplash();
        } else {
            hideSplash();
        }
    }

    /**
     * Each call fetches the token again, and the result arrives later on the task's completion
     * listener.
     */
    private void sendTokenAndTestPush(Bundle bundle) {
        Log.d("SendFCM", "sendTokenAndTestPush: " + bundle.toString());
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> onFcmTokenReady(bundle, task));
    }


    /**
     * Applies the stored consent choice before the banner and interstitial requests below are
     * made. Because consentFlowStarted is already true, refreshBanner can show the banner while
     * the splash is still up. Both a failed and a closed splash interstitial lead to
     * continueAfterSplash; a shown ad does nothing until it is closed.
     */
    private void proceedAfterConsent() {
        ConsentPrefs.applyConsent(MainActivity.this);
        ((App) getApplicationContext()).getAnalyticsTracker().logEvent("show_splash_inter_oncreate");
        refreshBanner();
        if (!skipSplashAd) {
            interstitialLoader =
                    new InterstitialAdManager(this, this, getString(R.string.interstitial_main));
            interstitialLoader.loadAd(true,
                    new InterstitialAdManager.InterstitialCallback() {
                        @Override
                        public void onAdFailed() {
                            continueAfterSplash();
                        }

                        @Override
                        public void onAdShown() {
                        }

                        @Override
                        public void onAdClosed() {
                            continueAfterSplash();
                        }
                    });
        } else {
            continueAfterSplash();
        }

    }


    /**
     * Each row reads "summary detail" from the shared ItemList. The editor is created here and
     * passed to the click handler, which writes only the country.
     */
    private void showLanguageDialog() {
        SharedPreferences.Editor editor = getSharedPreferences(
                "MyLanguage", Context.MODE_PRIVATE).edit();
        languagePrefs = getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
        ItemList itemList = ItemList.getInstance(this);
        languages = itemList.getItems();
        int size = languages.size();
        String[] content = new String[size];
        for (int i = 0; i < size; i++) {
            content[i] = languages.get(i).getSummary() + " " + languages.get(i).getDetail();
        }
        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.dialog_choose_language_title);
        dialog.setItems(content,
                (dialog1, item) -> onLanguageChosen(editor, dialog1, item));

        dialog.create();
        dialog.show();
    }


    /**
     * Premium users never see the premium button. Once the offer has expired the button stays
     * visible with the "ended" text. Otherwise the countdown runs with this method as its
     * callback, so each time OfferTimer calls it the same three checks run again.
     */
    private void updatePremiumUi() {
        offerTimer.update();
        if (billingManager.isPremium()) {
            premium.setVisibility(View.GONE);
        } else if (offerTimer.isOfferExpired()) {
            premium.setVisibility(View.VISIBLE);
            toolbarTimer.setText(R.string.offer_ended_title);
        } else {
            premium.setVisibility(View.VISIBLE);
            offerTimer.startCountdown(toolbarTimer, this::updatePremiumUi);
        }
    }

    /**
     * Each tick adds 0 or 1 and caps the value at 100, posting again after 100 ms until 100 is
     * reached. At an average of 0.5 per tick that takes about 200 ticks, roughly 20 seconds. The
     * value does not depend on any loading work.
     */
    @SuppressLint("SetTextI18n")
    private void updateSplashProgress() {
        Random random = new Random();
        splashProgress = Math.min(100, splashProgress + random.nextInt(2));
        splashProgressBar.setProgress(splashProgress);
        splashProgressText.setText(splashProgress + "%");
        if (splashProgress < 100) {
            splashProgressBar.postDelayed(progressRunnable, 100);
        }
    }


    /**
     * Posting to the toolbar runs the navigation on the main thread after the work currently in
     * progress.
     */
    public void showResultFragment(int safe, boolean b) {
        ((App) getApplicationContext()).getAnalyticsTracker().logEvent("try_show_result_fragment");
        toolbar.post(() -> showResultInternal(safe, b));
    }

    /**
     * Hides the banner container and destroys the AdView if it was loading, whether or not the
     * user turned out to be premium.
     */
    @Override
    public void onPurchasesReady() {
        destroyBanner(true);
    }

    public void setToolbarTitle(int title) {
        toolbarTitile.setText(title);
    }

    /**
     * INVISIBLE rather than GONE keeps both views' space, so the toolbar layout does not shift
     * when they are hidden.
     */
    public void setPremiumEnabled(boolean enable) {

        premium.setEnabled(enable);
        settingsButton.setEnabled(enable);

        if (enable) {
            premium.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            premium.setVisibility(View.INVISIBLE);
            settingsButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Every fragment shown here must be a BaseFragment, or the cast throws ClassCastException.
     * showBanner is updated before refreshBanner so the banner follows the new screen, and the
     * toolbar is shown only for fragments whose isAnimated is true.
     */
    @Override
    public void onFragmentChanged(Fragment fragment) {
        BaseFragment basefragment = (BaseFragment) fragment;
        toolbarTitile.setText(basefragment.getTitleRes());
        showBackButton = basefragment.isVisibleOnBack();
        if (showBackButton) {
            Glide.with(this).load(R.drawable.ic_arrow_back).into(settingsButton);
        } else {
            Glide.with(this).load(R.drawable.ic_settings_toolbar).into(settingsButton);

        }
        fullScreen = basefragment.isFullScreen();
        showBanner = basefragment.isNavigable();
        boolean isAnimated = basefragment.isAnimated();
        refreshBanner();
        invalidateOptionsMenu();
        if (isAnimated) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

    }

    /**
     * Must be paired with finishFragmentSwitch; until then back presses and new intents are
     * ignored.
     */
    public void prepareFragmentSwitch() {
        fragmentSwitching = true;
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null) {
            mainFragment.hideNavigation();
        }
    }

    /**
     * PermissionManager decides the outcome. A normal result is forwarded to the callback. When
     * premium is required, the offer or subscriptions screen opens under the same rule as the
     * premium button. When the rewarded ad fails only a toast appears, and the callback is not
     * called.
     */
    public void requirePremium(BooleanCallback callback) {
        permissionManager.request(new PermissionManager
                .Callback() {
            @Override
            public void onResult(boolean bool) {
                callback.onResult(bool);
            }


            @Override
            public void onPremiumRequired() {
                if (offerTimer.isRunning()) {
                    openOfferIfNotPremium();
                } else {
                    openSubscriptionsDelayed();
                }
            }

            @Override
            public void onAdFailed() {
                Toast.makeText(MainActivity.this, R.string.rewarded_ad_fail, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * Posted so the backstack change runs after the current call returns.
     */
    public void openSubscriptionsDelayed() {
        toolbar.post(this::openSubscriptions);
    }


    /**
     * Gates features on the activity being resumed.
     */
    @Override
    public boolean isAllowed() {
        return isResumed;
    }

    /**
     * Needs at least three starts, at least three whole days since start_time and no earlier rate
     * prompt. Days use integer division, so 71 hours count as 2 and the prompt waits. onCreate
     * raises start_app before calling this, so the third launch is the first that can qualify.
     */
    public void checkRatePrompt() {
        int appStartCount = getRatePrefs().getInt("start_app", 0);
        Log.d("RATE", appStartCount + "");
        boolean isRateOpen = getRatePrefs().getBoolean("is_rate_show", false);
        long setupTime = getRatePrefs().getLong("start_time", 0);
        long elapsed = System.currentTimeMillis() - setupTime;
        int days = (int) (elapsed / (24 * 60 * 60 * 1000L));
        Log.d("RATE", "is day" + days);


        if (appStartCount >= 3 && days >= 3 && !isRateOpen) {
            rateDialog.showRateDialog(this);
        }
    }

    /**
     * Posted to the toolbar like the other navigation requests.
     */
    public void postEnergyAction(String action) {
        toolbar.post(() -> {
            openEnergyAction(action);
        });
    }

    /**
     * Posted to the toolbar like the other navigation requests; b is passed on to the action key.
     */
    public void postAction(String action, boolean b) {
        toolbar.post(() -> {
            openAction(action, b);
        });
    }

    /**
     * Returns true only when this is not the first run and the install referrer handler reports
     * hasSenId.
     */
    public boolean canShowInterstitial() {
        // isFirstLaunch holds has_visited, which is false only on the very first run.
        boolean isFirstSession = !isFirstLaunch;
        boolean isRemoteEnabled = ((App) getApplicationContext()).getInstallReferrerHandler().hasSenId();
        return !isFirstSession && isRemoteEnabled;
    }

    /**
     * Lasts only until the next onPause, which clears it.
     */
    public void allowInterstitial() {
        showInterstitial = true;
    }

    /**
     * Back is ignored during a fragment switch, on screens without the back arrow, and while a
     * state change is pending. Otherwise the top key's fragment gets the first chance, and the
     * default Activity handling runs when it is not a BackPressListener or returns false.
     */
    @Override
    public void onBackPressed() {
        if (fragmentSwitching) {
            return;
        }


        if (!showBackButton ||
                Navigator.isStateChangePending(this)) {
            return;
        }


        BaseKey key =
                (BaseKey) Navigator
                        .getBackstack(this)
                        .getHistory()
                        .top();
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(key.getKeyName());


        if (fragment instanceof BackPressListener) {
            BackPressListener backPressListener = (BackPressListener) fragment;
            boolean fragmentHandledBack = backPressListener.onBackPressed();
            if (!fragmentHandledBack) {

                super.onBackPressed();
            }
        } else {

            super.onBackPressed();
        }
    }


    /**
     * setTheme runs before setContentView so the layout inflates with AppTheme, and ButterKnife
     * fields are usable only after bind. The AdView is made in code, and the container's minimum
     * height is set from the adaptive size so the space is reserved before any ad loads. The
     * drawer is locked closed, and start_app is raised before checkRatePrompt reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("CleanCleaner", "MainActivity.onCreate()");
        setTheme(R.style.AppTheme);


        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );


        initLanguagePrefs();


        offerTimer = new OfferTimer(this);


        isFirstLaunch = languagePrefs.getBoolean("has_visited", false);
        // False only on the very first run, so start_time, has_visited and app_install_time are
        // each written once.
        if (!isFirstLaunch) {

            getRatePrefs().edit().putLong("start_time", System.currentTimeMillis()).apply();

            languagePrefs.edit().putBoolean("has_visited", true).apply();
            // The battery and charging receivers wait an hour from this time.
            languagePrefs.edit().putLong("app_install_time", System.currentTimeMillis()).apply();
            Log.d("RATE", "SETUP TIME" + getRatePrefs().getLong("start_time", 0));
        }


        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);


        nativeAdManager = ((App) getApplicationContext()).getNativeAdManager();
        rewardedAdManager = new RewardedAdManager(this);
        permissionManager = new PermissionManager(this, rewardedAdManager);
        rateDialog = new RateDialog(this);


        bannerAd = new AdView(this);
        bannerAd.setOnPaidEventListener(MainActivity.this::onBannerPaidEvent);
        bannerAd.setAdUnitId(getString(R.string.banner_unit));
        bannerView.addView(bannerAd);
        AdSize adSize = computeBannerSize();
        bannerAd.setAdSize(adSize);
        bannerView.setMinimumHeight(adSize.getHeightInPixels(this));


        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        updateFlagIcon();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        loadCachedItems();
        setupAdManager();


        handleIntent(getIntent());


        int startAppCounter = getRatePrefs().getInt("start_app", 0) + 1;
        getRatePrefs().edit().putInt("start_app", startAppCounter).apply();
        checkRatePrompt();


        premium.setOnClickListener(MainActivity.this::onPremiumClick);
        settingsButton.setOnClickListener(view -> onSettingsClick(view));
    }


    /**
     * billingManager is always set by onCreate, so the isPremium call here has an object to read.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        destroyBanner(billingManager.isPremium());
    }

    /**
     * While a fragment switch is in progress the new intent is dropped entirely, including its
     * action and analytics.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!fragmentSwitching) {
            handleIntent(intent);
        }
    }

    /**
     * The queued tasks run before super.onPause. showInterstitial is cleared so allowInterstitial
     * has to be called again in each resumed period, and the pause time is kept for the
     * five-minute check in onResume.
     */
    @Override
    protected void onPause() {
        IronSource.onPause(this);
        lastPauseTime = System.currentTimeMillis();
        isResumed = false;
        showInterstitial = false;
        while (!pausedRunnables.isEmpty()) {
            pausedRunnables.poll().run();
        }
        super.onPause();
    }

    /**
     * Runs after onResume completes, so queued tasks see isResumed true and a started flow.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        while (!pendingRunnables.isEmpty()) {
            pendingRunnables.poll().run();
        }
    }

    /**
     * isResumed is set before anything else so tasks and actions started from here see the resumed
     * state. On later resumes the splash interstitial exists only for free users who passed
     * consent without skipping it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.logDebug("CleanCleaner", "MainActivity.onResume()");
        isResumed = true;
        if (!fullScreen) updatePremiumUi();

        ((App) getApplication()).getRetentionTracker().checkRetention();
        IronSource.onResume(this);


        if (!flowStarted) {
            startFlow();
            // The main fragment is added by a commit; running it now lets a kept action reach it.
            getSupportFragmentManager().executePendingTransactions();
        } else {
            if (interstitialLoader != null && lastPauseTime != 0) {
                long elapsed = System.currentTimeMillis() - lastPauseTime;

                // Show the splash interstitial again after more than five minutes in background.
                if (TimeUnit.MILLISECONDS.toMinutes(elapsed) > 5) {


                    ((App) getApplicationContext()).getAnalyticsTracker().logEvent("show_splash_inter_onresume");
                    showSplash();
                    interstitialLoader.loadAd(true, new InterstitialAdManager.InterstitialCallback() {
                        @Override
                        public void onAdFailed() {
                            hideSplash();
                        }

                        @Override
                        public void onAdShown() {
                        }

                        @Override
                        public void onAdClosed() {
                            hideSplash();
                        }
                    });
                }
            }
        }


        // The root fragment at history index 0 is asked to handle back first; only when it is not
        // a BackPressListener or returns false does MainFragment get the kept action. The action
        // is cleared either way, so it is used at most once.
        if (!TextUtils.isEmpty(pendingAction)) {
            Fragment fragment =
                    getSupportFragmentManager().findFragmentByTag(((BaseKey) Navigator.getBackstack(this).getHistory().get(0)).getKeyName());


            if (!(fragment instanceof BackPressListener) ||
                    !((BackPressListener) fragment).onBackPressed()) {
                MainFragment fragmentMain = getMainFragment();
                if (fragmentMain != null) {
                    fragmentMain.handleStartAction(pendingAction);
                }
            }
            pendingAction = null;
        }
    }


    /**
     * True while the offer countdown is running.
     */
    public boolean isOfferAllowed() {
        return offerTimer.isRunning();
    }

    /**
     * Hides the AdView without destroying it and leaves the container visible.
     */
    public void releaseAds() {
        destroyBanner(false);
    }

    /**
     * Posted so the two backstack changes run after the current call returns.
     */
    public void scheduleResetToMainScreen() {
        toolbar.post(this::resetToMainScreen);
    }

    /**
     * True while a fragment switch is in progress or a full-screen fragment is shown.
     */
    public boolean isTransitioning() {
        return fragmentSwitching || fullScreen;
    }

    /**
     * Clears the flag set in prepareFragmentSwitch and asks MainFragment about subscription
     * support, ignoring the returned value.
     */
    public void finishFragmentSwitch() {
        fragmentSwitching = false;
        MainFragment fragmentMain = getMainFragment();
        if (fragmentMain != null) {
            fragmentMain.isSubscriptionsSupported();
        }
    }


    public BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * Null until continueAfterSplash has run; premium users never reach that call in startFlow, so
     * for them it stays null.
     */
    public InterstitialAdManager getActionInterstitial() {
        return actionInterstitial;
    }


    /**
     * The premium check happens at call time, before the posted navigation runs.
     */
    public void openOfferIfNotPremium() {
        if (!billingManager.isPremium()) {
            toolbar.post(this::openOffer);
        }
    }

    /**
     * A change whose new top key equals the previous one completes without touching fragments.
     * Otherwise FragmentStateChanger swaps the fragments first. stateChangeComplete is called on
     * both paths because simple-stack treats the change as pending until it is, and that pending
     * state also makes onBackPressed return early.
     */
    @Override
    public void handleStateChange(StateChange stateChange,
                                  StateChanger.Callback callback) {
        if (stateChange.isTopNewKeyEqualToPrevious()) {
            callback.stateChangeComplete();
            return;
        }
        navigator.handleStateChange(stateChange);
        callback.stateChangeComplete();
    }

    /**
     * Used by requirePremium to deliver the PermissionManager result.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }

    @Override
    protected void onStop() {
        super.onStop();


    }
}
