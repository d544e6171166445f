package pcc.cleancleaner.app.fragment.black_flow.apps_manager

import databinding.AppsManagerBlackBinding
import navigator.SwbNavigator
import backpress.BackPressListener
import base.BaseFragment
import base.ScreenConfig
import popup.PopupHelper
import core.AppContainer
import analytics.Analytics
import pcc.cleancleaner.app.fragment.black_flow.apps_manager.AppsManagerWorkBlack.ManagerState
import pcc.cleancleaner.app.fragment.black_flow.apps_manager.AppsManagerWorkBlack.ProcessAction
import pcc.cleancleaner.app.fragment.black_flow.apps_manager.AppsManagerWorkBlack.ScannedApp
import pcc.cleancleaner.app.navigation.apps_manager.AppsManagerCongratulationsKey
import pcc.cleancleaner.app.navigation.apps_manager.AppsManagerProcessBlackKey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenResumed

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Фрагмент экрана управления приложениями.
 *
 * Отображает [ManagerState] и передает действия пользователя на экран процессинга.
 */
class AppsManagerBlackWorkFragment : BaseFragment(), BackPressListener {

    /** View-binding экрана. */
    private lateinit var binding: AppsManagerBlackBinding

    /** Текущее состояние экрана, определяющее все отображаемые данные. */
    private var state: ManagerState? = null

    /** Помощник показа диалогового окна выхода. */
    private val popupHelper = PopupHelper()

    /** The pending jump to the final screen, so that one update starts one jump. */
    private var congratulationsJob: Job? = null

    //---------------------------------
    //------------Работа с приложениями
    //---------------------------------

    /**
     * Помечает приложение с указанным пакетом как исправленное.
     * Вызывается из потока обновлений процессинга.
     *
     * @param pkg Имя пакета обработанного приложения.
     */
    private fun fixPackage(pkg: String) {
        // Updates that arrive before loadApps has set a state are dropped.
        val current = state ?: return
        val updated = current.apps.map {
            if (it.info.packageName == pkg) it.copy(state = ScannedApp.ScanState.Fixed) else it
        }

        val update = current.copy(apps = updated)
        // Counts every non-Idle app, not just this one. With 5 apps where 2 were already handled,
        // fixing a third sends "step_3". A package missing from the list still sends the same
        // unchanged count.
        val processed = update.apps.count { it.state != ScannedApp.ScanState.Idle }
        Analytics.track("step_$processed")
        setState(update)
        // «Решить всё» goes on with the next unprocessed app.
        if (update.isLoading) fixAllPending()
    }

    /**
     * Передает первое необработанное приложение на процессинг с действием настроек.
     */
    private fun openSettings() {
        Analytics.track("settings")
        dispatchAction(ProcessAction.Settings)
    }

    //---------------------------------
    //------------Вспомогательные методы интерфейса
    //---------------------------------

    /**
     * Обрабатывает нажатие «Решить всё»: включает индикатор загрузки
     * и передает первое необработанное приложение на процессинг.
     */
    private fun fixAllPending() {
        val current = state ?: return
        val next = current.apps.firstOrNull { it.state == ScannedApp.ScanState.Idle }
        if (next != null) {
            // состояние меняется без перерисовки экрана
            state = current.copy(isLoading = true)
            dispatchAction(
                if (next.canUninstall) ProcessAction.Uninstall
                else ProcessAction.Skip
            )
        }
    }

    /**
     * Пропускает или помечает доверенным первое необработанное приложение.
     */
    private fun trustOrSkipFirst() {
        // For an uninstallable app this action is Skip, otherwise Trust. fixNextApp uses the
        // opposite pairing, Uninstall or Skip.
        val current = state ?: return
        val next = current.apps.firstOrNull { it.state == ScannedApp.ScanState.Idle } ?: return
        Analytics.track(
            if (next.canUninstall) "tap_skip"
            else "tap_trust"
        )
        dispatchAction(if (next.canUninstall) ProcessAction.Skip else ProcessAction.Trust)
    }

    /**
     * Возвращает назад при нажатии на кнопку закрытия.
     */
    private fun onCloseClick() {
        val navigator = SwbNavigator.of(requireActivity())
        navigator.navigateBack(-1)
    }

    /**
     * Отображает диалоговое окно выхода из сценария.
     */
    private fun showExitDialog() {
        popupHelper.show(requireActivity(), 2131951945, 2131951930,
            onCancelClick = {
                Analytics.track("popup_ignore")
            }, onAcceptClick = {
                Analytics.track("popup_fix_all")
                fixAllPending()
            })
    }

    /**
     * Переходит на экран процессинга первого необработанного приложения с указанным действием.
     */
    private fun dispatchAction(action: ProcessAction) {
        val current = state ?: return
        // first() throws if no app is still Idle, so callers must make sure one remains.
        // fixAllPending, trustOrSkipFirst and fixNextApp check this before calling.
        val next = current.apps.first { it.state == ScannedApp.ScanState.Idle }
        val processData = AppsManagerWorkBlack.ProcessData(
            packageName = next.info.packageName,
            label = next.info.label,
            action = action,
            canUninstall = next.canUninstall,
        )
        val navigator = SwbNavigator.of(requireActivity())
        val key = AppsManagerProcessBlackKey.factory.createFragment(processData)
        navigator.navigate(key)
    }

