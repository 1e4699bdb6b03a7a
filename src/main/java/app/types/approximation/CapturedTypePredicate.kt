/*
 * A predicate that is true only when the argument's s() result is a b_2 instance.
 */
package app.types.approximation

import captured.b_2
import kotlin.jvm.internal.m_2
import kotlin.reflect.jvm.internal.impl.types.d0_2
import q8.k

object CapturedTypePredicate : m_2(1), k<d0_2,Boolean>{
    override fun invoke(p1: d0_2): Boolean {
        return p1.s() is b_2
    }
}
