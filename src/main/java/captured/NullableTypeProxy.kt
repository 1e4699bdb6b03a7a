/*
 * Wraps another TypeSubstitution and forwards most queries to delegate unchanged. Two are handled
 * here: get passes each non-null projection through na.b_2.w, and the contravariant-approximation
 * flag comes from markedNullable rather than from delegate.
 */
package captured

import F8.V_2
import G8.h
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance

class NullableTypeProxy(
    val delegate: TypeSubstitution,
    val markedNullable: Boolean
) : TypeSubstitution() {

    override fun get(key: KotlinType): TypeProjection? =
        delegate.get(key)?.let { projected ->
            na.b_2.w(
                projected,
                key.constructor.declarationDescriptor as? V_2
            )
        }

    override fun approximateCapturedTypes(): Boolean = delegate.approximateCapturedTypes()

    override fun approximateContravariantCapturedTypes(): Boolean = markedNullable

    override fun filterAnnotations(annotations: h): h =
        delegate.filterAnnotations(annotations)

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType =
        delegate.prepareTopLevelType(topLevelType, position)
}
