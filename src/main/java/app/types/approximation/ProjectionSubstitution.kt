/*
 * A substitution that maps only b_2 keys and returns null for any other key.
 */
package app.types.approximation

import captured.b_2
import kotlin.reflect.jvm.internal.impl.types.G_2
import kotlin.reflect.jvm.internal.impl.types.M_2
import kotlin.reflect.jvm.internal.impl.types.O_2
import kotlin.reflect.jvm.internal.impl.types.Q_2
import kotlin.reflect.jvm.internal.impl.types.e0_2
import kotlin.reflect.jvm.internal.impl.types.x_2

class ProjectionSubstitution() : O_2(){
    override fun g(key: M_2): Q_2? {
        val capturedType = key as? b_2 ?: return null

        // When capturedType.b().c() is true, the result is a new G_2 with OUT_VARIANCE around
        // capturedType.b().b(). Otherwise capturedType.b() is returned as it is.
        if (capturedType.b().c()) {
            val variance: e0_2 = e0_2.OUT_VARIANCE
            val projectionType: x_2 = capturedType.b().b()
            return G_2(projectionType, variance)
        }

        return capturedType.b()
    }
}
