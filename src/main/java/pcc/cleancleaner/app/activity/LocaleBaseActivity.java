/*
 * Base activity that wraps each incoming context with LocaleHelper, then rewrites its resources'
 * configuration.
 */
package pcc.cleancleaner.app.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import pcc.cleancleaner.app.helper.LocaleHelper;

public abstract class LocaleBaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
        // getResources only works once super.attachBaseContext has set the base context, so this
        // line must stay after it.
        getResources().updateConfiguration(LocaleHelper.createConfiguration(this), getResources().getDisplayMetrics());
    }
}
