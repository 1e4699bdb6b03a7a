/*
 * Label 0 compares the values and starts the animation call, and label 1 is the resume after that
 * call suspended. Both paths end at the listener step.
 */
package androidx.compose.animation.core

/**
 * Coroutine body that animates [animatable] to [targetValue] unless it is already there,
 * then passes the resulting value to the listener held in [listener], if any.
 */
class f_2(
    @JvmField val targetValue: Any?,
    @JvmField val animatable: c_2,
    @JvmField val animationSpec: androidx.compose.runtime.Y_2,
    @JvmField val listener: androidx.compose.runtime.Y_2,
    completion: i8.d_2?
) : k8.i_2(2, completion), q8.n_2 {
    @JvmField
    var label: Int = 0

    /**
     * value is not kept, so each new instance carries only the captured fields.
     */
    override fun create(value: Any?, completion: i8.d_2?): i8.d_2 {
        return f_2(targetValue, animatable, animationSpec, listener, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as i8.d_2) as f_2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = j8.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ac.a_2.O(result)
        } else {
            ac.a_2.O(result)
            val current = animatable.e.getValue()
            // When the current value already equals the target, this returns at once without
            // calling the listener.
            if (targetValue == current) {
                return Unit
            }
            h.a
            val spec = animationSpec.getValue() as m_2
            // The label is set before the call, so a resume after suspension jumps straight to the
            // listener step.
            label = 1
            if (c_2.c(animatable, targetValue, spec, null, this, 12) === suspended) {
                return suspended
            }
        }
        h.a
        // The listener is read only after the animation, so the one current at that moment is
        // used; a null listener skips the report.
        val onFinished = listener.getValue() as q8.k?
        if (onFinished != null) {
            onFinished.invoke(animatable.e())
        }
        return Unit
    }
}
