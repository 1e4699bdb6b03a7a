/*
 * Packs two one-argument callbacks into one function-reference type, and the index given to the
 * constructor chooses which body runs on invoke. Index 0 treats the receiver as a StartPage and
 * opens the swimlane screen with arguments built from the passed Swimlane. Any other index treats
 * the receiver as a CastViewModel, stores the passed DisplayMode in it and then refreshes it. Both
 * paths return Unit.
 */
package startpage

import app.bindings.CastViewModel
import display.DisplayMode
import kotlin.jvm.internal.FunctionReferenceImpl
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.app.R
import no.midedex.app.startpage.StartPage
import swimlanes.buildSwimlaneArguments
import uikit.navigateToDestination

/**
 * Bound function reference whose target is chosen by [index].
 */
class StartPageAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (index) {
            0 -> {
                val swimlane = p0 as Swimlane
                val page = receiver as StartPage
                page.navigateToDestination(R.id.SwimlaneScreen, buildSwimlaneArguments("", swimlane))
            }

            else -> {
                val mode = p0 as DisplayMode
                val viewModel = receiver as CastViewModel
                viewModel.displayMode.value = mode
                viewModel.refresh()
            }
        }
        return Unit
    }
}
