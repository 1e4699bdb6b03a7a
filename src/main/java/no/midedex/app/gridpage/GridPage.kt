/*
 * Shows one swimlane as a full grid. onCreate copies the navigation arguments into the
 * SwimlaneViewModel before any view is built. The composed GridPageContent reports each tapped
 * card with its index. The card is passed to the SwimlaneActionResolver, whose action receives the
 * swimlane analytics data and uses navigateSafe for navigation.
 */
package no.midedex.app.gridpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.swimlane2.SwimlaneViewModel
import app.home.setComposeContent
import app.analytics2.SwimlaneData
import app.home.SwimlaneActionResolver
import no.midedex.ui.utils.navigateSafe

class GridPage : Fragment() {
    private val viewModel: SwimlaneViewModel by viewModel()
    private val swimlaneStyleLazy: SwimlaneStyle by inject()
    /** What a tapped card does (its behavior's action: cover page, player, collection page ...). */
    val gridActions: Lazy<SwimlaneActionResolver> = inject()

    companion object {
        // Yields an empty string when the bundle is null or holds no string for the key.
        private fun getStringArgument(key: String, bundle: Bundle?): String = bundle?.getString(key) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeContent {
        GridPageContent(viewModel) { card, index ->
            val context = context ?: return@GridPageContent
            // Combines the fields set in onCreate with the tapped card's index for the action to
            // use.
            val data = SwimlaneData(viewModel.title, viewModel.position, viewModel.extraText, viewModel.swimlaneType, index)
            // The resolver is only fetched on the first tap, since the Lazy is read here.
            gridActions.value.resolveAction(viewModel.swimlaneType, card).execute(context, card, data) { id, args -> navigateSafe(id, args) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.lastLink = getStringArgument("pageName", arguments)
        viewModel.title = getStringArgument("swimlaneName", arguments)
        viewModel.extraText = getStringArgument("swimlaneId", arguments)
        // Falls back to DEFAULT whenever parse returns null.
        viewModel.swimlaneType = SwimlaneType.parse(getStringArgument("swimlaneType", arguments)) ?: SwimlaneType.DEFAULT
        viewModel.swimlaneStyle = SwimlaneStyle.parse(getStringArgument("swimlaneStyle", arguments)) ?: SwimlaneStyle.STANDARD
        viewModel.subtitle = getStringArgument("swimlaneLink", arguments)
        // Bundle.getInt returns 0 for a missing key, so -1000 appears only when there is no
        // arguments bundle at all.
        viewModel.position = arguments?.getInt("swimlanePosition") ?: -1000

    }
}
