package no.midedex.api.models.card

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class EpgGridDetails(
    val _links: CardLinks?,
    override val behaviors: List<ScheduledBehavior>,
    val description: String?,
    val id: String,
    val image: String,
    val isInCatchUpArchive: Boolean?,
    val isInMyList: Boolean?,
    val imdbRating: String?,
    override val labels: List<ScheduledText>?,
    val linearEnd: Date?,
    val linearStart: Date?,
    val logo: String?,
    val seriesName: String,
    override val states: List<ScheduledState>,
    val subtitle: String?,
    val title: String,
) : ScheduledAttributes {
    /**
     * Returns an empty string, never null, when _links, evteTix or displayName is
     * missing.
     */
    fun externalAppName(): String = _links?.evteTix?.displayName ?: ""

    /**
     * True whenever evteTix is present, even if externalAppName() returns an empty
     * string.
     */
    fun isExternal(): Boolean = _links?.evteTix != null
}
