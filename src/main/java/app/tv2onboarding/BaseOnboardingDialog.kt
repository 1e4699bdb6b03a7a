/*
 * Hosts a partner web page inside a dialog and fills its texts for the service picked in the
 * shared ExternalServiceViewModel. onViewCreated looks up each required child view, throwing
 * NullPointerException with the resource name when one is absent, and gathers them into an
 * OnboardingBinding. It then reads the selected service and closes the dialog if there is none.
 * Subclasses supply the WebViewClient and refreshUi; bindViews installs that client, turns on
 * JavaScript, DOM storage and third-party cookies, sets the status and message texts, then calls
 * refreshUi. bindViews reads binding and service, so its view setup only has effect after
 * onViewCreated and before onDestroyView clears binding.
 */
package app.tv2onboarding

import no.midedex.ui.account.AccountViewModel
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import bindings.OnboardingBinding
import content.BaseHopDialog
import app.analytics2.NavigationSource
import app.evtetix.EvteTixInfo
import app.evtetix.ExternalServiceViewModel
import no.midedex.app.databinding.CloseableHeaderBinding
import app.logging.Logger3
import no.midedex.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.home.UiHelpers

/**
 * The layout passed to BaseHopDialog must contain every view ID looked up in onViewCreated, with a
 * FrameLayout as its root.
 */
abstract class BaseOnboardingDialog : BaseHopDialog(R.layout.cover_page_external_asset_onboarding_dialog_tv2play) {

    /**
     * Both view models come from Koin's sharedViewModel, so they are the activity's instances and
     * their state is shared with other screens of that activity.
     */
    val viewModel : AccountViewModel by sharedViewModel()

    /**
     * Only selectedService is read, once, in onViewCreated; a later change to it does not reach
     * service.
     */
    val externalServiceViewModel : ExternalServiceViewModel by sharedViewModel()

    /**
     * Run once the partner page reports the activation done (set by dialogs that wait for it).
     */
    var pendingHandler : (() -> Unit)? = null

    /**
     * Set only in onViewCreated; stays null when no service was selected, and in that case the
     * dialog is already closing.
     */
    var service : EvteTixInfo? = null
        private set
    /**
     * Non-null from onViewCreated until onDestroyView; bindViews skips its view setup while it is
     * null.
     */
    var binding : OnboardingBinding? = null
        private set
    private val analytics : AnalyticsTracker by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    abstract fun createWebViewClient() : WebViewClient
    abstract fun refreshUi()

    /**
     * Dropping the binding before super lets the destroyed views be collected while the fragment
     * instance lives on.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override
    fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Returns Nothing, so each elvis below yields a non-null view type and a missing ID fails
        // at once with its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val headerText = ViewBindings.findChildViewById<TextView>(view, R.id.account_email) ?: missingView(R.id.account_email)
        val subheaderText = ViewBindings.findChildViewById<TextView>(view, R.id.account_info) ?: missingView(R.id.account_info)
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.cta) ?: missingView(R.id.cta)
        val includedView = ViewBindings.findChildViewById<View>(view, R.id.header) ?: missingView(R.id.header)
        val includedLayout = CloseableHeaderBinding.bind(includedView)
        val infoText = ViewBindings.findChildViewById<TextView>(view, R.id.help_text) ?: missingView(R.id.help_text)
        val message = ViewBindings.findChildViewById<TextView>(view, R.id.lead_in) ?: missingView(R.id.lead_in)
        val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.loading_indicator)
            ?: missingView(R.id.loading_indicator)
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.onboarding_wrapper) ?: missingView(R.id.onboarding_wrapper)
        val status = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: missingView(R.id.title)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.tv2_play_webview) ?: missingView(R.id.tv2_play_webview)
        // The root of the layout is a FrameLayout
        view as FrameLayout

        val onboardingBinding = OnboardingBinding()
        onboardingBinding.headerText = headerText
        onboardingBinding.subheaderText = subheaderText
        onboardingBinding.actionButton = actionButton
        onboardingBinding.includedLayout = includedLayout
        onboardingBinding.infoText = infoText
        onboardingBinding.message = message
        onboardingBinding.progressBar = progressBar
        onboardingBinding.scrollView = scrollView
        onboardingBinding.status = status
        onboardingBinding.webView = webView
        binding = onboardingBinding
        // binding is already set when this returns early, so only service stays null on the close
        // path.
        val service = externalServiceViewModel.selectedService.value
        if (service == null) {
            Logger3.errorMessage("Tried to display onboarding dialog for external service, but service was null. This is a bug and needs to be investigated.")
            closeDialog()
            return
        }
        this.service = service
    }

    fun bindViews() {
        // Copied to a local so the mutable property can be smart-cast after the null check.
        val binding = binding

        if (binding != null) {
            val webViewClient = createWebViewClient()
            binding.webView.webViewClient = webViewClient
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.domStorageEnabled = true
            // Third-party cookies are allowed for this WebView only, through the process-wide
            // CookieManager.
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

            // If no service was resolved, displayName is null and null is passed to the format.
            val status = getString(R.string.onboarding_status_id, service?.displayName, "Viewhub")
            binding.status.text = status

            val message = getString(R.string.onboarding_message, service?.displayName)
            binding.message.text = message
        }
        // Called even when binding is null, so refreshUi implementations must cope with a missing
        // binding themselves.
        refreshUi()
    }

    /**
     * Shows the UiHelpers toast and pops the navigation back stack; onViewCreated uses it when no
     * service is selected.
     */
    fun closeDialog() {
        UiHelpers.showToast(this)
        findNavController().popBackStack()
    }

    /**
     * Read from the argument bundle on each access; a missing or non-NavigationSource value
     * returns COVER_PAGE and logs a warning every time.
     */
    val activationSource : NavigationSource get() {
        return arguments?.getSerializable("activation_source") as? NavigationSource
            ?: NavigationSource.COVER_PAGE.also {
                Logger3.warnMessage("Unable to parse activation source from argument bundle. Have we forgotten to pass it when navigating? Using '$it' as fallback value, but this needs to be investigated.")
            }
    }
}
