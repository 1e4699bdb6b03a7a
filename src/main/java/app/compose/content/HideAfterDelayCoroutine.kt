/*
 * Reports the chosen option, waits 250 ms, runs the click callback, then closes by clearing
 * isOpen.
 */
package app.compose.content

import androidx.compose.runtime.MutableState
import app.home.Option
import kotlinx.coroutines.delay

suspend fun hideAfterDelay(onSelect: (Option) -> Unit, option: Option, clickCallback: () -> Unit, isOpen: MutableState<Boolean>) {
    onSelect(option)
    delay(250)
    clickCallback()
    isOpen.value = false
}
