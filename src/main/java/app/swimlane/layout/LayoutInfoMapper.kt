/*
 * Maps two arguments according to kind. Kind 0 only casts its first input and yields
 * LayoutInfo(1); any other kind reads a SwimlaneState's first item index and scroll offset into a
 * two-element list. stateFactory and heightSummer are the two prebuilt instances.
 */
package app.swimlane.layout

import app.saving.LayoutState
import kotlin.jvm.internal.Lambda

internal class LayoutInfoMapper(arity: Int, private val kind: Int) : Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as SwimlaneRepository
            LayoutInfo(1)
        }

        else -> {
            val layoutState = p1 as LayoutState
            val integers = arrayOfNulls<Int>(2)
            val state = p2 as SwimlaneState
            integers[0] = state.firstItemIndex()
            integers[1] = state.scrollPosition.scrollOffset.intValue
            listOf(*integers)
        }
    }

    companion object {
        val stateFactory = LayoutInfoMapper(2, 0)
        val heightSummer = LayoutInfoMapper(2, 1)
    }
}
