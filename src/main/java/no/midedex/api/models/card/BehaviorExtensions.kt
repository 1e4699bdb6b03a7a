/*
 * Extension helpers that read from/to time windows on card schedules to pick the entry active now,
 * report time until the next boundary, and measure elapsed progress. The private current helper
 * does the window matching for subtitles, labels, states and behaviors. Time-based helpers take an
 * AlarmScheduler that defaults to a new Clock.
 */
package no.midedex.api.models.card

import no.midedex.api.models.title.Title
import app.time.AlarmScheduler
import app.time.Clock
import app.time.EpochMillis
import app.time.Milliseconds
import kotlin.math.abs

fun Card.linearStart(): EpochMillis? =
    states.find { it.value == BehaviorState.Live }?.from?.let { EpochMillis(it) }

fun Card.linearEnd(): EpochMillis? =
    states.find { it.value == BehaviorState.Live }?.to?.let { EpochMillis(it) }

val ScheduledState?.isLive: Boolean
    get() = this?.value == BehaviorState.Live

fun ISchedule.nextChange(now: EpochMillis): Milliseconds? {
    // Prefers the start if it is still ahead, else the end; e.g. a start in the past and an end 5
    // minutes ahead gives 5 minutes, and both past gives null.
    return from?.let { EpochMillis(it) }?.takeIf { it > now }?.minus(now) ?: to?.let { EpochMillis(it) }?.takeIf { it > now }?.minus(now)
}

fun List<ISchedule>.nextChange(clock: AlarmScheduler = Clock()): Milliseconds? {
    val now = clock.now()
    // Returns the result of the first schedule in list order that has a boundary ahead, not the
    // smallest result across the list.
    return mapNotNull { it.nextChange(now) }.firstOrNull()
}

fun ISchedule.ratio(clock: AlarmScheduler = Clock()) =
    from?.let { EpochMillis(it) }?.let { start ->
        val duration = to?.let { EpochMillis(it) }?.minus(start) ?: return@let null
        val time = clock.now() - start

        time.ratio(duration).toFloat()
    }

/**
 * Picks the first element whose window contains now, inclusive at both ends; a null from or to is
 * replaced by now, so that side is open.
 */
private fun <T : ISchedule> List<T>.current(clock: AlarmScheduler, extra: (T) -> Boolean = { true }): T? {
    val now = clock.now().toDate()
    return find { behavior ->
        val from = behavior.from ?: now
        if (from > now) false else {
            val to = behavior.to ?: now
            if (now > to) false else extra(behavior)
        }
    }
}

fun Card.nextChange(clock: AlarmScheduler): Milliseconds? {
    // Falls back to the label schedule when there is no live state change
    val state = states.find { it.value == BehaviorState.Live }?.nextChange(clock.now())
    if (state != null) return state

    return labels?.nextChange(clock)
}

/**
 * The absolute value makes an end that has already passed still yield a positive duration.
 */
fun Card.changesIn(clock: AlarmScheduler = Clock()) = currentState()?.to?.let { to -> Milliseconds(abs(to.time - clock.now().millis)) }

fun Title.cardDescription() = card?.description ?: description

fun Title.currentCardTitle() = card?.title ?: displayName

fun Card?.currentSubtitle(clock: AlarmScheduler = Clock()) = this?.subtitles?.current(clock)

fun ScheduledAttributes.currentLabel(clock: AlarmScheduler = Clock()) = labels?.current(clock)

/**
 * A null state counts as available, since null differs from both excluded values.
 */
val ScheduledState?.isAvailable get() = this?.value != BehaviorState.Expired && this?.value != BehaviorState.NoAccess

fun Card.progressRatio() = userData?.progressRatio?.toFloat()

/**
 * Truncates toward zero, so a ratio of 0.456 gives 45.
 */
fun Card.progressPercentage() = progressRatio()?.let { (it * 100).toInt() }

fun ScheduledAttributes.currentState(clock: AlarmScheduler = Clock()) = states.current(clock)

fun ScheduledAttributes.scheduledBehavior(clock: AlarmScheduler = Clock()) = behaviors.current(clock)

/**
 * Yields NONE when the receiver is null or no matching behavior has a window containing now.
 */
fun ScheduledAttributes?.behavior(clock: AlarmScheduler = Clock()): BehaviorTarget =
    // Behaviors with an unknown target are not supported and are skipped
    this?.behaviors?.current(clock) { it.target != BehaviorTarget.Unknown }?.target ?: BehaviorTarget.NONE

fun ScheduledState?.showImdbLogo() =
    this?.value == BehaviorState.Default || this?.value == BehaviorState.Planned
