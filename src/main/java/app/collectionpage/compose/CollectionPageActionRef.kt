package app.collectionpage.compose

import kotlin.jvm.internal.AdaptedFunctionReference
import navigation.FragmentNavigation
import no.midedex.app.collectionpage.CollectionPage
import no.midedex.app.coverpage.external.FirstAuthenticatedHopDialog
import no.midedex.app.coverpage.external.FirstHopDialog
import no.midedex.app.gridpage.GridPage

// Bound reference to a page's back navigation, adapted to return Unit
class CollectionPageActionRef(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val refId: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * Returns Unit rather than the Boolean from navigateUp or popBackStack, so the reference can
     * be passed where a Function0<Unit> is expected.
     */
    override fun invoke(): Any? {
        when (refId) {
            0 -> FragmentNavigation.navController(receiver as CollectionPage).navigateUp()
            1 -> FragmentNavigation.navController(receiver as CollectionPage).navigateUp()
            2 -> FragmentNavigation.navController(receiver as FirstAuthenticatedHopDialog).popBackStack()
            3 -> FragmentNavigation.navController(receiver as FirstHopDialog).popBackStack()
            else -> FragmentNavigation.navController(receiver as GridPage).navigateUp()
        }
        return Unit
    }
}
