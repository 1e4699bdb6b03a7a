/*
 * Passes its stored arguments to ComposeHelpers.BackHandler with the composer, setting the lowest
 * bit of flags1 on every call.
 */
package app.compose2

import app.channels.db.ComposeHelpers
import androidx.compose.runtime.Composer

class ComposableWrapper(
    private val bgFetch: Boolean,
    private val autoClose: () -> Any?,
    private val flags1: Int,
    private val flags2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        ComposeHelpers.BackHandler(bgFetch, autoClose, composer, flags1 or 1, flags2)
    }
}
