/*
 * Adapts a callback with a nullable index to an Int-index function type; every call forwards type
 * and asset but passes null as index.
 */
package app.sylelia

import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType

class SwimlaneAssetCallbackAdapter(
    private val callback: (SwimlaneType, SwimlaneAsset, Int?) -> Unit
) : (SwimlaneType, SwimlaneAsset, Int) -> Unit {

    override fun invoke(type: SwimlaneType, asset: SwimlaneAsset, index: Int) {
        callback(type, asset, null)
    }

}
