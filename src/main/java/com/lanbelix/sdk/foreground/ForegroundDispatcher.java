/*
 * Starts the foreground service through a notification guard, subject to a stored on/off
 * preference, the notification permission on API 33 and up, and whether the service is already
 * running. startService is the shared path: it returns early when a check fails, otherwise hands a
 * start action to NotificationGuard.runGuarded. The notification and boot entry points add the
 * preference check and pass a callback that logs an analytics event once the start call returns.
 * trackSilentStart logs which of these checks would currently block a start.
 */
package com.lanbelix.sdk.foreground;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import permission.PermissionUtil;

import analytics.Analytics;
import notification.NotificationGuard;
import compat.ServiceExceptions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ForegroundDispatcher {
    private final Context context;
    private final Analytics analytics;
    private final NotificationGuard notificationGuard;
    private final SharedPreferences prefs;

    /**
     * The preferences file is opened once here in private mode (0) and shared by setWidgetStart
     * and isWidgetStartEnabled.
     */
    public ForegroundDispatcher(Context context, Analytics analytics, NotificationGuard notificationGuard) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(notificationGuard, "notificationGuard");
        this.context = context;
        this.analytics = analytics;
        this.notificationGuard = notificationGuard;
        this.prefs = context.getSharedPreferences("widget_prefs", 0);
    }

    /**
     * Static accessors through which the local classes in the methods below reach the analytics
     * and context fields.
     */
    public static final Analytics access$getAnalytics$p(ForegroundDispatcher dispatcher) {
        return dispatcher.analytics;
    }

    public static final Context access$getContext$p(ForegroundDispatcher dispatcher) {
        return dispatcher.context;
    }

    // Default-argument entry point: bit 0 of the mask means onStarted was left out.
    public static void startService$default(ForegroundDispatcher dispatcher, Function0<Unit> onStarted,
            int mask, Object marker) {
        dispatcher.startService((mask & 1) != 0 ? null : onStarted);
    }

    /**
     * onStarted may be null. Nothing happens when the permission is missing on API 33+ or the
     * service already reports as started.
     */
    public void startService(final Function0<Unit> onStarted) {
        if (Build.VERSION.SDK_INT >= 33 && !PermissionUtil.INSTANCE.hasPermission(this.context)) {
            return;
        }
        if (ForegroundService.INSTANCE.isStarted(this.context)) {
            return;
        }
        // Local function object capturing onStarted and the enclosing dispatcher;
        // NotificationGuard receives it and runs it through invoke.
        final class StartAction extends Lambda<Unit> implements Function0<Unit> {
            StartAction() {
                super(0);
            }

            public final void start() {
                try {
                    Intent intent = new Intent(ForegroundDispatcher.access$getContext$p(ForegroundDispatcher.this),
                            ForegroundService.class);
                    ContextCompat.startForegroundService(
                            ForegroundDispatcher.access$getContext$p(ForegroundDispatcher.this), intent);
                    // Runs only if startForegroundService returned without throwing, so the
                    // notification and boot events are logged only after a start that did not
                    // throw.
                    if (onStarted != null) {
                        onStarted.invoke();
                    }
                } catch (RuntimeException e) {
                    // From API 31 on, a refused foreground start is only reported as an event.
                    if (Build.VERSION.SDK_INT >= 31 && ServiceExceptions.isStartNotAllowed(e)) {
                        ForegroundDispatcher.access$getAnalytics$p(ForegroundDispatcher.this)
                                .logSimpleEvent("service_execution_exception_1");
                    } else {
                        // Any other runtime exception is recorded as non-fatal and not rethrown,
                        // so callers never see a failed start.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public Unit invoke() {
                start();
                return Unit.INSTANCE;
            }
        }
        StartAction startAction = new StartAction();
        this.notificationGuard.runGuarded(startAction);
    }

    /**
     * Does nothing when the widget_start preference is off; otherwise starts with a callback that
     * logs start_widget_from_notification.
     */
    public void startWidgetFromNotification() {
        if (isWidgetStartEnabled()) {
            final class NotificationStartCallback extends Lambda<Unit> implements Function0<Unit> {
                NotificationStartCallback() {
                    super(0);
                }

                public final void report() {
                    ForegroundDispatcher.access$getAnalytics$p(ForegroundDispatcher.this)
                            .logSimpleEvent("start_widget_from_notification");
                }

                @Override
                public Unit invoke() {
                    report();
                    return Unit.INSTANCE;
                }
            }
            NotificationStartCallback startAction = new NotificationStartCallback();
            startService(startAction);
        }
    }

    /**
     * Same as the notification path, but the callback logs start_widget_from_boot_receiver.
     */
    public void startWidgetFromBootReceiver() {
        if (isWidgetStartEnabled()) {
            final class BootStartCallback extends Lambda<Unit> implements Function0<Unit> {
                BootStartCallback() {
                    super(0);
                }

                public final void report() {
                    ForegroundDispatcher.access$getAnalytics$p(ForegroundDispatcher.this)
                            .logSimpleEvent("start_widget_from_boot_receiver");
                }

                @Override
                public Unit invoke() {
                    report();
                    return Unit.INSTANCE;
                }
            }
            BootStartCallback startAction = new BootStartCallback();
            startService(startAction);
        }
    }

    public void trackSilentStart() {
        // Only keys for conditions that hold are added, each with value "yes". Example: preference
        // on, permission missing, service not started gives {permission_disabled=yes}; with all
        // checks passing the map is empty and the event is still logged.
        Map<String, String> params = new LinkedHashMap<>();
        if (!isWidgetStartEnabled()) {
            Pair<String, String> param = TuplesKt.to("widget_disabled", "yes");
            params.put(param.getFirst(), param.getSecond());
        }
        // Checked on every API level, unlike startService, which checks permission only from API
        // 33.
        if (!PermissionUtil.INSTANCE.hasPermission(this.context)) {
            Pair<String, String> param = TuplesKt.to("permission_disabled", "yes");
            params.put(param.getFirst(), param.getSecond());
        }
        if (ForegroundService.INSTANCE.isStarted(this.context)) {
            Pair<String, String> param = TuplesKt.to("already_started", "yes");
            params.put(param.getFirst(), param.getSecond());
        }
        this.analytics.logEvent("silent_widget_start", params);
    }

    public void setWidgetStart(boolean enabled) {
        SharedPreferences prefs = this.prefs;
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("widget_start", enabled);
        // apply writes to disk asynchronously, but the in-memory value changes at once, so
        // isWidgetStartEnabled sees it immediately.
        editor.apply();
    }

    public boolean isWidgetStartEnabled() {
        // Defaults to true, so starting is enabled until setWidgetStart(false) is called.
        return this.prefs.getBoolean("widget_start", true);
    }
}
