/*
 * Deferred placement step. Invoking looks up m0.f_2.e for modifier at the slot's current index. On
 * null, node.L0 places directly; otherwise measureResult.f receives a new PlaceAtLambda for that
 * value, with zIndex fixed at -1.
 */
package layout.node

class PlaceAtLambda(
    val node: m0.b0_2,
    val modifier: androidx.compose.ui.k,
    val slotScope: m0.d_2,
    val offset: Long,
    val measureResult: m0.r_2,
    val isPlacedAtZeroSize: Boolean,
    val isDrawingEnabled: Boolean
):kotlin.jvm.internal.Lambda<Any>(0),() -> Any {
    override fun invoke():Any {
        val index = slotScope.a()
        val requested = m0.f_2.e(modifier, index)
        if (requested == null) {
            node.L0(
                slotScope, offset, measureResult, isPlacedAtZeroSize, isDrawingEnabled
            )
        } else {
            measureResult.f(requested, -1.0f, isDrawingEnabled, PlaceAtLambda(
                node, requested, slotScope, offset, measureResult, isPlacedAtZeroSize, isDrawingEnabled
            ))
        }
        return Unit
    }
}
