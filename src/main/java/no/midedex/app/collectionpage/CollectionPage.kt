package no.midedex.app.collectionpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.m0_2
import app.callbacks2.MultiArgCallback
import app.collectionpage.compose.CollectionPageContent
import app.collectionpage.compose.DependencyLookup
import app.compose.util.ComposeHelpersKt
import composable.Alignment
import G9.AppScope
import app.home.SwimlaneActionResolver
import app.home.UiHelpers
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType
import app.swimlane.PageViewModel
import swimlane.ResetCoroutine

class CollectionPage : Fragment() {

    private val navigationProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 0))
    private val collectionViewModel: PageViewModel by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 9, DependencyLookup(this, 2)))
    private val swimlaneProvider by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 10, DependencyLookup(this, 3)))
    val assetProvider by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 11, DependencyLookup(this, 4)))
    private val navigatorProvider: SwimlaneActionResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 1))

    /**
     * Empty until onViewCreated reads the arguments.
     */
    var pageName: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = CollectionPageContent(this)
        return UiHelpers.setComposeContent(this, Alignment(layout, true, -510866180))
    }

    /**
     * Clears state synchronously, then launches ResetCoroutine for the same view model. Both steps
     * run before super.B() and are skipped when there is no activity or it is already destroyed.
     */
    override fun B() {
        val activity = this.i()
        if (activity != null && !activity.isDestroyed) {
            getCollectionViewModel().clearState()
            val viewModel = getCollectionViewModel()
            AppScope.launch(m0_2.k(viewModel), null, null, ResetCoroutine(viewModel, null), 3)
        }
        super.B()
    }

    /**
     * Marks the view model inactive after super.I() has run.
     */
    override fun I() {
        super.I()
        getCollectionViewModel().setActive(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to an empty string when there are no arguments or no pageName key.
        pageName = this.r?.getString("pageName") ?: ""

        // Deep-link arguments are consumed once so they are not reloaded later.
        this.r?.let { bundle ->
            bundle.getString("pageLink")?.let { pageLink ->
                bundle.remove("pageLink")
                getCollectionViewModel().loadByLink(pageLink, false)
            }
            // If both keys are present, both loads run: the link first, then the slug.
            bundle.getString("pageSlug")?.let { pageSlug ->
                bundle.remove("pageSlug")
                getCollectionViewModel().loadBySlug(pageSlug, false)
            }
        }
    }

    /**
     * Reading this getter creates the view model on first use.
     */
    fun getCollectionViewModel(): PageViewModel = collectionViewModel

    companion object {
        @JvmStatic
        fun navigateToAsset(page: CollectionPage, swimlaneType: SwimlaneType, asset: SwimlaneAsset) {
            // Does nothing when page.k() returns null.
            page.k()?.let {
                // The resolved action receives navigateSafe by name and JVM signature, so renaming
                // navigateSafe in ComposeHelpersKt or changing its parameters must update both
                // strings.
                page.navigatorProvider.resolveAction(
                    swimlaneType,
                    asset
                ).execute(
                    it,
                    asset,
                    null,
                    MultiArgCallback(
                        2,
                        page,
                        ComposeHelpersKt::class.java,
                        "navigateSafe",
                        "navigateSafe(Landroidx/fragment/app/Fragment;ILandroid/os/Bundle;)V",
                        1,
                        6
                    )
                )
            }
        }
    }
}
