/*
 * While selectedTabIndexState is true, paging and refreshing are switched off at once. After a
 * three second delay, paging is enabled again only if the flag has become false by then; otherwise
 * it stays off.
 */
package app.sylelia

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class ResetFlagsCoroutine(
    private val selectedTabIndexState: State<Boolean>,
    private val canFetchNewPages: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (selectedTabIndexState.value) {
            canFetchNewPages.value = false
            isRefreshing.value = false
        }
        // Pause, then allow paging again if the tab is no longer selected
        delay(3.seconds)
        if (!selectedTabIndexState.value) {
            canFetchNewPages.value = true
        }
    }
}
