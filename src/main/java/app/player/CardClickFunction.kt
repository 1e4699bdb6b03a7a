/*
 * Routes one shared three-argument function reference to one of three bodies chosen by kind. Kind
 * 0 builds a StateCollector from a session and an event bus; kind 1 runs a tapped schedule card's
 * action and logs the click; every other kind derives a value from the receiver view's display
 * metrics and passes it on. Each branch casts its untyped arguments first, so a wrong type fails
 * with ClassCastException before any side effect.
 */
package app.player

import H0.c_2
import U.a_2
import X.f_2
import app.analytics.EventTracker
import app.analytics2.ScheduleClickEvent
import app.bus.EventBus
import app.common.util.navigateSafe
import app.home.SwimlaneActionResolver
import kotlin.jvm.internal.FunctionReferenceImpl
import app.accessibility.L_2
import app.accessibility.t_2
import no.midedex.api.models.card.Card
import no.midedex.api.models.schedule.BroadcastSchedule
import no.midedex.api.models.schedule.Timeslot
import no.midedex.ui.schedule.SchedulePage

/**
 * Bound function reference shared by several three-argument targets; [kind] selects the target.
 */
class CardClickFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val session = p1 as PlaybackSession
                val bus = p2 as EventBus
                p3 as Boolean
                return StateCollector(session, bus)
            }
            1 -> {
                val timeslot = p1 as Timeslot
                // Any Number is accepted and truncated to Int, so a Long 3 or a Double 3.7 both
                // give 3.
                val position = (p2 as Number).toInt()
                val card = p3 as Card
                val home = receiver as SchedulePage
                val ctx = home.context
                // Without an attached context nothing is performed or logged, but Unit is still
                // returned.
                if (ctx != null) {
                    val resolver = (home.userSettings as Lazy<*>).value as SwimlaneActionResolver
                    resolver.resolve(null, card).perform(ctx, card, null, home::navigateSafe)
                    val analytics = (home.analytics as Lazy<*>).value
                    val source = card.tracking.elementName
                    val elementId = card.tracking.elementId
                    val service = home.viewModel.broadcastSchedule.value as BroadcastSchedule?
                    val date = service?.schedules?.firstOrNull { it.selected == true }?.dateUtc
                    val title = home.title ?: ""
                    // A timeslot whose live status is unknown is logged as not live.
                    val live = timeslot.isLiveNow ?: false
                    (analytics as EventTracker).logEvent(
                        ScheduleClickEvent(
                            source,
                            elementId,
                            date,
                            title,
                            position,
                            live
                        )
                    )
                }
                return Unit
            }
            else -> {
                // The first argument must be null; any other value throws here before the view is
                // touched.
                if (p1 != null) throw ClassCastException()
                val offset = (p2 as f_2).a_3
                val block = p3 as Function1<*, *>
                val view = receiver as t_2
                val resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale
                val densityValue = c_2(density, fontScale)
                val shadow = a_2(densityValue, offset, block)
                return L_2.a.a(view, null, shadow)
            }
        }
    }
}
