/*
 * Reports 0–100 progress to a ProgressCallback for a timed action while an interstitial ad loads,
 * then optionally shows that ad. A 25-second linear main animator runs until the ad load succeeds
 * or fails, or at once if interstitials are disabled. It is then swapped for a shorter speed
 * animator that carries on from the current progress to 100 and calls stop. Both animators write
 * the shared progress field. Lifecycle pause and resume events pause and resume whichever animator
 * exists.
 */
package pcc.cleancleaner.app.utilit.inter

import ads.AdManager.LoadListener
import ads.AdManager.ShowCallback
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import viewmodel.AdSlot
import pcc.cleancleaner.app.activity.MainActivity
import analytics.Analytics
import logging.EventTracker

/**
 * Constructing it subscribes it to lifecycleOwner, so the animators follow that owner's pause and
 * resume from the start.
 */
class ActionAdsDelegate(
    val activity: MainActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val placementId: String,
    private val callback: ProgressCallback,
    private val interEnabled: Boolean = true
) : DefaultLifecycleObserver {

    companion object

    interface ProgressCallback {
        fun onProgress(progress: Int)
        fun onFinished()
        fun start()
        fun stop()
    }

    /**
     * Whole percent truncated from the animator's float value, shared by both animators so the
     * speed phase starts where the main phase stopped.
     */
    private var progress = 0
    /**
     * Set true only by a successful load; cleared on load failure and when the main animator runs
     * its full length.
     */
    private var shouldShowAd: Boolean = false

    private var speedAnimator: ValueAnimator? = null
    private var mainAnimator: ValueAnimator? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // Created here but given its duration, listeners and start only in startMainAnimation; it
        // becomes null once the speed swap happens.
        mainAnimator = ValueAnimator.ofFloat(0f, 100f)
    }

    fun resumeAnimators() {
        mainAnimator?.resume()
        speedAnimator?.resume()
    }

    fun pauseAnimators() {
        mainAnimator?.pause()
        speedAnimator?.pause()
    }

    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd, which would
     * otherwise call onFinished or stop.
     */
    fun cancelAnimators() {
        mainAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        mainAnimator = null
        speedAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        speedAnimator = null
    }

    /**
     * True for 99 or 100, since truncation turns 99.7 into 99.
     */
    val isNearlyComplete: Boolean
        get() = progress >= 99

    private val adListener = object : LoadListener {
        override fun onLoaded() {
            EventTracker.logger.tag("animation").log("inter is load")
            shouldShowAd = true
            startSpeedAnimation()
        }

        override fun onDismissed() {}
        // Ignored, so the main animation keeps running until its 25 seconds end.
        override fun onLoadError(
            code: Int,
            throwable: Throwable?
        ) {
        }

        // A failed load still moves to the speed phase, so the flow continues without an ad.
        override fun onLoadFailed(throwable: Throwable?) {
            EventTracker.logger.tag("animation").log("inter is failed")
            val params = Bundle()
            params.putString("error", throwable?.message)
            Analytics.instance.tracker()
                .logEvent("ad_load_error", params)
            shouldShowAd = false
            startSpeedAnimation()
        }

    }

    fun startMainAnimation(interSharedModel: AdSlot) {
        mainAnimator?.apply {
            duration = 25000
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    EventTracker.logger.tag("animation").log("start animation")
                    if (interEnabled) {
                        // Every non-null ad emitted by the LiveData is loaded with adListener.
                        interSharedModel.adLiveData()
                            .observe(lifecycleOwner) { it?.load(activity, adListener) }
                    } else {
                        startSpeedAnimation()
                    }
                    callback.start()
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Reached only when the full 25 seconds ran, because the speed swap strips
                    // these listeners first; the ad is then dropped and finish is signalled
                    // directly.
                    if (mainAnimator != null) {
                        shouldShowAd = false
                        callback.onFinished()
                    }
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}
            })
            addUpdateListener { animation -> updateMainProgress(animation) }
            start()
        }
    }

    /**
     * Without a loaded ad, or with interstitials disabled, this finishes immediately; otherwise it
     * finishes on completion or on show failure.
     */
    fun showInterstitialAd(interSharedModel: AdSlot) {
        if (shouldShowAd && interEnabled) {
            interSharedModel.adLiveData().observe(lifecycleOwner) { ad ->
                ad?.show(
                    activity,
                    placementId,
                    object : ShowCallback {
                        override fun onShown() {}
                        override fun onDismissed() {}
                        override fun onCompleted() {
                            callback.onFinished()
                            interSharedModel.complete(activity)
                        }

                        override fun onShowFailed(throwable: Throwable?) {
                            callback.onFinished()
                        }
                    })
            }
        } else {
            callback.onFinished()
        }
    }

    private fun startSpeedAnimation() {
        // Elapsed main-phase time in milliseconds, or 0 if there is no main animator.
        val lastValue = mainAnimator?.currentPlayTime ?: 0L
        mainAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        mainAnimator = null
        // Starts from the current progress so the value never jumps backwards.
        speedAnimator = ValueAnimator.ofFloat(progress.toFloat(), 100f)
        speedAnimator?.apply {
            // Remaining progress runs on a shorter duration, falling back to 9s if the result is negative
            val newDuration: Long = (6000 * (1 - lastValue / 25000.0)).toLong()
            duration = if (newDuration >= 0) newDuration else 9000
            addUpdateListener { animation -> updateSpeedProgress(animation) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    EventTracker.logger.tag("animation").log("animation end in speed")
                    // Signals stop only; onFinished comes from showInterstitialAd or from the main
                    // animator's natural end.
                    callback.stop()
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}

            })
            start()
        }
    }

    /**
     * Truncates the float, so 42.9 is reported as 42.
     */
    private fun updateSpeedProgress(animation: ValueAnimator) {
        progress = (animation.animatedValue as Float).toInt()
        callback.onProgress(progress)
    }

    private fun updateMainProgress(animation: ValueAnimator) {
        progress = (animation.animatedValue as Float).toInt()
        callback.onProgress(progress)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumeAnimators()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseAnimators()
    }
}
