/*
 * Shows a processing screen for one app, cycling status text until a wait ends and then recording
 * the app's action and moving on. onViewCreated reads a launch count from the activity-shared view
 * model. Even counts wait 9 seconds and then call navigateToNext. Odd counts load an interstitial:
 * the load callback waits out the rest of the 9 seconds and shows the ad, or navigates at once if
 * loading fails, and closing the ad also calls navigateToNext. The count is raised on each view
 * creation, so the ad branch alternates between visits.
 */
package pcc.cleancleaner.app.fragment.white_flow.apps_manager

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads.AdHelper
import backpress.BackPressListener
import base.BaseFragment
import base.Config
import databinding.AppsManagerProcessWhiteBinding
import viewmodel.AppsManagerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pcc.cleancleaner.app.R
import pcc.cleancleaner.app.navigation.apps_manager.AppsManagerWhiteWorkKey
import analytics.Analytics
import util.PackageSettings
import util.PropertyDelegates
import navigator.SwbNavigator

class AppsManagerProcessWhiteFragment : BaseFragment(),
    BackPressListener {

    private var _binding: AppsManagerProcessWhiteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws when _binding is null.
     */
    private val binding: AppsManagerProcessWhiteBinding get() = _binding!!

    private var adHelper: AdHelper? = null
    private var collectionJob: Job? = null
    /**
     * Must be assigned before the view is created, since onViewCreated reads its name and
     * navigateToNext reads its action and packageName.
     */
    var data: AppsManagerWorkWhite.ProcessData by PropertyDelegates.nonNull()

    private val viewModel: AppsManagerViewModel by activityViewModels()

    // Style resource
    override fun styleRes(): Int = 2131951765

    override val config: Config
        get() = Config(
            noBackPress = false,
            noPadding = true,
            fitsSystemWindows = false
        )

    /**
     * Returns true so the press counts as handled after the navigator goes back.
     */
    override fun onBackPressed(): Boolean {
        SwbNavigator.get(mainActivity()!!).goBack()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        _binding = AppsManagerProcessWhiteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancels a pending delayed ad show and releases the ad helper before the binding is
        // dropped.
        collectionJob?.cancel()
        collectionJob = null
        adHelper?.release()
        adHelper = null
        // A cancelled fade runs no end action, so nothing reads the binding once it is let go.
        binding.processingText.animate().cancel()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.setText(data.name)

        // Start cycling text animation
        animateProcessingText()

        val startTime = SystemClock.elapsedRealtime()

        // Throws if the view model holds no count yet. For example, a count of 3 takes the ad
        // branch and stores 4, so the next visit only waits.
        val launchCount = viewModel.launchCount.value!!
        if (launchCount % 2 == 0) {
            // Even: minimum wait only (no ad)
            lifecycleScope.launch {
                delay(9000)
                navigateToNext()
            }
        } else {
            // Odd: minimum wait + load ad
            adHelper = mainActivity()?.adManager?.getAdHelper(15)
            adHelper?.loadAd(requireActivity(), AdLoadCallback(startTime))
        }

        viewModel.updateLaunchCount(launchCount + 1)
    }

    private fun animateProcessingText() {
        val texts = resources.getStringArray(R.array.apps_manager_process_texts)
        var index = 0
        // The index lives outside repeatOnLifecycle, so when the loop stops on leaving RESUMED and
        // restarts on resume, it continues from the same text. With three texts the index runs 0,
        // 1, 2, 0.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    val text = texts[index]
                    index = (index + 1) % texts.size
                    fadeOutAndShowText(text)
                    delay(1500)
                }
            }
        }
    }

    private fun showInterstitialAd() {
        adHelper?.showAd(
            requireActivity(),
            "apps_manager_white",
            AdHelper.CloseCallback { navigateToNext() }
        )
    }

    // Fade out, change text, fade in
    private fun fadeOutAndShowText(text: String) {
        // The two 200 ms fades take 400 ms, which fits inside the 1500 ms step of the cycling
        // loop.
        binding.processingText.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                binding.processingText.setText(text)
                binding.processingText.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start()
            }
            .start()
    }

    /**
     * Load callback that delays showAd for minimum wait.
     * If ad loads before 9s, wait for remaining time then show.
     * If ad loads after 9s, show immediately.
     */
    private inner class AdLoadCallback(
        private val startTime: Long
    ) : AdHelper.LoadCallback() {
        override fun onSuccessful() {
            // Uses the same clock as startTime, so elapsed counts from view creation to ad load.
            val elapsed = SystemClock.elapsedRealtime() - startTime
            val minDelay = 9000L

            // A load at 4000 ms waits 5000 ms before showing. A load at exactly 9000 ms stays in
            // range and waits 0 ms. A load at 12000 ms shows immediately.
            if (elapsed in 0..minDelay) {
                // Ad loaded before minimum wait - delay showing
                lifecycleScope.launch {
                    // Kept in collectionJob so onDestroyView can cancel the show if it is still
                    // waiting.
                    collectionJob = launch {
                        delay(minDelay - elapsed)
                        showInterstitialAd()
                    }
                }
            } else {
                // Ad loaded after minimum wait - show immediately
                showInterstitialAd()
            }
        }

        override fun onAdFailed(e: Throwable) {
            // Ad failed - just navigate immediately
            navigateToNext()
        }
    }

    private fun navigateToNext() {
        // Track analytics based on action
        when (data.action) {
            AppsManagerWorkWhite.ProcessAction.Trust -> {
                Analytics.getInstance().events().trust().track(data.packageName)
            }
            AppsManagerWorkWhite.ProcessAction.Settings -> {
                PackageSettings.open(this, data.packageName, Analytics.getInstance().analytics)
            }
            else -> {
            }
        }

        // Mark as processed
        viewModel.markProcessed(data.packageName)

        // Navigate to next screen
        SwbNavigator.get(requireActivity()).navigate(
            AppsManagerWhiteWorkKey.factory(),
            -1
        )
    }
}
