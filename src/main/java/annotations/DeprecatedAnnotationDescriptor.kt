/*
 * Describes an annotation under fqName o_2.m. Its argument map comes from DeprecatedInJavaLambda,
 * not from the wrapped annotation, so the map is built the same way even when the annotation is
 * null.
 */
package annotations

import C8.o_2

import kotlin.jvm.internal.p_2
import kotlin.jvm.internal.x_2

import app.tv.ui.v

class DeprecatedAnnotationDescriptor(annotation: L8.d_2?, c: A7.f_2) : LazyAnnotationDescriptor(c, annotation, o_2.m) {
    val lazyAllValueArguments: t9.i_2 = t9.i_2((c.b as R8.a_2).a, DeprecatedInJavaLambda, 0)

    /**
     * Casts the value read from lazyAllValueArguments to Map, replacing the base class's fixed
     * f8.y_2.a.
     */
    override fun b(): Map<*, *> = na.b_2.E(lazyAllValueArguments, delegatedProperties[0]) as Map<*, *>

    companion object {
        private val delegatedProperties: Array<v> = run {
            val factory = x_2.a
            arrayOf<v>(
                factory.f(
                    p_2(
                        factory.b(DeprecatedAnnotationDescriptor::class.java),
                        "allValueArguments",
                        "getAllValueArguments()Ljava/util/Map;",
                    ),
                ),
            )
        }
    }
}