    /**
     * Перенаправляет пользователя на финальный экран спустя 500 миллисекунд,
     * когда необработанных приложений не осталось.
     */
    private fun goToCongratulationsScreen() {
        if (congratulationsJob?.isActive == true) return
        congratulationsJob = viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once, while RESUMED: a pause holds the delay until the next resume, and
            // coming back after the jump does not jump again.
            whenResumed {
                delay(500)
                val navigator = SwbNavigator.of(requireActivity())
                val key = AppsManagerCongratulationsKey.factory.createFragment()
                navigator.navigateWithDirection(key, 1)
            }
        }
    }

    //---------------------------------
    //------------Работа с интерфейсом
    //---------------------------------

    /**
     * Смена текущего состояния сценария с последующим обновлением всех UI-элементов.
     *
     * @param next Новое состояние процесса.
     */
    private fun setState(next: ManagerState) {
        state = next
        updateUi(next)
    }

    /**
     * Обновляет список приложений, заголовки, прогресс и кнопки экрана.
     *
     * @param current Текущее состояние экрана.
     */
    private fun updateUi(current: ManagerState) {
        binding.appsList.submitItems(AppsManagerWorkBlack.toStepperItems(current))
        // fixedCount in the state keeps the scanner's value from loadApps, because fixPackage
        // copies it unchanged. The status line below counts non-Idle apps instead.
        binding.titleText.text = getString(2131951761, current.fixedCount)
        binding.subtitleText.text = getString(2131951762, current.totalCount)

        with(binding.appsContainer) {
            visibility = if (current.isLoading) View.GONE else View.VISIBLE
        }
        with(binding.progressContainer) {
            visibility = if (current.isLoading) View.VISIBLE else View.GONE
        }

        val totalCount = current.apps.size
        val fixedCount = current.apps.count { it.state != ScannedApp.ScanState.Idle }
        binding.statusText.text = getString(2131952188, fixedCount, totalCount)

        // Every updateUi call with no Idle app left launches another navigation coroutine.
        val next = current.apps.firstOrNull { it.state == ScannedApp.ScanState.Idle } ?: run {
            goToCongratulationsScreen()
            return
        }

        with(binding) {
            // The button labels must match the actions in fixNextApp and trustOrSkipFirst, which
            // both branch on canUninstall.
            action3.visibility = if (!next.canUninstall) View.VISIBLE else View.GONE

            fixButton.text =
                if (next.canUninstall) getString(2131951931) else getString(2131952174)

            trustOrSkipButton.text =
                if (!next.canUninstall) getString(2131952216) else getString(2131952174)
        }
    }

    /**
     * Подписывает фрагмент на поток обработанных пакетов из [AppsManagerWorkBlack].
     */
    private fun subscribeToProcessingUpdates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED rather than STARTED keeps collecting while the processing screen covers this
            // one, so processed packages are not missed. Collection stops when the view is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                AppsManagerWorkBlack.processingUpdates().collect { pkg ->
                    fixPackage(pkg)
                }
            }
        }
    }

    //---------------------------------
    //------------Системные методы жизненного цикла фрагмента
    //---------------------------------

    override fun getLayoutId(): Int = 2131951765

    override fun createScreenConfig(): ScreenConfig = ScreenConfig(
        isTransparentNavigation = false,
        isTransparentStatusBar = true,
        isShouldFitWindowInsets = false
    )

    override fun onBackPressed(): Boolean {
        Analytics.trackNavigation("back_home")
        showExitDialog()
        // Returning true consumes the back press, so the exit dialog shows instead of navigating
        // back.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AppsManagerBlackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the fragment.
        popupHelper.dismiss()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appsList.attachAdapter(createAdapter())

        binding.fixAllButton.setOnClickListener {
            Analytics.track("tap_fix_all")
            fixAllPending()
        }

        binding.closeButton.setOnClickListener {
            onCloseClick()
        }

        binding.fixButton.setOnClickListener {
            fixNextApp()
        }

        binding.trustOrSkipButton.setOnClickListener {
            trustOrSkipFirst()
        }

        binding.action3.setOnClickListener {
            openSettings()
        }

        // Subscribing comes before loading. Any update that arrives before the state exists is
        // ignored by fixPackage.
        subscribeToProcessingUpdates()
        loadApps()
    }

    /**
     * Удаляет или пропускает первое необработанное приложение.
     */
    private fun fixNextApp() {
        val current = state ?: return
        val next = current.apps.firstOrNull { it.state == ScannedApp.ScanState.Idle } ?: return

        Analytics.track(
            if (next.canUninstall) "tap_fix_it"
            else "tap_skip"
        )

        // An app that cannot be uninstalled is skipped instead.
        val action = if (next.canUninstall) ProcessAction.Uninstall else ProcessAction.Skip
        dispatchAction(action)
    }

    /**
     * Загружает приложения из сканера и строит начальное состояние экрана.
     */
    private fun loadApps() {
        val blacklisted =
            AppContainer.getRepository().getAppSource().getScanner().getInstalledApps()

        val scanned = AppsManagerWorkBlack.toScanned(blacklisted, requireContext())
        val new = ManagerState(
            isLoading = false,
            apps = scanned,
            fixedCount = AppContainer.getRepository().getAppSource().getScanner().getFixedCount(),
            totalCount = scanned.size
        )
        setState(new)
    }
}
