/*
 * Holds one card's data as an immutable value that Moshi reads and writes through a generated
 * adapter, usable wherever a SwimlaneAsset or ScheduledAttributes is expected.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass
import no.midedex.api.models.common.Logo
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.common.UserData
import no.midedex.api.models.swimlane.SwimlaneAsset

/**
 * Behaviors, labels and states override interface members; of these only labels may be null.
 */
@JsonClass(generateAdapter = true)
data class Card(
    val _links: CardLinks?,
    override val behaviors: List<ScheduledBehavior>,
    val channel: CardChannel?,
    val contentInfo: ContentInfo?,
    val description: String?,
    val id: String,
    val image: String,
    val imdbRating: String?,
    override val labels: List<ScheduledText>?,
    val logos: List<Logo>?,
    override val states: List<ScheduledState>,
    val subtitles: List<ScheduledText>,
    val title: String,
    val tracking: Tracking,
    val userData: UserData?,
    val rentalPrice: String?,
) : SwimlaneAsset, ScheduledAttributes
