/*
 * Coroutine job that clears the held state, scrolls the focus state back to y = 0 and sets the
 * selected index to -1, which matches no list position.
 */
package app.epg3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetScrollJob(
    private val stateHolder: MutableState<Any?>,
    private val scrollState: ChannelFocusScrollState,
    private val selectedIndexState: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateHolder.value = null
        scrollState.reset(y = 0f)
        selectedIndexState.intValue = -1
    }
}
