/*
 * Runs an endless frame loop as a suspendable state machine. Each pass reads the duration scale
 * from the scope's context and wraps it with transition in a fresh e0_2. That object goes to s on
 * whatever d_2.F returns for this context.
 */
package androidx.compose.animation.core

/**
 * Coroutine body that keeps waiting for frames and hands each one to [e0_2],
 * together with the current duration scale.
 */
class f0_2(
    @JvmField val transition: h0_2,
    completion: i8.d_2?
) : k8.i_2(2, completion), q8.n_2 {
    @JvmField
    var label: Int = 0

    /**
     * Holds the scope given to create, so a resumed run can read it again.
     */
    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: i8.d_2?): i8.d_2 {
        val lambda = f0_2(transition, completion)
        lambda.scope = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as i8.d_2) as f0_2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = j8.a_2.COROUTINE_SUSPENDED
        val state = label
        val coroutineScope: G9.y_2
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            coroutineScope = this.scope as G9.y_2
            ac.a_2.O(result)
        } else {
            ac.a_2.O(result)
            coroutineScope = this.scope as G9.y_2
        }
        var onFrame: e0_2
        // The label is set before s, so a resume re-enters this loop. When s returns without
        // suspending, the loop repeats at once and the scale is read again.
        do {
            val durationScale = d_2.m(coroutineScope.getCoroutineContext())
            onFrame = e0_2(transition, durationScale)
            this.scope = coroutineScope
            label = 1
        } while (androidx.compose.runtime.d_2.F(getContext()).s(onFrame, this) !== suspended)
        return suspended
    }
}
