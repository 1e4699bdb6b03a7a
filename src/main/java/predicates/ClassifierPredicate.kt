/*
 * Checks whether a type passes one of two classifier tests, picked by kind; STRICT (kind 0) and
 * LOOSE (kind 1) are shared instances.
 */
package predicates

import F8.V_2
import kotlin.reflect.jvm.internal.impl.types.d0_2
import channel.s_2

class ClassifierPredicate(private val kind: Int) : Function1<d0_2, Boolean> {

    override fun invoke(type: d0_2): Boolean {
        // A null result here fails both tests.
        val descriptor = type.s().c() ?: return false
        // Every kind except 0 takes the loose branch.
        return when (kind) {
            0 -> {
                // STRICT
                if (descriptor !is V_2) false
                else descriptor.t_4() is s_2
            }
            else -> {
                // LOOSE
                descriptor is s_2 || descriptor is V_2
            }
        }
    }

    companion object {
        @JvmField
        val STRICT = ClassifierPredicate(0)
        @JvmField
        val LOOSE = ClassifierPredicate(1)
    }
}
