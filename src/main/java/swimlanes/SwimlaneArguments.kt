package swimlanes

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.api.models.swimlane.Swimlane

/**
 * The arguments of the swimlane ("see all") screen, under the keys GridPage reads: the page the
 * swimlane is on and the swimlane's name, id, API type and style names and link. The position is
 * left out; GridPage then reads 0.
 */
fun buildSwimlaneArguments(pageName: String, swimlane: Swimlane): Bundle = bundleOf(
    "pageName" to pageName,
    "swimlaneName" to swimlane.name,
    "swimlaneId" to swimlane.id,
    "swimlaneType" to swimlane.type.apiType,
    "swimlaneStyle" to swimlane.style.apiStyle,
    "swimlaneLink" to swimlane.link,
)
