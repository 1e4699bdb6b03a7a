/*
 * Deferred placement like PlaceAtLambda, but carrying a zIndex and a kind. Kind 0 resolves the
 * slot's current index against modifier with m0.f_2.e. It places node through L0 when nothing is
 * returned, or hands measureResult.f a new kind-0 lambda for the returned value, with the stored
 * zIndex.
 */
package layout.node

class PlaceLambda(
    val node: m0.b0_2,
    val modifier: androidx.compose.ui.k,
    val slotScope: m0.d_2,
    val offset: Long,
    val measureResult: m0.r_2,
    val isAnimated: Boolean,
    val isDrawingEnabled: Boolean,
    val zIndex: Float,
    val kind: Int
):kotlin.jvm.internal.Lambda<Any>(0),() -> Any {
    override fun invoke(): Any {
        if (kind == 0) {
            val index = slotScope.a()
            val requested = m0.f_2.e(modifier, index)
            if (requested == null) {
                node.L0(
                    slotScope,
                    offset,
                    measureResult,
                    isAnimated,
                    isDrawingEnabled
                )
            } else {
                measureResult.f(requested, zIndex, isDrawingEnabled, PlaceLambda(
                    node,
                    requested,
                    slotScope,
                    offset,
                    measureResult,
                    isAnimated,
                    isDrawingEnabled,
                    zIndex,
                    0
                ))
            }
            return Unit
        }
        // Non-zero kinds do no null check: V0 receives requested as is, even when it is null,
        // together with zIndex.
        val j = slotScope.a()
        val requested = m0.f_2.e(modifier, j)
        node.V0(
            requested,
            slotScope,
            offset,
            measureResult,
            isAnimated,
            isDrawingEnabled,
            zIndex
        )
        return Unit
    }
}
