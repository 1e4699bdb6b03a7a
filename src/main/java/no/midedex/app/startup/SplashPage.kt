package no.midedex.app.startup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.home.UiHelpers.Companion.doOnConnected
import kotlinx.coroutines.launch
import no.midedex.app.BuildConfig
import no.midedex.app.R
import no.midedex.app.feedback.FeedbackDialog
import no.midedex.app.feedback.FeedbackUtils
import no.midedex.app.feedback.IFeedbackStorage
import no.midedex.app.startdialog.IStartDialogStorage
import no.midedex.app.startdialog.StartDialog
import no.midedex.app.version.UpdateAssistant
import no.midedex.ui.fragment.DialogCallback
import no.midedex.ui.fragment.showErrorDialog
import no.midedex.ui.fragment.showNoInternetDialog
import no.midedex.ui.prestartinfo.showUnsupportedAppVersionDialog
import no.midedex.ui.utils.navigateSafe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The first page: runs the start-up checks (supported app version, access token refresh) and
 * opens the start page once both pass. An unsupported version shows a dialog that cannot be
 * dismissed without going to the store, and the app closes. Started offline, the checks run again
 * once the network is back.
 */
class SplashPage : Fragment(R.layout.splash_page) {
    private val appStartupViewModel: AppStartupViewModel by viewModel()
    private val feedbackStorage: IFeedbackStorage by inject()
    private val startDialogStorage: IStartDialogStorage by inject()
    private val updateAssistant: UpdateAssistant by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<View>(R.id.splash_progress)!!
        // A new view model has no state yet (it gets one once observed): then the checks run. A
        // kept one (the view was recreated) already ran them.
        val firstStart = appStartupViewModel.appStartupState.value == null

        appStartupViewModel.appStartupState.observe(viewLifecycleOwner) { state ->
            progress.visibility = if (state == AppStartupState.Loading) View.VISIBLE else View.GONE
            when (state) {
                AppStartupState.Loading -> {}
                AppStartupState.Ready -> onReady()
                is AppStartupState.Failed -> onFailed(state.reason)
            }
        }

        // Settings left by an older app version are carried over before the checks.
        if (firstStart) {
            updateAssistant.upgrade()
            viewLifecycleOwner.lifecycleScope.launch {
                appStartupViewModel.appStarted()
            }
        }
    }

    private fun onFailed(reason: StartupError) {
        when (reason) {
            is StartupError.AppVersionNotSupported -> requireActivity().showUnsupportedAppVersionDialog(
                prestartInfo = reason.prestartInfo,
                applicationId = BuildConfig.APPLICATION_ID,
                callback = object : DialogCallback {
                    override fun onNeutralButtonClick() {
                        activity?.finish()
                    }
                },
            )
            is StartupError.AppVersionCheckFailed -> showErrorDialog(
                error = reason.error,
                callback = object : DialogCallback {
                    override fun onPositiveButtonClick() {
                        appStartupViewModel.retryAppVersionCheck()
                    }

                    override fun onNegativeButtonClick() {
                        activity?.finish()
                    }
                },
            )
            StartupError.MissingInternet -> {
                showNoInternetDialog()
                doOnConnected { appStartupViewModel.retryAppVersionCheck() }
            }
        }
    }

    private fun onReady() {
        navigateSafe(R.id.action_startPage)
        val context = context ?: return
        val brand = BuildConfig.BRAND_ENUM
        if (FeedbackUtils.shouldShowStartDialog(startDialogStorage, brand)) {
            startDialogStorage.storeShouldShowStartDialog()
            StartDialog().show(requireActivity().supportFragmentManager, "StartDialog")
        } else if (FeedbackUtils.shouldShowFeedbackDialog(feedbackStorage, brand)) {
            feedbackStorage.disableFeedback()
            FeedbackDialog.show(context, null)
        }
    }
}
