/*
 * Collects an upstream PagingFlow through a collector wrapper chosen by the integer kind, and
 * delivers the results to the caller's Emitter. Kind 0 wraps it in a RefCollector that holds
 * argument as a RefStep. Kind 1 wraps it in an AbortingCollector that runs argument as a
 * transform. Every other kind passes a ResumableTask with its own integer mode and the same
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import app.swimlane.ResumableTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.internal.AbortFlowException

class FlowOperator(private val upstream: PagingFlow, private val argument: Any?, private val kind: Int) : PagingFlow {

    /**
     * Fixes kind to 1, so collection goes through the AbortingCollector branch with transform as
     * the argument.
     */
    constructor(flow: UpstreamFlow, transform: Function2<Any?, Continuation<Unit>, Any?>) :
            this(flow, transform, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: Emitter<*>) {
        when (kind) {
            0 -> {
                val helper = kotlin.jvm.internal.s_2()
                val scope = RefCollector(
                    helper,
                    collector as Emitter<Any>,
                    argument as RefStep<Any?>
                )
                upstream.collect(scope)
            }

            1 -> {
                val owner = AbortingCollector(
                    argument as Function2<Any?, Continuation<Unit>, Any?>,
                    collector as Emitter<Nothing>
                )
                try {
                    upstream.collect(owner)
                } catch (abort: AbortFlowException) {
                    // Only aborts raised by this operator's own collector end the collection quietly
                    if (abort.owner !== owner) {
                        throw abort
                    }
                }
            }

            // Kinds 2 to 4 map to modes 9, 12 and 13. Any other value, negatives included, falls
            // through to mode 14.
            2 -> upstream.collect(ResumableTask<Any?>(collector as Emitter<Any?>, 9, argument))
            3 -> upstream.collect(ResumableTask<Any?>(collector as Emitter<Any?>, 12, argument))
            4 -> upstream.collect(ResumableTask<Any?>(collector as Emitter<Any?>, 13, argument))
            else -> upstream.collect(ResumableTask<Any?>(collector as Emitter<Any?>, 14, argument))
        }
    }

}
