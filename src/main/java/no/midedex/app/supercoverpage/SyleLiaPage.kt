package no.midedex.app.supercoverpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.evtetix.ExternalServiceViewModel
import com.strimmobile.R
import coverpage.CoverPageSection
import kotlinx.coroutines.launch
import no.midedex.api.callDTO
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.ProviderVariantBehavior
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.supercoverpage.Section
import androidx.compose.ui.Modifier
import no.midedex.api.models.swimlane.coverPageLink
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.chromecast.Chromecast
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.utils.navigateUpSafe
import app.analytics2.SwimlaneData
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.SyleLiaContent
import app.callbacks2.SyleLiaPageHandler
import app.home.SwimlaneActionResolver
import app.home.UiHelpers
import app.pin.PinViewModel
import app.sylelia.SyleLiaViewModel
import app.theme.LocalColors
import app.theme.asColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SyleLiaPage : Fragment() {
    // Koin's lazies: app-wide singles, the activity's view models (shared with the provider
    // dialogs and the PIN pages) and the page's own view model.
    val authenticatorLazy = inject<MobileAuthenticator>()
    val injectedDependencyLazy = inject<Chromecast>()
    val coverPageLazy = sharedViewModel<ExternalServiceViewModel>()
    val providerLazy = viewModel<SyleLiaViewModel>()
    val pinViewModelLazy = sharedViewModel<PinViewModel>()
    val swimlaneActions = inject<SwimlaneActionResolver>()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        val isTablet = UiHelpers.isTablet(resources.configuration)
        // Text and icons without a colour of their own take the theme's readable text colour.
        return UiHelpers.setComposeContent(this) {
            CompositionLocalProvider(LocalContentColor provides LocalColors.current.foregroundPrimary.asColor()) { SyleLiaContent(this, isTablet)() }
        }
    }

    /** The partner-service state of the page, shared with the provider dialogs. */
    val uiState: ExternalServiceViewModel get() = getCoverPageViewModel()

    val viewModel: SyleLiaViewModel get() = getProviderRepository()

    /** The back arrow of the page and of its overlay. */
    fun onBackArrowClick() {
        navigateUpSafe()
    }

    /**
     * A card of a swimlane section: the action its lane type and behavior resolve to (a super
     * cover page, a collection page, the player ...). A fragment that is not attached has no
     * context, so the click is dropped.
     */
    fun onClick(type: SwimlaneType?, asset: SwimlaneAsset, data: SwimlaneData?) {
        val context = context ?: return
        swimlaneActions.value.resolveAction(type, asset).execute(context, asset, data) { id, args -> navigateSafe(id, args) }
    }

    /** One section of the page (providers, seasons, a related swimlane or facts). */
    val sectionContent: @Composable (Section, Modifier) -> Unit = { section, modifier ->
        CoverPageSection(
            section, modifier, getProviderRepository(), ::onClickProvider,
            { navigateSafe(R.id.action_to_cover_page, bundleOf("coverPageUrl" to it.coverPageLink())) },
            { openSwimlane(section.id, it) },
            { lane, card -> onClick(lane.type, card, null) },
        )
    }

    /** Sign-in through the authenticator's own flow (it starts the login activity). */
    fun authenticate() {
        getAuthenticator().authenticate(requireActivity()::startActivityForResult)
    }

    /** A swimlane section's "see all": its cards on the grid page. */
    fun openSwimlane(pageName: String?, swimlane: SwimlaneShallow) {
        navigateSafe(
            R.id.SwimlaneScreen,
            bundleOf(
                "pageName" to pageName.orEmpty(),
                "swimlaneName" to swimlane.name,
                "swimlaneId" to swimlane.id,
                "swimlaneType" to swimlane.type.apiType,
                "swimlaneStyle" to swimlane.style.apiStyle,
                "swimlaneLink" to swimlane.link,
            ),
        )
    }

    /**
     * A provider variant chosen (the primary button or a provider section). Signed-out users are
     * sent to sign-in whatever the variant's behavior; partner services open through
     * [selectProviderVariant]; an episode's own page opens as a new super cover page; a channel or
     * an asset opens in the player.
     */
    fun onClickProvider(variant: ProviderVariant?) {
        if (!getAuthenticator().isAuthenticated()) {
            authenticate()
            return
        }
        when (variant?.behavior) {
            null -> {}
            ProviderVariantBehavior.PlayExternalAsset, ProviderVariantBehavior.NoAction -> selectProviderVariant(variant)
            ProviderVariantBehavior.OpenEpisodeCoverPage ->
                navigateSafe(R.id.action_to_cover_page, bundleOf("coverPageUrl" to variant._links.episodeCoverPage?.href))
            ProviderVariantBehavior.PlayChannel -> {
                val channel = variant._links.channel?.href ?: return
                viewLifecycleOwner.lifecycleScope.launch {
                    getProviderRepository().repository.api.callDTO { getChannel(channel) }?.let {
                        navigateSafe(R.id.action_to_player, bundleOf("channelId" to it.channelId))
                    }
                }
            }
            else -> variant._links.details?.href?.let {
                navigateSafe(R.id.action_to_player, bundleOf("detailsUrl" to it))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mobileAuthenticator = getAuthenticator()
        mobileAuthenticator.authState.observe(
            getViewLifecycleOwner(),
            FunctionObserverAdapter(0, SyleLiaPageHandler(this, 0))
        )
    }

    fun getAuthenticator(): MobileAuthenticator {
        return this.authenticatorLazy.value as MobileAuthenticator
    }

    fun getCoverPageViewModel(): ExternalServiceViewModel {
        return this.coverPageLazy.value as ExternalServiceViewModel
    }

    fun getProviderRepository(): SyleLiaViewModel {
        return this.providerLazy.value as SyleLiaViewModel
    }

    fun selectProviderVariant(providerVariant: ProviderVariant) {
        val coverPageViewModel = getCoverPageViewModel()
        val events = SyleLiaPageHandler(this, 1)
        val service = coverPageViewModel.createServiceFromVariant(providerVariant)
        // Without a matching service the handler is told so with null
        if (service != null) {
            coverPageViewModel.onServiceSelected(service) { events.invoke(it) }
        } else {
            events.invoke(null)
        }
    }
}
