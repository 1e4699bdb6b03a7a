/*
 * Channel record with its identifiers, logo and playback URLs and subscription flag, usable
 * wherever a SwimlaneAsset is expected.
 */
package no.midedex.database.entities

import no.midedex.api.models.swimlane.SwimlaneAsset

data class EpgChannel(
    val name: String,
    val id: Long,
    val stbId: Int,
    val serviceId: Int,
    val logoUrl: String,
    val logoPack: String?,
    val playDashUrl: String,
    val subscription: Boolean,
    val placeholderImageUrl: String,
) : SwimlaneAsset
