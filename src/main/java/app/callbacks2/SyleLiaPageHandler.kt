/*
 * Dispatches a one-argument callback for a SyleLiaPage by kind. Kind 0 reloads pin settings once
 * the authentication state reports authenticated, and kind 1 navigates to the destination mapped
 * for an onboarding action. Any other kind treats the argument as stacked content and either
 * navigates up or opens the player. Each branch casts the argument to its own type, so the kind
 * must match what the caller passes.
 */
package app.callbacks2

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.analytics2.NavigationSource
import app.evtetix.OnboardingAction
import app.onboarding.AppHelpers
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.utils.navigateUpSafe
import no.midedex.api.models.supercoverpage.StackedContent
import no.midedex.api.oauth.AuthenticationState
import com.strimmobile.R
import no.midedex.app.supercoverpage.SyleLiaPage

class SyleLiaPageHandler(
    val page: SyleLiaPage,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val state = p1 as AuthenticationState
                if (state.isAuthenticated) {
                    this.page.pinViewModelLazy.value.loadSettings()
                }

                return Unit
            }
            1 -> {
                val action = p1 as OnboardingAction
                // An action with no mapped destination returns null instead of Unit and navigates
                // nowhere.
                val destination = AppHelpers.destinations[action] ?: return null
                this.page.navigateSafe(
                    destination,
                    bundleOf("activation_source" to NavigationSource.COVER_PAGE)
                )

                return Unit
            }
            else -> {
                val content = p1 as StackedContent
                val page = this.page
                // The nearest earlier back stack entry that is not a navigation graph.
                val previousEntry = page.findNavController().previousBackStackEntry
                val destination = previousEntry?.destination
                // Navigates up only when the previous destination's id is navigate_up. With no
                // previous entry it opens the player, passing the content's cover page href, which
                // may be null.
                if (destination != null && destination.id == R.id.navigate_up) {
                    page.navigateUpSafe()
                } else {
                    val href = content._links.syleLiaPage?.href
                    page.navigateSafe(
                        R.id.action_to_player,
                        bundleOf("coverPageUrl" to href)
                    )
                }

                return Unit
            }
        }
    }
}
