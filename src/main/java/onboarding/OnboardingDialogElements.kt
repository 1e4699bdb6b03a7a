/*
 * Bundles a button label with a back-arrow handler and a click action.
 */
package onboarding

import app.swimlane.SupplierAdapter
import app.callbacks2.SyleLiaPageAction

data class OnboardingDialogElements(
    val buttonText: String,
    val onBackArrowClick: SupplierAdapter,
    val onClick: SyleLiaPageAction,
)
