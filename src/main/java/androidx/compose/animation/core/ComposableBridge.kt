package androidx.compose.animation.core

/**
 * Restart lambda that calls a composable member of [owner] again with updated change flags;
 * [mode] picks which member.
 */
class g0_2(
    @JvmField val owner: h0_2,
    @JvmField val content: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val mode: Int
) : kotlin.jvm.internal.m_2(2), q8.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.o_2
        when (mode) {
            0 -> {
                // The lowest change bit is set before V. Mode 0 calls a and every other mode calls
                // f.
                val realChanged = androidx.compose.runtime.d_2.V(changedFlags or 1)
                owner.a(content, composer, realChanged)
                return Unit
            }
            else -> {
                val realChanged = androidx.compose.runtime.d_2.V(changedFlags or 1)
                owner.f(content, composer, realChanged)
                return Unit
            }
        }
    }
}
