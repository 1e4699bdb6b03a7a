/*
 * Handles a tap on a swimlane asset for several kinds of page, with the kind choosing which page
 * type the receiver is. Most kinds resolve an action from the asset's type and the asset through
 * that page's own action provider. That action is then executed with the page's context, the
 * asset, optional tracking data and the page's navigateSafe as the way to navigate. The third
 * argument depends on the kind: it is SwimlaneData for kind 0, kind 6 and the rest, a numeric
 * index for kind 4, and it is ignored otherwise. If the page has no context, the tap is dropped
 * without any action.
 */
package app.callbacks2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.analytics2.SwimlaneData
import app.title.TitleFragmentHolder
import app.utils.navigateSafe
import kotlin.jvm.internal.AdaptedFunctionReference
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.collectionpage.CollectionPage
import no.midedex.app.gridpage.GridPage
import no.midedex.app.searchpage.SearchPage
import no.midedex.app.startpage.StartPage
import no.midedex.app.supercoverpage.SyleLiaPage

class SwimlaneClickHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    (SwimlaneType, SwimlaneAsset, Any?) -> Unit {

    override fun invoke(type: SwimlaneType, asset: SwimlaneAsset, p2: Any?) {
        when (kind) {
            0 -> {
                val data = p2 as SwimlaneData?
                val page = receiver as SyleLiaPage
                // A page without a context returns here, so the tap has no effect. Kind 0 accepts
                // null tracking data.
                val context = page.context ?: return
                page.swimlaneActions.value.resolveAction(type, asset)
                    .execute(context, asset, data, page::navigateSafe)
            }
            // Kinds 1, 2 and 3 all use the same CollectionPage helper and ignore p2.
            1 -> CollectionPage.navigateToAsset((receiver as CollectionPage), type, asset)
            2 -> CollectionPage.navigateToAsset((receiver as CollectionPage), type, asset)
            3 -> CollectionPage.navigateToAsset((receiver as CollectionPage), type, asset)
            4 -> {
                // The grid builds its own tracking data from its view model and takes only the
                // position from p2. For example, p2 of 3L becomes sourceDocIndex 3.
                val index = (p2 as Number).toInt()
                val page = receiver as GridPage
                val context = page.context ?: return
                page.gridActions.value.resolveAction(type, asset).execute(
                    context, asset,
                    SwimlaneData(
                        reference = page.viewModel.reference,
                        view = page.viewModel.view,
                        button = page.viewModel.button,
                        type = page.viewModel.type,
                        sourceDocIndex = index,
                    ),
                    page::navigateSafe,
                )
            }
            5 -> {
                val page = receiver as TitleFragmentHolder
                val context = page.context ?: return
                // This page sends no tracking data, so the action receives null.
                page.defaultActions.value.resolveAction(type, asset)
                    .execute(context, asset, null, page::navigateSafe)
            }
            6 -> {
                // Unlike kind 0, a null p2 throws here because the cast is to a non-null type.
                val data = p2 as SwimlaneData
                val page = receiver as SearchPage
                val context = page.context ?: return
                // The soft keyboard is hidden before the action runs. If there is no search view,
                // no view context or no InputMethodManager, this step is skipped.
                page.searchView?.let { view ->
                    (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(view.windowToken, 0)
                }
                page.searchActions.value.resolveAction(type, asset)
                    .execute(context, asset, data, page::navigateSafe)
            }
            else -> {
                // Every kind not listed, including negative values, treats the receiver as a
                // StartPage and also requires non-null SwimlaneData.
                val data = p2 as SwimlaneData
                val page = receiver as StartPage
                val context = page.context ?: return
                page.startActions.value.resolveAction(type, asset)
                    .execute(context, asset, data, page::navigateSafe)
            }
        }
    }
}
