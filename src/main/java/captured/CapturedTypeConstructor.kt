/*
 * Type constructor built around one type projection. It has no parameters and no declaration
 * descriptor, is never denotable, and takes its built-ins from the projected type's own
 * constructor. Its single supertype depends on the projection's variance.
 */
package captured

import F8.V_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance
import u9.i_2

class CapturedTypeConstructor(
    override val projection: TypeProjection
) : ProjectionTypeConstructor {

    var supertypeCache: i_2? = null

    init {
        // The projection kind is read but not checked.
        projection.projectionKind
        Variance.INVARIANT
    }

    override fun getParameters(): List<V_2> = emptyList()

    override fun getSupertypes(): Collection<KotlinType> {
        val upperType = projection.let {
            // Only an out-projection offers its own type as the supertype. In, star and invariant
            // kinds all fall back to nullable Any.
            if (it.projectionKind == Variance.OUT_VARIANCE) it.type else getBuiltIns().nullableAnyType
        }
        return listOf(upperType)
    }

    override fun isDenotable(): Boolean = false

    override fun getDeclarationDescriptor(): F8.i_2? = null

    override fun getBuiltIns(): C8.i_2 = projection.type.constructor.builtIns

    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
