package no.midedex.app.supercoverpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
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
import no.midedex.api.models.swimlane.coverPageLink
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.chromecast.Chromecast
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.utils.navigateUpSafe
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.SyleLiaPageHandler
import app.home.UiHelpers
import app.pin.PinViewModel
import app.sylelia.SyleLiaPage as SyleLiaScreen
import app.sylelia.SyleLiaPageData
import app.sylelia.SyleLiaViewModel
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

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UiHelpers.setComposeContent(this) { Content() }
    }

    /**
     * The page for the arguments it was opened with: coverPageUrl (the page's link), superId and
     * skipCoverPage (play the default variant at once when it plays the asset directly). Missing
     * arguments leave the first two null and skipCoverPage false.
     */
    @Composable
    private fun Content() {
        val arguments = arguments
        val data = SyleLiaPageData(
            arguments?.getString("coverPageUrl"),
            arguments?.getString("superId"),
            arguments?.getBoolean("skipCoverPage") ?: false,
        )
        SyleLiaScreen(
            data = data,
            popBack = { navigateUpSafe() },
            navigateToGridPage = { name, swimlane -> openSwimlane(name as String?, swimlane as SwimlaneShallow) },
            onClickAllEpisode = { SyleLiaPageHandler(this, 2).invoke(it) },
            onClickProvider = ::onClickProvider,
            onClickSwimlaneAsset = { _, asset, _ ->
                navigateSafe(R.id.action_to_cover_page, bundleOf("coverPageUrl" to (asset as SwimlaneAsset).coverPageLink()))
            },
            authenticate = ::authenticate,
            externalServiceViewModel = getCoverPageViewModel(),
            sectionContent = { section, modifier ->
                CoverPageSection(
                    section, modifier, getProviderRepository(), ::onClickProvider,
                    { navigateSafe(R.id.action_to_cover_page, bundleOf("coverPageUrl" to it.coverPageLink())) },
                    { openSwimlane(section.id, it) },
                )
            },
            authenticator = getAuthenticator(),
            viewModel = getProviderRepository(),
        )
    }

    /** Sign-in through the authenticator's own flow (it starts the login activity). */
    fun authenticate() {
        getAuthenticator().authenticate(requireActivity()::startActivityForResult)
    }

    /** A swimlane section's "see all": its cards on the grid page. */
    private fun openSwimlane(pageName: String?, swimlane: SwimlaneShallow) {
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
