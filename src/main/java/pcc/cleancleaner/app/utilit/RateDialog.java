/*
 * Shows a rating dialog and routes high ratings to the Play in-app review flow. The constructor
 * starts fetching a ReviewInfo in the background and keeps it for later. showRateDialog wires the
 * submit, later and cancel handlers. Submitting sets "is_rate_show" in "Rate_prefs". Later and
 * cancel instead reset "start_time" to now and "start_app" to 0. Every outcome is logged through
 * the app's AnalyticsTracker.
 */
package pcc.cleancleaner.app.utilit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.R;

public class RateDialog {
    private final Context context;
    private final AnalyticsTracker analytics;
    private final ReviewManager reviewManager;
    private ReviewInfo reviewInfo;

    public RateDialog(Context context) {
        this.context = context;
        // The application context must be App, or the cast throws ClassCastException.
        analytics = ((App) context.getApplicationContext()).getAnalyticsTracker();
        reviewManager = ReviewManagerFactory.create(context);
        // The ReviewInfo arrives asynchronously; until it does, or if the request fails,
        // reviewInfo stays null and every submit takes the thank-you path.
        reviewManager.requestReviewFlow().addOnCompleteListener(this::onReviewInfoReady);
    }

    /**
     * Runs whenever the review flow completes, whether or not the task succeeded, because the
     * task's result is not checked.
     */
    private void onReviewFinished(AlertDialog dialog, Task task) {
        analytics.logEvent("open_rate_review");
        getPrefs().edit().putBoolean("is_rate_show", true).apply();
        Log.d("ExtraCleaner", "showRateDialog1: ");
        dialog.dismiss();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("Rate_prefs", Context.MODE_PRIVATE);
    }

    /**
     * On failure the exception message is only logged, and reviewInfo keeps its earlier value.
     */
    private void onReviewInfoReady(Task task) {
        if (task.isSuccessful()) {
            reviewInfo = (ReviewInfo) task.getResult();
            Log.d("ExtraCleaner", "showRateDialog: " + task.getResult());
        } else {
            Log.d("ExtraCleaner", "showRateDialog: " + task.getException().getMessage());
        }
    }

    // Only ratings above 4 go to the in-app review flow
    private void onSubmitRating(float[] ratingHolder, Activity activity, AlertDialog dialog, View v) {
        // A rating of exactly 4 is not above 4, so it takes the thank-you path; both paths mark
        // the dialog as shown.
        if (ratingHolder[0] > 4 && reviewInfo != null) {
            reviewManager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener(task -> onReviewFinished(dialog, task));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("review_rating", String.valueOf(ratingHolder[0]));
            analytics.logEventWithParams("review_less_five", bundle);
            getPrefs().edit().putBoolean("is_rate_show", true).apply();
            Toast.makeText(context, context.getString(R.string.thanks), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }

    /**
     * Runs on back press or outside touch; the dialog framework dismisses the dialog itself, so
     * only the counters are reset here.
     */
    private void onDialogCancelled(DialogInterface dialog) {
        analytics.logEvent("rate_dialog_cancel");
        // "start_time" and "start_app" are written in two separate edits, each applied
        // asynchronously.
        getPrefs().edit().putLong("start_time", System.currentTimeMillis()).apply();
        getPrefs().edit().putInt("start_app", 0).apply();
    }

    private void onLaterClicked(AlertDialog dialog, View v) {
        analytics.logEvent("rate_dialog_later");
        getPrefs().edit().putLong("start_time", System.currentTimeMillis()).apply();
        getPrefs().edit().putInt("start_app", 0).apply();
        dialog.dismiss();
    }

    public void showRateDialog(Activity activity) {
        analytics.logEvent("show_rate_dialog");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(R.layout.rate_dialog);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        // show() must come before the findViewById calls, because the layout given to setView is
        // only inflated once the dialog is shown; before that the lookups return null.
        dialog.show();

        // A one-element array lets the listener lambda write the value; it stays 0 if the user
        // never touches the stars.
        float[] rating = {0};
        RatingBar ratingBar = dialog.findViewById(R.id.rating_stars);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating1, fromUser) -> rating[0] = rating1);

        ((View) dialog.findViewById(R.id.rate_submit))
                .setOnClickListener(v -> onSubmitRating(rating, activity, dialog, v));
        ((View) dialog.findViewById(R.id.rate_later))
                .setOnClickListener(v -> onLaterClicked(dialog, v));

        dialog.setOnCancelListener(this::onDialogCancelled);
    }
}
