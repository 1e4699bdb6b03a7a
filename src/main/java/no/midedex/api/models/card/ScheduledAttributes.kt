package no.midedex.api.models.card

/**
 * The lists are non-null, but each may be empty.
 */
interface ScheduledAttributes {
    val behaviors : List<ScheduledBehavior>
    val labels : List<ScheduledText>
    val states : List<ScheduledState>
}
