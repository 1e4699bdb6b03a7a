/*
 * Base annotation descriptor: it keeps the fqName it is given, resolves a source for the wrapped
 * annotation, and computes the type through a t9.i_2 built on the storage manager taken from c.b.
 * Subclasses fix fqName and override b() to supply their argument map; here b() returns f8.y_2.a.
 * d(), a() and getType() are final, so only b() varies between subclasses.
 */
package annotations

import F8.S_2

import kotlin.jvm.internal.p_2
import kotlin.jvm.internal.x_2
import kotlin.reflect.jvm.internal.impl.types.B_2

import app.tv.ui.v

open class LazyAnnotationDescriptor(
    c: A7.f_2,
    annotation: L8.d_2?,
    val fqName: d9.c_2,
) : G8.b_2,
    Q8.i_2 {
    val source: S_2

    val typeValue: t9.i_2

    val firstArgument: U8.a_2?

    init {
        val components = c.b as R8.a_2
        // A null annotation gets the S_2.e source instead of a lookup through components.j.
        source = if (annotation != null) components.j.c(annotation) else S_2.e
        val storageManager = components.a
        typeValue = t9.i_2(storageManager, A8.f_2(c, 15, this), 0)
        // The result of f8.p_2.u0 on the annotation's b(), cast to U8.a_2; null when no annotation
        // is wrapped.
        firstArgument = if (annotation != null) f8.p_2.u0(annotation.b()) as U8.a_2? else null
    }

    final override fun d(): S_2 = source

    final override fun a(): d9.c_2 = fqName

    override fun b(): Map<*, *> = f8.y_2.a

    /**
     * Casts the value read from typeValue to B_2.
     */
    final override fun getType(): kotlin.reflect.jvm.internal.impl.types.x_2 =
        na.b_2.E(typeValue, delegatedProperties[0]) as B_2

    companion object {
        // Property reference handed to the lazy value when the type is read
        private val delegatedProperties: Array<v> = run {
            val factory = x_2.a
            arrayOf<v>(
                factory.f(
                    p_2(
                        factory.b(LazyAnnotationDescriptor::class.java),
                        "type",
                        "getType()Lorg/jetbrains/kotlin/types/SimpleType;",
                    ),
                ),
            )
        }
    }
}
