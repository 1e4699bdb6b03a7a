package app.home

import android.content.Context
import android.os.Bundle
import app.analytics2.SwimlaneData
import no.midedex.api.models.swimlane.SwimlaneAsset
import org.koin.core.component.KoinComponent

/**
 * What a click on a swimlane asset does (SwimlaneActionResolver.resolveAction picks one): [execute]
 * tracks the click when [data] is given and navigates through [navigate] (a destination or action
 * id and its arguments, the page's navigateSafe).
 */
interface ActionCallback : KoinComponent {
    fun execute(context: Context, asset: SwimlaneAsset, data: SwimlaneData?, navigate: (Int, Bundle?) -> Unit)
}
