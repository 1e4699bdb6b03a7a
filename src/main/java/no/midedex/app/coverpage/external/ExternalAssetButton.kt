/*
 * Shows the cover page's button for a title that plays in a partner's app, and turns the partner
 * hop flow into on-screen text and navigation. The cover page's play button state decides whether
 * the whole view is visible. The external asset view model drives three observed streams: the
 * button label and icon, a blocking state that swaps the plain button for an info container with
 * its own button, and one-off UI actions that open dialogs or start an app download. Both buttons
 * send their clicks to the same view model handler, state is refreshed on each resume, and the
 * view model is cleared when the view is destroyed.
 */
package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.evtetix.ClientSpecificEvteTixLinks
import app.evtetix.ExternalServiceViewModel
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.CoverPageExternalAssetButtonBinding
import no.midedex.apphopping.ButtonState
import no.midedex.apphopping.ExternalAssetState
import no.midedex.apphopping.ExternalAssetViewModel
import no.midedex.apphopping.UIAction
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.coverpage.PlayButtonState
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.getCompatDrawable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExternalAssetButton : Fragment(R.layout.cover_page_external_asset_button) {

    /**
     * Shared at activity scope, so this fragment reads the same play button state as the rest of
     * the cover page.
     */
    private val coverPageViewModel: CoverPageViewModel by sharedViewModel()
    /**
     * Activity-scoped, so its asset, state and pending action outlive this fragment's view until
     * clear is called in onDestroyView.
     */
    internal val externalAssetViewModel: ExternalAssetViewModel by sharedViewModel()
    // The dialogs read the service they activate or hop to from the activity's hop view model.
    private val externalServiceViewModel: ExternalServiceViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the EXTERNAL play button state shows this fragment's root view and every other
        // state hides it, while the observers below keep updating the child views either way.
        coverPageViewModel.playButtonState.observe(viewLifecycleOwner) {
            if (it == PlayButtonState.EXTERNAL) {
                view.show()
            } else {
                view.hide()
            }
        }

        // The binding is created after the visibility observer but before the other observers,
        // which all write into its views.
        val viewBinding = CoverPageExternalAssetButtonBinding.bind(view)

        setButtonClickListener(viewBinding)
        // A null icon leaves the previous drawable in place, while the text is applied on every
        // emission.
        externalAssetViewModel.buttonState.observe(viewLifecycleOwner) {
            it.icon?.let { icon ->
                setButtonIcon(viewBinding, icon)
            }
            setButtonText(viewBinding, it)
        }

        // Each of the four blocking states fills in the info text, hides the plain button, shows
        // the container and returns early; any other state falls through to the two lines after
        // the when.
        externalAssetViewModel.state.observe(viewLifecycleOwner) { externalAssetState ->
            val asset = externalAssetViewModel.asset.value as? Title
            // Without a partner name there is nothing to show, so the views are left untouched
            val externalPlayPartner = asset?.evteTixLinks?.displayName ?: return@observe

            when(externalAssetState) {
                ExternalAssetState.SERVICE_DISABLED -> {
                    viewBinding.extraText.text = getString(R.string.external_asset_service_disabled, externalPlayPartner)

                    // A disabled service offers no action, so the info container's own button is
                    // hidden too. The other blocking states show that button again.
                    viewBinding.externalAssetButton.hide()
                    viewBinding.extraInfoExternalAssetButton.hide()
                    viewBinding.extraInfoContainer.show()
                    return@observe
                }
                ExternalAssetState.CONSENT_NOT_GRANTED -> {
                    viewBinding.extraInfoExternalAssetButton.show()
                    viewBinding.extraText.text = getString(
                        R.string.extra_consent,
                        externalPlayPartner,
                        "Strim",
                    )

                    viewBinding.externalAssetButton.hide()
                    viewBinding.extraInfoContainer.show()
                    return@observe
                }
                ExternalAssetState.SERVICE_NOT_ACTIVATED -> {
                    viewBinding.extraInfoExternalAssetButton.show()
                    viewBinding.extraText.text = getString(
                        R.string.provider_is_part_of_subscription,
                        externalPlayPartner,
                    )

                    viewBinding.externalAssetButton.hide()
                    viewBinding.extraInfoContainer.show()
                    return@observe
                }
                ExternalAssetState.APP_NOT_INSTALLED -> {
                    viewBinding.extraInfoExternalAssetButton.show()
                    // A resource boolean picks the device word, so tablets and phones get
                    // different wording from the same format string.
                    val device = if (resources.getBoolean(R.bool.isTablet)) {
                        getString(R.string.your_tablet)
                    } else {
                        getString(R.string.your_mobile)
                    }
                    viewBinding.extraText.text = getString(
                        R.string.download_app_info,
                        externalPlayPartner,
                        "Strim",
                        device,
                    )

                    viewBinding.externalAssetButton.hide()
                    viewBinding.extraInfoContainer.show()
                    return@observe
                }
                else -> {}
            }

            // Reached only for states not matched above, and it undoes whatever a blocking state
            // last hid or showed.
            viewBinding.extraInfoContainer.hide()
            viewBinding.externalAssetButton.show()
        }

        externalAssetViewModel.uiAction.observe(viewLifecycleOwner) {
            // The title's partner service is the one its dialog shows (the partner-services page selects its own).
            val links = (externalAssetViewModel.asset.value as? Title)?.evteTixLinks
            // DOWNLOAD_APP skips the selection because it opens no dialog. The selected service
            // copies the title's provider, display name, app id and playback uri and passes null
            // for the last two arguments.
            if (it != null && it != UIAction.DOWNLOAD_APP && links != null) {
                externalServiceViewModel.selectService(
                    ClientSpecificEvteTixLinks(links.provider, links.displayName, links.androidAppId, links.androidPlaybackUri, null, null)
                )
            }
            // Each dialog action maps to one navigation destination through navigateSafe. A null
            // value, or an action with no branch, falls to the empty else.
            when (it) {
                UIAction.SHOW_ONBOARDING_DIALOG -> navigateSafe(R.id.externalAssetOnboarding)
                UIAction.SHOW_VIAPLAY_ONBOARDING_DIALOG -> navigateSafe(R.id.externalAssetOnboardingViaplay)
                UIAction.SHOW_FIRST_HOP_DIALOG -> navigateSafe(R.id.externalAssetFirstHop)
                UIAction.SHOW_FIRST_VIAPLAY_HOP_DIALOG -> navigateSafe(R.id.externalAssetFirstViaplayHop)
                UIAction.SHOW_TV2PLAY_ONBOARDING_DIALOG -> navigateSafe(R.id.externalAssetOnboardingTV2Play)
                UIAction.GO_TO_CONSENT_PAGE -> navigateSafe(R.id.externalAssetTV2Consent)
                // The asset is read again here rather than reusing links, and nothing happens when
                // the asset is not a Title or has no links.
                UIAction.DOWNLOAD_APP -> {
                    val asset = externalAssetViewModel.asset.value as? Title
                    asset?.evteTixLinks?.let { links ->
                        externalAssetViewModel.downloadExternalApp(links)
                    }
                }
                else -> {}
            }
        }
    }

    internal fun setButtonText(
        binding: CoverPageExternalAssetButtonBinding,
        buttonState: ButtonState,
    ) {
        // Both buttons get the same text, so the label is correct whether the plain button or the
        // one inside the info container is visible.
        binding.externalAssetButton.setText(buttonState.text)
        binding.extraInfoExternalAssetButton.setText(buttonState.text)
    }

    internal fun setButtonIcon(
        binding: CoverPageExternalAssetButtonBinding,
        @DrawableRes icon: Int,
    ) {
        // The icon goes on the left side only, and each button loads its own drawable instead of
        // sharing one instance.
        binding.externalAssetButton.setCompoundDrawablesWithIntrinsicBounds(
            requireContext().getCompatDrawable(icon),
            null,
            null,
            null,
        )
        binding.extraInfoExternalAssetButton.setCompoundDrawablesWithIntrinsicBounds(
            requireContext().getCompatDrawable(icon),
            null,
            null,
            null,
        )
    }

    /**
     * Both buttons call the same handler, so the view model decides from its own state which
     * action to emit.
     */
    private fun setButtonClickListener(binding: CoverPageExternalAssetButtonBinding) {
        binding.externalAssetButton.setOnClickListener {
            externalAssetViewModel.handleClick()
        }
        binding.extraInfoExternalAssetButton.setOnClickListener {
            externalAssetViewModel.handleClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is activity-scoped, so it is cleared here when this view goes away rather
        // than when the activity ends.
        externalAssetViewModel.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a dialog or another app, so the state
        // observer above can redraw the views from the re-evaluated state.
        externalAssetViewModel.updateState()
    }
}
