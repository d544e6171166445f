/*
 * Shows a small dialog-themed window whose title, body and button text come from the intent extras
 * "body" and "button". The close icon only finishes the activity, while the button finishes it and
 * starts MainActivity. The window also closes itself 20 seconds after onCreate. The view fields
 * are usable only after ButterKnife.bind, which must follow setContentView. configureWindow sizes
 * the window with getScreenWidth and dpToPx.
 */
package pcc.cleancleaner.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import pcc.cleancleaner.app.R;

public class DialogActivity extends AppCompatActivity {

    /**
     * These four fields are filled by ButterKnife.bind(this) through DialogActivity_ViewBinding
     * and are null before that call.
     */
    @SuppressLint("NonConstantResourceId") @BindView(R.id.uninstall_button) TextView button;
    @SuppressLint("NonConstantResourceId") @BindView(R.id.uninstall_textview_title) TextView title;
    @SuppressLint("NonConstantResourceId") @BindView(R.id.uninstall_textviev_body) TextView body;
    @SuppressLint("NonConstantResourceId") @BindView(R.id.uninstall_close) ImageView close;

    /**
     * The unused View parameter gives this method the OnClickListener shape, so it can be passed
     * as this::openMainActivity.
     */
    private void openMainActivity(View view) {
        // finish only marks the activity to close, so startActivity below still runs.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void closeDialog(View view) {
        finish();
    }

    private void configureWindow() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;

        // Screen width minus 18dp, e.g. a 1080px screen at density 3 gives 1080 - 54 = 1026.
        wlp.width = getScreenWidth() - dpToPx(18);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(wlp);
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notification with id 102 is cancelled only on API levels above 28.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            NotificationManagerCompat.from(this).cancel(102);
        }

        // The theme is set before setContentView so the layout is inflated with the dialog style.
        setTheme(R.style.AppThemeDialog);
        Log.d("AppUninstall", "onCreate: ");
        setContentView(R.layout.activity_dialog);
        // Binding looks views up in the layout inflated just above and throws if one is missing.
        ButterKnife.bind(this);
        configureWindow();
        String bodyString = "";
        String buttonString = "";

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for an absent extra, which is why both strings are
            // null-checked below.
            bodyString = this.getIntent().getStringExtra("body");
            buttonString = this.getIntent().getStringExtra("button");
        }
        if (buttonString != null && !buttonString.isEmpty()) {
            button.setText(buttonString);
        }

        // The "body" extra holds the title and the body separated by ';'
        if (bodyString != null && !bodyString.isEmpty()) {
            // split drops trailing empty parts, so "A;" gives only ["A"] and the body keeps its
            // layout text, while ";B" gives an empty title.
            String[] stringList = bodyString.split(";");
            // "A;B" puts "A" in the title and "B" in the body; text after a second ';' is not
            // shown. A body with no ';' is a title alone.
            title.setText(stringList[0]);
            if (stringList.length > 1) {
                body.setText(stringList[1]);
            }
        }

        close.setOnClickListener(this::closeDialog);
        button.setOnClickListener(this::openMainActivity);

        // A Handler built here uses the main thread's looper, so finish runs on the UI thread
        // after 20000 ms.
        Handler handler = new Handler();
        handler.postDelayed(this::finish, 20000L);

    }

    /**
     * Returns the default display's width in pixels and falls back to the system resources' width
     * if the lookup throws.
     */
    public int getScreenWidth() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.x;
        } catch (Exception e) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * Uses the system density, not this activity's, and truncates, e.g. 18dp at density 2.625
     * gives 47.25, then 47.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

}
