/*
 * Holds the onboarding dialog's views in lateinit fields that are assigned after construction.
 */
package bindings

import android.webkit.WebView
import android.widget.Button
import androidx.core.widget.NestedScrollView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import no.midedex.app.databinding.CloseableHeaderBinding

/**
 * The views of the partner-service onboarding dialog (layout
 * cover_page_external_asset_onboarding_dialog_tv2play), filled in by BaseOnboardingDialog.
 */
class OnboardingBinding {
    /**
     * Each field throws UninitializedPropertyAccessException if read before it is assigned, so the
     * binding must be filled before any view is touched.
     */
    lateinit var headerText: TextView
    lateinit var subheaderText: TextView
    lateinit var actionButton: Button
    lateinit var includedLayout: CloseableHeaderBinding
    lateinit var infoText: TextView
    lateinit var message: TextView
    lateinit var progressBar: ContentLoadingProgressBar
    lateinit var scrollView: NestedScrollView
    lateinit var status: TextView
    lateinit var webView: WebView
}
