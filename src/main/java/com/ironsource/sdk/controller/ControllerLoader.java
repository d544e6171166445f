/*
 * Builds an offerwall controller on the main thread, watches it with a timeout, and passes caller
 * requests on to it. The constructor posts initController to the main looper. initController
 * installs a ControllerBuilder as the controller, starts a 200-second timer, starts the builder
 * and opens uiQueue. The builder answers through the ControllerListener callbacks.
 * onControllerReady cancels the timer, opens workQueue and resumes the offer. onControllerError,
 * or the timer running out, destroys the controller and then, on the main thread, puts a
 * NullOfferwallController in its place. The enqueue methods route calls through workQueue, while
 * canHandle and the lifecycle methods reach the controller directly only when state is Ready.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import org.json.JSONObject;

import com.ironsource.sdk.data.AdData;
import com.ironsource.sdk.data.ControllerState;
import ads.sdk.ads.callbacks.LoadCallback;
import ads.sdk.ads.listeners.internal.AdEventListener;
import ads.sdk.ads.listeners.internal.DemandSourceListener;
import ads.sdk.ads.listeners.internal.CreditsListener;
import ads.sdk.ads.listeners.OfferwallListener;
import ads.sdk.ads.utils.Logger;

public class ControllerLoader implements ControllerListener {
    /**
     * Starts as None, becomes Loaded in onControllerLoaded and Ready in onControllerReady. No
     * error path changes it, so after a failure every isReady check stays false.
     */
    private ControllerState state;
    /**
     * Stays null until the posted initController runs, which is why both callbacks check it before
     * cancelling.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Holds the ControllerBuilder, or a NullOfferwallController after onError. It is null until
     * the posted init runs, so getController can return null just after construction.
     */
    private OfferwallController controller;
    /**
     * workQueue is opened only in onControllerReady. uiQueue is opened either after builder.start
     * or in onError.
     */
    private ReadyGate workQueue, uiQueue;
    /**
     * Static and bound to the main looper, so init and error handling run on the main thread
     * whichever thread creates the loader or reports an error.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String tag = ControllerLoader.class.getSimpleName();

    public ControllerLoader(final Activity activity, final LoadCallback loadCallback,
                            final ControllerConfig controllerConfig) {

        // The gates are created before loadAsync because the real init happens later, while
        // callers may post to them right away.
        this.state = ControllerState.None;
        this.uiQueue = new ReadyGate();
        this.workQueue = new ReadyGate();

        // Returns before the controller exists, since initController only runs on a later pass of
        // the main loop.
        loadAsync(activity, loadCallback, controllerConfig);
    }

    /**
     * Passes errorMsg to the null controller through setUserId and opens only uiQueue. It leaves
     * state and workQueue unchanged.
     */
    private void onError(final String errorMsg) {
        NullOfferwallController nullController = new NullOfferwallController(this);
        controller = nullController;
        nullController.setUserId(errorMsg);
        uiQueue.markReady();
        uiQueue.flushPending();
    }

    private boolean isReady() {
        return ControllerState.Ready.equals(state);
    }

    /*
     * Init Controller
     */
    private void initController(final Activity activity, final LoadCallback loadCallback,
                                ControllerConfig controllerConfig) throws Exception {
        //create default controller
        ControllerBuilder builder = new ControllerBuilder(activity, controllerConfig, this);
        // The field is assigned before start so that a callback fired during start, such as
        // onControllerError calling destroyController, finds this builder.
        controller = builder;
        builder.setDataStore(new DataStore(activity.getApplicationContext(), loadCallback));
        builder.setConnectivityProvider(new ConnectivityProvider(activity.getApplicationContext()));
        builder.setDeviceInfoProvider(new DeviceInfoProvider(activity.getApplicationContext()));
        builder.setNetworkMonitor(new NetworkMonitor());

        // init global controller timer
        timeoutTimer = new CountDownTimer(200000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.debug(tag, "Global Controller Timer Tick " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Logger.debug(tag, "Global Controller Timer Finish");
                // The timed-out controller is destroyed at once, and the swap to the null
                // controller is posted to run on a later main-loop pass.
                ControllerLoader.this.destroyController();
                // report the error on the main handler
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ControllerLoader.this.onError("Controller download timeout");
                    }
                });
            }
        }.start();

        // The builder is started after the timer so the timeout covers the whole load. uiQueue
        // then opens whether or not the controller later becomes ready.
        builder.start();
        uiQueue.markReady();
        uiQueue.flushPending();
    }

    private void loadAsync(final Activity activity, final LoadCallback loadCallback,
                           final ControllerConfig controllerConfig) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception here, including one from builder.start, sends the message to
                    // onError. getMessage can be null, and that null is passed on unchanged.
                    initController(activity, loadCallback, controllerConfig);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ControllerLoader.this.onError(ex.getMessage());
                }
            }
        });
    }

    private void destroyController(){
        if (controller != null) {
            controller.destroy();
        }
    }

    public OfferwallController getController() {
        return controller;
    }

    /**
     * Returns whether the offerwall is available for the demand source.
     *
     * @param demandSourceName the name of the demand source
     * @return false while the controller is not ready, otherwise the controller's answer
     */
    public boolean canHandle(String demandSourceName) {
        // Answers false without calling the controller while it is None or Loaded, and after any
        // error.
        if (!isReady())
            return false;

        return controller.isOfferwallAvailable(demandSourceName);
    }

    public void sendMessage(final JSONObject properties) {
        // Every enqueue method follows this shape: the runnable reads the controller field when it
        // runs, not when it is posted, so it calls whatever controller is current at that moment.
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.onOfferwallEvent(properties);
            }
        });
    }

    /**
     * Get Controller onReady notification.
     */
    @Override
    public void onControllerReady() {
        state = ControllerState.Ready;
        if (timeoutTimer != null) {
            // Cancelling here stops a late onFinish from destroying a controller that is already
            // ready.
            timeoutTimer.cancel();
        }
        // Empty pending work queue
        workQueue.markReady();
        // Work posted before readiness is flushed first, and then the offer is resumed.
        workQueue.flushPending();
        controller.onResumeOffer();
    }

    /**
     * Get Controller onError notification.
     *
     * @param errorMsg        detailed error message
     */
    @Override
    public void onControllerError(final String errorMsg) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // The destroy runs on the caller's thread, while the replacement and the uiQueue opening
        // are posted to the main thread.
        destroyController();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ControllerLoader.this.onError(errorMsg);
            }
        });
    }

    /**
     * Get Controller onLoaded notification.
     */
    @Override
    public void onControllerLoaded() {
        // Loaded does not pass isReady, so direct calls stay blocked until onControllerReady.
        state = ControllerState.Loaded;
    }

    public void enqueueLoad(final String applicationKey,
                            final String adUnit,
                            final AdData adData,
                            final AdEventListener adEventListener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyAdEvent(applicationKey, adUnit, adData,
                        adEventListener);
            }
        });
    }

    public void enqueueParams(final AdData adData,
                              final Map<String,String> params,
                              final CreditsListener mCreditsListener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyAdCredited(adData, params, mCreditsListener);
            }
        });
    }

    public void enqueueParamsRequest(final AdData adData,
                                     final Map<String,String> params,
                                     final CreditsListener creditsListener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyAdParams(adData, params, creditsListener);
            }
        });
    }

    public void handleResponse(final JSONObject creditInfo,
                               final DemandSourceListener demandSourceListener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyCreditsFailed(creditInfo, demandSourceListener);
            }
        });
    }

    public void enqueueRequest(final String applicationKey,
                               final String adUnit,
                               final AdData adData,
                               final DemandSourceListener demandSourceListener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyRewardedEvent(applicationKey, adUnit, adData,
                        demandSourceListener);
            }
        });
    }

    public void enqueueState(final String methodToCall,
                             final String success,
                             final OfferwallListener listener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.requestCredits(methodToCall, success, listener);
            }
        });
    }

    public void enqueueMap(final String method,
                           final String status,
                           final Map<String, String> params,
                           final OfferwallListener offerwallInitListener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.setOfferwallListener(method, status, params, offerwallInitListener);
            }
        });
    }

    public void enqueueCall(final String demandSourceName,
                            final String productType,
                            final AdData adData,
                            final CreditsListener creditsJSBListener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyBannerEvent(demandSourceName, productType,
                        adData, creditsJSBListener);
            }
        });
    }

    public void enqueueInitFailed(final String applicationKey,
                                  final CreditsListener listener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyInitFailed(applicationKey, listener);
            }
        });
    }


    public void resumeWithActivity(final Activity activity) {
        if(isReady()) {
            // When not ready the new activity is dropped rather than queued, unlike the workQueue
            // methods.
            controller.onContextChanged(activity);
        }
    }

    /**
     * Add runnable to the UI queue, which is opened once the controller has been set up.
     *
     * @param runnable the runnable to execute
     */
    public void runOnUiQueue(Runnable runnable) {
        // This is the only public entry to uiQueue, and it opens even when loading fails.
        uiQueue.post(runnable);
    }


    public void sendCreditsReceived(final JSONObject adInfo,
                                    final AdEventListener adEventListener){
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyCreditsReceived(adInfo, adEventListener);
            }
        });
    }

    public void pauseWithParams(final JSONObject adInfo,
                                final CreditsListener creditsListener) {
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyCredited(adInfo, creditsListener);
            }
        });
    }

    public void sendParams(final Map<String,String> params){
        workQueue.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyShowFailed(params);
            }
        });
    }

    public void attachToActivity(final Activity activity) {
        if (isReady()) {
            // Skipped unless Ready, so an activity attached before readiness or after an error is
            // never passed to the controller.
            controller.init(activity);
        }
    }

    public void onResume() {
        if (isReady()) {
            // Calls the same onResumeOffer that onControllerReady calls, but only once the state
            // is Ready.
            controller.onResumeOffer();
        }
    }

    public void onPause() {
        if (isReady()) {
            // Before readiness or after an error, pausing does nothing.
            controller.onOfferwallClosed();
        }
    }
}
