/*
 * Hosts the four feature pages in a ViewPager and keeps it in step with a bottom navigation bar: a
 * tap on the bar sets the page, and a swipe selects the bar item and updates the toolbar title. An
 * optional "start_action" argument picks the first page or, for "close", asks whether to stop the
 * monitoring service. onCreateView wires navigation, then the pager, then the billing listener,
 * which needs the pager adapter already built, and last checks the "notify101" flag in the
 * "NOTIFY" preferences. That flag is set true when the user stops the foreground service and false
 * when they restart it; while it is false, the service is started one second after the view is
 * built.
 */
package pcc.cleancleaner.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zhuinden.simplestack.navigator.Navigator;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.PagerFragmentAdapter;
import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.navigation.BaseFragment;
import pcc.cleancleaner.app.receivers.ForegroundService;
import pcc.cleancleaner.app.utilit.billing.BillingManager;

public class MainFragment extends BaseFragment implements
        BillingManager.PurchaseListener {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private PagerFragmentAdapter pagerAdapter;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.nav_view)
    BottomNavigationView navView;
    private BillingManager billingManager;
    /**
     * Maps each bar item to a page index in the order setupPager adds the fragments; returning
     * false for any other id leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_boost:
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_battery:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_cpu:
                    viewPager.setCurrentItem(2);
                    return true;
                case R.id.navigation_clean:
                    viewPager.setCurrentItem(3);
                    return true;
            }
            return false;
        }
    };

    /**
     * From Android O (API 26) a service started from the app must be started as a foreground
     * service, so the call depends on the SDK level.
     */
    private void startMonitorService(Context context) {
        Intent intent = new Intent(context, ForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void setNotifyEnabled(boolean value) {
        SharedPreferences prefs = getNotifyPrefs();
        if (prefs != null) {
            prefs.edit().putBoolean("notify101", value).apply();
        }
    }

    /**
     * The positive button carries the "no" text and the negative button the "yes" text, and
     * onCloseDialogClick acts only on BUTTON_NEGATIVE, so only the "yes" choice stops the service.
     */
    private void stopLoading() {
        DialogInterface.OnClickListener listener = (dialog, which) -> onCloseDialogClick(dialog, which);
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setMessage(this.getResources().getString(R.string.dialog01))
                .setPositiveButton(this.getResources().getString(R.string.no), listener)
                .setNegativeButton(this.getResources().getString(R.string.yes), listener).show();

    }

    /**
     * Each known action selects the page, the matching bar item and the title together; "close"
     * opens the stop-service dialog, and any other string does nothing.
     */
    public void handleStartAction(String action) {
        if ("boost1".equals(action)) {
            viewPager.setCurrentItem(0);
            navView.setSelectedItemId(R.id.navigation_boost);
            showTitle(R.string.boost_title);
        } else if ("battery1".equals(action)) {
            viewPager.setCurrentItem(1);
            navView.setSelectedItemId(R.id.navigation_battery);
            showTitle(R.string.battery_title);
        } else if ("cpu1".equals(action)) {
            viewPager.setCurrentItem(2);
            navView.setSelectedItemId(R.id.navigation_cpu);
            showTitle(R.string.cpu_title);
        } else if ("clean1".equals(action)) {
            viewPager.setCurrentItem(3);
            navView.setSelectedItemId(R.id.navigation_clean);
            showTitle(R.string.clean_title);
        } else if ("close".equals(action)) {
            stopLoading();
        }
    }

    /**
     * Pages are added in the order boost, battery, CPU, clean, which gives the indices 0 to 3 used
     * by the bar listener, handleStartAction, getStartPageIndex and PageChangeListener.
     */
    private void setupPager(FragmentManager fm, ViewPager viewPager) {
        pagerAdapter = new PagerFragmentAdapter(fm);
        pagerAdapter.addFragment(new MemoryCleanFragment());
        pagerAdapter.addFragment(new EnergyCleanFragment());
        pagerAdapter.addFragment(new FrostCpuFragment());
        pagerAdapter.addFragment(new SystemCleanFragment());
        viewPager.setAdapter(pagerAdapter);
    }

    private void showTitle(int toolbar_title) {
        if (getActivity() != null) {
            getMainActivity().setToolbarTitle(toolbar_title);
        }
    }

    /**
     * If the user is already premium, onPurchasesReady runs at once, before the listener is added,
     * so later purchase updates are still received; pagerAdapter must already be set at this
     * point.
     */
    private void attachPageNotifier() {
        billingManager = ((MainActivity) requireActivity()).getBillingManager();

        if (billingManager.isPremium()) {
            onPurchasesReady();
        }
        billingManager.addPurchaseListener(this);
    }

    private void startMonitorServiceIfAttached() {
        if (getContext() != null) {
            startMonitorService(getContext());
        }
    }

    /**
     * Only the positive button acts: it clears the "notify101" flag, so the next checkWidgetPrompt
     * starts the service again, and it starts the service now.
     */
    private void onWidgetDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            App app = getApp();
            if (app != null) {
                app.getAnalyticsTracker().logEvent("widget_opened_again");
            }
            setNotifyEnabled(false);
            if (getContext() != null) {
                startMonitorService(getContext());
            }
        }
    }

    private void showWidgetDialog() {
        DialogInterface.OnClickListener listener = (dialog, which) -> onWidgetDialogClick(dialog, which);
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setMessage(this.getResources().getString(R.string.dialog02))
                .setPositiveButton(this.getResources().getString(R.string.yes), listener)
                .setNegativeButton(this.getResources().getString(R.string.no), listener).show();
    }

    /**
     * A true flag, or no activity from which to read it, leads to the dialog instead of starting
     * the service. A false or missing flag starts the service one second later, after checking
     * again that the fragment still has a context.
     */
    private void checkWidgetPrompt() {
        if (getApp() == null) {
            return;
        }
        getApp().getAnalyticsTracker().logEvent("show_widget");
        SharedPreferences prefs = getNotifyPrefs();
        if (prefs == null || prefs.getBoolean("notify101", false)) {
            // The dialog needs an attached fragment and its activity, so a detached fragment shows
            // nothing.
            if (!isAdded() || isDetached()) {
                return;
            }
            showWidgetDialog();
            return;
        }

        // A Handler made with no arguments uses the current thread's looper, which is the main
        // thread when this runs from onCreateView.
        Handler handler = new Handler();
        handler.postDelayed(() -> startMonitorServiceIfAttached(), 1000);
    }

    private void setupNavigation() {
        navView.setBackgroundColor(getResources().getColor(android.R.color.white));
        // A null tint list lets the icons keep their own drawable colors.
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(navItemListener);
    }

    private void setupViewPager() {
        setupPager(getChildFragmentManager(), viewPager);

        String action = null;
        if (getArguments() != null) {
            action = getArguments().getString("start_action", null);
        }

        // With no start action, both null and "" fall back to page 0.
        if (!TextUtils.isEmpty(action)) {
            handleStartAction(action);
        } else {
            viewPager.setCurrentItem(0);
        }

        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private SharedPreferences getNotifyPrefs() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return activity.getSharedPreferences("NOTIFY", Context.MODE_PRIVATE);
    }

    private void onCloseDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Choosing to close logs the event, stops the service and sets "notify101", so the
            // next launch asks before starting it again.
            getApp().getAnalyticsTracker().logEvent("widget_closed");
            stopMonitorService();
            setNotifyEnabled(true);
        }
    }

    private void stopMonitorService() {
        Intent intent = new Intent(getActivity(), ForegroundService.class);
        getActivity().stopService(intent);
    }

    /**
     * Before the view is bound, viewPager is null and the page is worked out from the arguments
     * instead. Index 3 and any higher index fall to the clean title, so a page 4 added by the
     * adapter shows "clean".
     */
    @Override
    public int getTitleRes() {
        final int currentItem = this.viewPager != null
                ? viewPager.getCurrentItem()
                : getStartPageIndex();

        switch (currentItem) {
            case 0:
                return R.string.boost_title;
            case 1:
                return R.string.battery_title;
            case 2:
                return R.string.cpu_title;
            default:
                return R.string.clean_title;

        }

    }

    /**
     * Same mapping as handleStartAction: for example "cpu1" gives 2, while "close", null or an
     * unknown string gives 0.
     */
    private int getStartPageIndex() {
        String action = null;
        if (getArguments() != null) {
            action = getArguments().getString("start_action", null);
        }

        if ("battery1".equals(action)) {
            return 1;
        } else if ("cpu1".equals(action)) {
            return 2;
        } else if ("clean1".equals(action)) {
            return 3;
        }

        return 0;
    }

    /**
     * Slides the navigation bar back to its resting position over 300 ms, undoing hideNavigation.
     */
    public void isSubscriptionsSupported() {
        if (navView != null) {
            navView.clearAnimation();
            navView.animate().translationY(0).setDuration(300);
        }
    }

    @Override
    public void onPurchasesReady() {
        // Removes the page at index 4 only when the adapter holds more than the four pages added
        // in setupPager; with exactly four it does nothing.
        if (pagerAdapter.getCount() > 4) {
            pagerAdapter.removeItem(4);
        }
    }

    public void openStartAction(String action) {
        // While the activity reports a screen transition the call is ignored; otherwise it pops
        // one backstack entry and then selects the page for the action.
        if (!((MainActivity) requireActivity()).isTransitioning()) {
            Navigator.getBackstack(requireActivity())
                    .goBack();
            handleStartAction(action);
        }
    }

    public void hideNavigation() {
        navView.clearAnimation();
        // Moves the bar down by its own height, which takes it off the bottom edge; the height is
        // 0 if the bar has not been laid out yet.
        navView.animate().translationY(navView.getHeight()).setDuration(300);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, root);

        setupNavigation();
        setupViewPager();
        attachPageNotifier();
        checkWidgetPrompt();

        return root;
    }

    @Override
    public boolean isVisibleOnBack() {
        return false;
    }

    /**
     * Keeps the bar in step with swipes. Positions above 3 leave the bar unchanged, but the title
     * is refreshed for every page.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    navView.setSelectedItemId(R.id.navigation_boost);
                    break;
                case 1:
                    navView.setSelectedItemId(R.id.navigation_battery);
                    break;
                case 2:
                    navView.setSelectedItemId(R.id.navigation_cpu);
                    break;
                case 3:
                    navView.setSelectedItemId(R.id.navigation_clean);
                    break;
            }
            showTitle(getTitleRes());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
