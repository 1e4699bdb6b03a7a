/*
 * Seek step action. Each call to e adds one forward step (mode 0) or one backward step (any other
 * mode) to the Seconds in valueHolder, then restarts source with a DeferredSeekRunnable that
 * shares the same holder. Repeated calls therefore add up. The holder must already contain
 * Seconds, or the cast throws.
 */
package seekbar

import kotlin.jvm.internal.Ref.ObjectRef
import seeking.SeekSteps
import app.time.Seconds
import app.time.TaskScheduler

class DeferredSeekAction(
    val valueHolder: ObjectRef<Any?>,
    val source: TaskScheduler,
    val action: q8.k,
    val mode: Int
) : q8.a_2 {

    override fun e(): Any = when (mode) {
        0 -> {
            valueHolder.element = (valueHolder.element as Seconds) + SeekSteps.FORWARD_STEP
            source.restart(DeferredSeekRunnable(valueHolder, action, 0))
            Unit
        }
        else -> {
            valueHolder.element = (valueHolder.element as Seconds) + SeekSteps.BACKWARD_STEP
            source.restart(DeferredSeekRunnable(valueHolder, action, 1))
            Unit
        }
    }
}
