/*
 * Describes an o_2.w annotation that always wraps a non-null annotation. Its argument map is
 * computed through a t9.i_2 built from the storage manager and s_2(this, 29); every other member
 * comes from LazyAnnotationDescriptor.
 */
package annotations

import A0.s_2

import C8.o_2

import kotlin.jvm.internal.p_2
import kotlin.jvm.internal.x_2

import app.tv.ui.v

class LazyArgumentsAnnotationDescriptor(annotation: L8.d_2, c: A7.f_2) : LazyAnnotationDescriptor(c, annotation, o_2.w) {
    val lazyAllValueArguments: t9.i_2 = t9.i_2((c.b as R8.a_2).a, s_2(this, 29), 0)

    override fun b(): Map<*, *> = na.b_2.E(lazyAllValueArguments, delegatedProperties[0]) as Map<*, *>

    companion object {
        // Holds the single allValueArguments property reference that b() passes, at index 0, when
        // reading lazyAllValueArguments.
        private val delegatedProperties: Array<v> = run {
            val factory = x_2.a
            arrayOf<v>(
                factory.f(
                    p_2(
                        factory.b(LazyArgumentsAnnotationDescriptor::class.java),
                        "allValueArguments",
                        "getAllValueArguments()Ljava/util/Map;",
                    ),
                ),
            )
        }
    }
}
