/*
 * Displays a promoted app read as a serialized StartTimeHolder from the app_health extra. Its
 * remote icon is loaded by Glide and its title is formatted into a string resource, and the button
 * opens the app's store page or its own URL.
 */
package pcc.cleancleaner.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import pcc.cleancleaner.app.R;
import com.bumptech.glide.Glide;
import newapp.StartTimeHolder;

public class ShowNewAppActivity extends AppCompatActivity {
    private void onActionClick(StartTimeHolder appHealth, View view) {
        openStore(appHealth.packageName, appHealth.url);
    }

    private void openStore(String packageName, String url) {
        // With no URL, the Play Store app is tried through the market scheme, and if no activity
        // handles that, the Play web page opens instead; a non-empty URL goes to a chooser.
        if (url == null || url.isEmpty()) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                return;
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                return;
            }
        }
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558429);
        ImageView imageView = (ImageView) findViewById(R.id.icon);
        TextView titleView = (TextView) findViewById(2131361948);
        Button button = (Button) findViewById(2131362244);
        // Every field used below, and by the button, comes from this one object.
        StartTimeHolder startTimeHolder = (StartTimeHolder) getIntent().getSerializableExtra("app_health");
        Glide.with(this).load(startTimeHolder.iconUrl).into(imageView);
        titleView.setText(getString(2131952095, startTimeHolder.title));
        button.setOnClickListener(view -> onActionClick(startTimeHolder, view));
    }
}
