/*
 * Tracks a 12-hour offer window and drives a per-second CountDownTimer that writes the remaining
 * time into a TextView. The window's start is stored in SharedPreferences the first time it is
 * read. startCountdown sets the running flag, and stopCountdown, update or the timer finishing
 * clear it. startCountdown cancels any earlier timer first, so only one ticks at a time.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class OfferTimer {

    private CountDownTimer countDownTimer;

    private final Context context;

    private boolean running = false;

    public OfferTimer(Context context) {
        this.context = context;
    }

    private static final long OFFER_DURATION_MILLIS = TimeUnit.HOURS.toMillis(12);

    /**
     * A stored 0 means no start yet, so the first caller fixes the start at the current time and
     * later calls reuse it across restarts.
     */
    private long getStartTime() {
        SharedPreferences prefs = context.getSharedPreferences("timer_prefs", Context.MODE_PRIVATE);
        long startTime = prefs.getLong("offer_timer_start_time", 0);
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            prefs.edit().putLong("offer_timer_start_time", startTime).apply();
        }
        return startTime;
    }

    public boolean isOfferExpired() {
        long elapsed = System.currentTimeMillis() - getStartTime();
        // Expiry is reported 10 seconds early: the window is 43,200,000 ms, so the threshold is
        // 43,190,000 ms elapsed, i.e. 11:59:50.
        return elapsed >= OFFER_DURATION_MILLIS - TimeUnit.SECONDS.toMillis(10);
    }

    /**
     * Ends the countdown state once the offer has run out.
     */
    public void update() {
        if (isOfferExpired()) {
            stopCountdown();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void startCountdown(TextView textView, Runnable onFinished) {
        stopCountdown();

        running = true;

        long elapsed = System.currentTimeMillis() - getStartTime();
        long millisUntilFinished = OFFER_DURATION_MILLIS - elapsed;

        countDownTimer = new CountDownTimer(millisUntilFinished, TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // formatElapsedTime gives H:MM:SS once an hour or more remains, e.g. 3725 s shows
                // as 1:02:05.
                textView.setText(DateUtils.formatElapsedTime(s));
            }

            @Override
            public void onFinish() {
                running = false;
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        };
        countDownTimer.start();
    }

    public void stopCountdown() {
        running = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
