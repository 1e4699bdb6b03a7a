package no.midedex.api.models.card

/**
 * Behaviors and states are non-null (each may be empty); labels may be absent.
 */
interface ScheduledAttributes {
    val behaviors : List<ScheduledBehavior>
    val labels : List<ScheduledText>?
    val states : List<ScheduledState>
}
