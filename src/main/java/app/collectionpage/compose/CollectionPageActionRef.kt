/*
 * Wraps a function reference bound to a page or dialog so that calling it navigates back, picking
 * the receiver type and the navigation call by refId. The receiver is cast to the type that refId
 * expects, so the id and the receiver given at construction must agree or the cast throws.
 */
package app.collectionpage.compose

import kotlin.jvm.internal.AdaptedFunctionReference
import androidx.navigation.fragment.NavHostFragment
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
    override fun invoke(): Any? {
        // Ids 0 and 1 both navigate up from a CollectionPage, ids 2 and 3 pop a dialog's back
        // stack, and any other id treats the receiver as a GridPage.
        when (refId) {
            0 -> NavHostFragment.findNavController(receiver as CollectionPage).navigateUp()
            1 -> NavHostFragment.findNavController(receiver as CollectionPage).navigateUp()
            2 -> NavHostFragment.findNavController(receiver as FirstAuthenticatedHopDialog).popBackStack()
            3 -> NavHostFragment.findNavController(receiver as FirstHopDialog).popBackStack()
            else -> NavHostFragment.findNavController(receiver as GridPage).navigateUp()
        }
        // The Boolean from the navigation call is dropped, so callers always get Unit.
        return Unit
    }
}
