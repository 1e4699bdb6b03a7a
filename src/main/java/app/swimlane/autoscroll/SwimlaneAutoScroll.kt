/*
 * Auto-advances HERO swimlanes: one launched effect waits defaultSpacing, moves the list one item
 * forward, wraps back to the start, and repeats. The enabled flag lives in saveable state and is
 * checked again against doAutoScroll and TalkBack on every tick. Once it turns false the loop
 * stops, and any later launch returns at once.
 */
package app.swimlane.autoscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.logging.Logger3
import app.security.ComposeUtils
import app.time.Seconds
import app.time.delay
import kotlinx.coroutines.isActive
import no.midedex.api.models.swimlane.SwimlaneStyle

val defaultSpacing = Seconds(8)

@Composable
fun AutoScroll(
    listState: LazyListState,
    style: SwimlaneStyle,
    doAutoScroll: () -> Boolean,
) {
    if (style == SwimlaneStyle.HERO) {
        val context = LocalContext.current
        val autoScrollEnabled = rememberSaveable {
            mutableStateOf(doAutoScroll() && !ComposeUtils.isTalkBackEnabled(context))
        }
        val currentIndex = remember { mutableIntStateOf(0) }
        // The constant key means the effect starts only once while this composable stays in
        // composition. currentIndex uses plain remember, so it starts again at 0 whenever that
        // state is recreated.
        LaunchedEffect("INITIAL") {
            if (!autoScrollEnabled.value) {
                return@LaunchedEffect
            }
            delay(defaultSpacing)
            do {
                autoScrollEnabled.value = if (doAutoScroll()) {
                    !ComposeUtils.isTalkBackEnabled(context)
                } else {
                    false
                }
                if (autoScrollEnabled.value && isActive) {
                    currentIndex.intValue++
                    // Wrap around to the first item after the last one
                    if (currentIndex.intValue >= listState.layoutInfo.totalItemsCount) {
                        currentIndex.intValue = 0
                    }
                    Logger3.instance.log("Auto scroll to index: ${currentIndex.intValue}")
                    listState.scrollToItem(currentIndex.intValue)
                }
                if (!autoScrollEnabled.value) {
                    break
                }
                delay(defaultSpacing)
            } while (true)
        }
    }
}
