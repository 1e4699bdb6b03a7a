/*
 * Holds lookahead-pass state beside the coordinator wrapped: its own measure result, position and
 * a copy of the alignment lines, while b(), j() and layout direction are read from wrapped.
 * Results enter through applyMeasureResult. b0 then moves the delegate and places it, and n0
 * throws until a non-null result has been applied.
 */
package layout.node

// Lookahead counterpart of a coordinator: keeps its own measure result, position and alignment lines.
abstract class LookaheadDelegate(
    val wrapped: m0.b0_2
) : layout.node.P_2(), layout.I_2 {
    // This MeasureResult contains the alignment lines of LookaheadDelegate
    var measureResult: layout.K_2? = null

    override fun h(): Any? = wrapped.h()

    /**
     * The parent is the F0() of wrapped's J, or null when J is null.
     */
    override fun h0(): layout.node.P_2? {
        return wrapped.J?.F0()
    }

    /**
     * This is true only after applyMeasureResult has stored a non-null result.
     */
    override fun i0(): Boolean = measureResult != null

    val measureScope: layout.H_2 =
        layout.H_2(this)

    override fun b(): Float = wrapped.b()

    override fun j(): Float = wrapped.j()

    override fun getLayoutDirection(): H0.l = wrapped.H.S

    override fun o(): Boolean = true

    override fun n0(): layout.K_2 = measureResult
        ?: throw IllegalStateException("LookaheadDelegate has not been measured yet when measureResult is requested.")

    override fun s0(): Long = position

    /**
     * Re-places at the current position, so only the r check and placeInternal can take effect.
     */
    override fun u0() { b0(position, 0f, null) }

    open fun placeInternal() {
        n0().e()
    }

    override fun b0(
        position: Long,
        zIndex: Float,
        layerBlock: ((Any?) -> Unit)?
    ) {
        // Only a real move updates position and notifies the p node and t0; placing again at the
        // same spot skips this.
        if (this.position != position) {
            this.position = position
            wrapped.H.Z.p
                ?.i0()
            layout.node.P_2.t0(wrapped)
        }
        if (!r) {
            placeInternal()
        }
    }

    // Sums the positions of this delegate and its parents up to, but not including, the ancestor.
    fun getOffsetFrom(ancestor: LookaheadDelegate): Long {
        // Each position packs x in the high 32 bits and y in the low 32, and the halves are added
        // separately, so (3,4) plus (10,20) gives (13,24). The ancestor must lie on the parent
        // chain, or a !! throws.
        var offset = H0.i_2.b
        var wrapper = this
        while (wrapper != ancestor) {
            val wrapperPosition = wrapper.position
            offset = app.tv.ui.H_2.j(
                (offset shr 32).toInt() + (wrapperPosition shr 32).toInt(),
                (offset and 0xffffffffL).toInt() + (wrapperPosition and 0xffffffffL).toInt()
            )
            wrapper = wrapper.wrapped.K!!.F0()!!
        }
        return offset
    }

    var position: Long = H0.i_2.b
    var alignmentLines: LinkedHashMap<Any?, Any?>? = null
    val pendingAlignmentLines = LinkedHashMap<Any?, Any?>()

    companion object {
        @JvmStatic
        fun applyMeasureResult(wrapper: LookaheadDelegate, value: layout.K_2?) {
            value?.let {
                wrapper.d0(F3.f_2.n(it.b(), it.a()))
            }
            // A null result resets d0 to 0.
            if (value == null) {
                wrapper.d0(0L)
            }
            // Lines are copied only for a new non-null result whose lines differ from the stored
            // ones, when either side is non-empty; P.f() runs first.
            if (wrapper.measureResult != value && value != null) {
                val alignmentLines = wrapper.alignmentLines
                if ((!alignmentLines.isNullOrEmpty() || value.d().isNotEmpty()) &&
                    value.d() != wrapper.alignmentLines
                ) {
                    wrapper.wrapped.H.Z.p!!.
                    P.f()
                    var lines = wrapper.alignmentLines
                    if (lines == null) {
                        lines = LinkedHashMap()
                        wrapper.alignmentLines = lines
                    }
                    lines.clear()
                    lines.putAll(value.d())
                }
            }
            // This is assigned last, so the comparison above sees the previous result.
            wrapper.measureResult = value
        }
    }
}
