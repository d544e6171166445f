/*
 * Shows a small popup pinned to the top of the screen, with body text, button label and icon taken
 * from the launching intent's extras. onCreate configures the window, attaches a touch handler to
 * the decor view and then fills the views. populateViews also stores the intent's action and
 * extras, which openMainActivity later forwards to MainActivity. A tap or the button opens
 * MainActivity, while a long horizontal swipe only closes the popup, and both paths go through
 * dismissNotification, which finishes the activity and may cancel the related notification.
 */
package pcc.cleancleaner.app.activity;

import apps.AppInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import core.Analytics;
import core.AppHolder;
import core.DeviceEvent;
import display.DisplayUtils;
import logging.EventTracker;

public final class ChargingActivity extends Activity {
    public static final Companion Companion = new Companion();
    private String action;
    private Bundle extras;
    private View container;
    /**
     * Raw screen X of the last ACTION_DOWN; onRootTouch measures every drag offset from it.
     */
    private float touchStartX;

    public static final class Companion {
        private Companion() {
        }
    }

    private static void onButtonClick(ChargingActivity chargingActivity, View view) {
        chargingActivity.openMainActivity();
    }

    private final void openMainActivity() {
        // A missing notifyID extra gives -1 and a missing intent gives 0; dismissNotification
        // skips the cancel for both.
        dismissNotification(getIntent() != null ? getIntent().getIntExtra("notifyID", -1) : 0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromNotification", true);
        intent.setAction(this.action);
        Bundle bundle = this.extras;
        intent.putExtra("fromPncNotification", bundle.getBoolean("fromPncNotification", false));
        intent.setAction(getIntent().getAction());
        startActivity(intent);
    }

    private final void dismissNotification(int notifyId) {
        finish();
        // finish runs first in every case; the notification is cancelled only for a positive ID on
        // API levels above 28.
        if (notifyId <= 0 || Build.VERSION.SDK_INT <= 28) {
            return;
        }
        NotificationManagerCompat.from(AppHolder.getContext()).cancel(notifyId);
    }

    private final void populateViews() {
        this.container = findViewById(2131362551);
        ImageView imageView = (ImageView) findViewById(2131362554);
        TextView bodyView = (TextView) findViewById(2131362547);
        TextView buttonView = (TextView) findViewById(2131362552);
        if (getIntent() != null) {
            bodyView.setText(getIntent().getStringExtra("ACTIVITY_BODY"));
            buttonView.setText(getIntent().getStringExtra("ACTIVITY_BUTTON"));
            int iconId = getIntent().getIntExtra("ACTIVITY_ICON", -1);
            // For an install event the icon is the installed app's own icon, looked up in the app
            // repository by package name; any exception there, such as from a null lookup result,
            // falls back to the default drawable.
            if (DeviceEvent.INSTALL.name().equals(getIntent().getStringExtra("DEVICE_EVENT"))) {
                String packageName = getIntent().getStringExtra("PACKAGE_NAME");
                AppInfo appInfo = Analytics.getInstance().getAppRepository().getAppInfo(packageName);
                try {
                    imageView.setImageDrawable(appInfo.icon);
                } catch (Exception e) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(this, 2131231380));
                }
            } else if (iconId != -1) {
                imageView.setImageDrawable(ContextCompat.getDrawable(this, iconId));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(this, 2131231380));
            }
            this.action = getIntent().getAction();
            // Extras fall back to an empty Bundle so openMainActivity can read the
            // fromPncNotification flag even when no extras were sent.
            this.extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        }
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChargingActivity.onButtonClick(ChargingActivity.this, view);
            }
        });
    }

    private final void setupWindow() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The popup is pinned to the top of the screen.
        attributes.gravity = Gravity.TOP;
        attributes.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(18);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(attributes);
        // Touches outside the popup pass through to the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    // Horizontal drag moves the popup; a tap opens the app, a long swipe dismisses it.
    private static boolean onRootTouch(ChargingActivity chargingActivity, View rootView, int notifyId, View view, MotionEvent motionEvent) {
        // Offsets use raw screen X, measured from the DOWN position.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            chargingActivity.touchStartX = motionEvent.getRawX();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            float offset = motionEvent.getRawX() - chargingActivity.touchStartX;
            // A duration of 0 makes the popup follow the finger on each move event with no lag.
            rootView.animate().x(offset).setDuration(0L).start();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float offset = motionEvent.getRawX() - chargingActivity.touchStartX;
            // Example: DOWN at x=100 and UP at 100 gives offset 0 and counts as a tap. UP at 700
            // gives 600, which is at least 500, and closes the popup. UP at 300 gives 200, and the
            // popup slides back to x=0 over 200 ms.
            if (offset == 0.0f) {
                chargingActivity.openMainActivity();
            } else if (Math.abs(offset) >= 500.0f) {
                chargingActivity.dismissNotification(notifyId);
            } else {
                rootView.animate().x(0.0f).setDuration(200L).start();
            }
        }
        // performClick runs for every event, not just taps, and returning true consumes the whole
        // gesture so ACTION_MOVE and ACTION_UP keep arriving here.
        view.performClick();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventTracker.INSTANCE.forTag("BATTERY_RECEIVER").log("CHARGING_ACTIVITY_SHOW");
        // Read once here so the touch handler can cancel the same notification on a dismiss swipe.
        int notifyId = getIntent() != null ? getIntent().getIntExtra("notifyID", -1) : 0;
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558629);
        setupWindow();
        this.touchStartX = 0.0f;
        final View rootView = getWindow().getDecorView().getRootView();
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return ChargingActivity.onRootTouch(ChargingActivity.this, rootView, notifyId, view, motionEvent);
            }
        });
        // Runs after setContentView because its findViewById calls need the inflated layout.
        populateViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is swallowed, and onBackPressed is empty too, so the popup closes only by tap or
        // swipe.
        return keyCode != KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, keyEvent) : false;
    }

    @Override
    public void onBackPressed() {
    }
}
