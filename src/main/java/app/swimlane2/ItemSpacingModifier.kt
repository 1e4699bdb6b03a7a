/*
 * Builds a modifier whose height covers every row of loaded items, at itemFraction per row. The
 * count holder is created only when the composer yields k.a. The height is recomputed only when
 * the count changed or k.a came back, and both results are stored through c0.
 */
package app.swimlane2

import androidx.compose.foundation.layout.g0_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.k
import androidx.compose.runtime.o_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.math.ceil

class ItemSpacingModifier(
    private val itemFraction: Float,
    private val initialCount: Int,
    private val pageSize: Int,
    private val offset: Int
) : (Modifier, o_2, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: o_2, flags: Int): Modifier {
        composer.S(-226931676)
        composer.S(1420918297)
        var countState = composer.I()
        val empty = k.a
        if (countState === empty) {
            // A zero initialCount falls back to three pages, so pageSize 10 gives a starting count
            // of 30; a nonzero initialCount is used as is.
            val baseCount = d_2.J(initialCount.takeIf { it != 0 } ?: (pageSize * 3))
            countState = d_2.D(AppHelpers(offset, baseCount, pageSize, initialCount))
            composer.c0(countState)
        }
        val loadedItemsCount = countState as S0_2
        composer.q(false)
        val count = (loadedItemsCount.value as Number).toInt()
        composer.S(1420929998)
        val changed = composer.d(count)
        var dp = composer.I()
        if (changed || dp === empty) {
            // Height of all rows needed for the loaded items: ceil(count / pageSize) rows.
            val rows = ceil((loadedItemsCount.value as Number).toInt().toDouble() / pageSize).toInt().toFloat()
            // Example: a count of 25 with pageSize 10 gives 3 rows, and itemFraction 40 then gives
            // 120 dp.
            dp = Dp(itemFraction * rows)
            composer.c0(dp)
        }
        val height = (dp as Dp).value
        composer.q(false)
        val result = modifier.then(g0_2.f(Modifier, 0.0f, height, 1))
        composer.q(false)
        return result
    }
}
