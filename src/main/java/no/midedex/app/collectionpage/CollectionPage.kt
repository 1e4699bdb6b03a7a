package no.midedex.app.collectionpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.collectionpage.compose.CollectionPageContent
import app.collectionpage.compose.DependencyLookup
import kotlinx.coroutines.launch
import app.home.SwimlaneActionResolver
import app.home.UiHelpers
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType
import app.swimlane.PageViewModel
import app.swimlane2.SwimlaneViewModel
import app.card.actions.StyleProvider
import androidx.navigation.fragment.findNavController
import no.midedex.app.R
import no.midedex.ui.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel
import swimlanes.buildSwimlaneArguments

class CollectionPage : Fragment() {

    @JvmField
    val navigationProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 0))
    private val collectionViewModel = viewModel<PageViewModel>()
    val swimlaneProvider = viewModel<SwimlaneViewModel>()
    val assetProvider = viewModel<StyleProvider>()
    private val navigatorProvider: SwimlaneActionResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyLookup(this, 1)() as SwimlaneActionResolver }

    /**
     * Empty until onViewCreated reads the arguments.
     */
    var pageName: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = CollectionPageContent(this)
        return UiHelpers.setComposeContent(this) { layout() }
    }

    /**
     * Clears state synchronously, then reloads the same selection in the view model's scope, so the
     * page is fresh when the user comes back. Both steps run before super.onDestroyView() and are
     * skipped when there is no activity or it is already destroyed.
     */
    override fun onDestroyView() {
        val activity = this.activity
        if (activity != null && !activity.isDestroyed) {
            getCollectionViewModel().reset()
            val viewModel = getCollectionViewModel()
            viewModel.viewModelScope.launch { viewModel.reload(true) }
        }
        super.onDestroyView()
    }

    /**
     * Marks the view model inactive after super.onPause() has run.
     */
    override fun onPause() {
        super.onPause()
        getCollectionViewModel().setActive(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to an empty string when there are no arguments or no pageName key.
        pageName = this.arguments?.getString("pageName") ?: ""

        // Deep-link arguments are consumed once so they are not reloaded later.
        this.arguments?.let { bundle ->
            bundle.getString("pageLink")?.let { pageLink ->
                bundle.remove("pageLink")
                getCollectionViewModel().selectLink(pageLink, false)
            }
            // If both keys are present, both loads run: the link first, then the slug.
            bundle.getString("pageSlug")?.let { pageSlug ->
                bundle.remove("pageSlug")
                getCollectionViewModel().selectId(pageSlug, false)
            }
        }
    }

    /**
     * Reading this getter creates the view model on first use.
     */
    fun getCollectionViewModel(): PageViewModel = collectionViewModel.value

    /** An asset of a swimlane (type [swimlaneType]) was clicked at [index]: its action opens what it links to. */
    fun onClick(swimlaneType: SwimlaneType, asset: SwimlaneAsset, index: Int) {
        navigateToAsset(this, swimlaneType, asset)
    }

    /** The swimlane's "show more": its "see all" grid page. */
    fun onShowMore(swimlane: Swimlane) {
        navigateSafe(R.id.SwimlaneScreen, buildSwimlaneArguments(pageName, swimlane))
    }

    fun onBackArrowClick(): Boolean = findNavController().navigateUp()

    companion object {
        @JvmStatic
        fun navigateToAsset(page: CollectionPage, swimlaneType: SwimlaneType, asset: SwimlaneAsset) {
            // Does nothing when the page has no context.
            page.context?.let {
                // The resolved action navigates through the page's navigateSafe.
                page.navigatorProvider.resolveAction(
                    swimlaneType,
                    asset
                ).execute(
                    it,
                    asset,
                    null,
                    { id: Int, args: Bundle? -> page.navigateSafe(id, args) }
                )
            }
        }
    }
}
