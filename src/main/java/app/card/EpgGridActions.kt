/*
 * Presents four grid actions as one no-arg function chosen by kind. Kind 0 tests that now is after
 * the normalized date a week back, and 1 tests that it is before the date a week ahead. Kind 2
 * launches an empty-state update on the default dispatcher, and any other kind resets the view
 * model.
 */
package app.card

import androidx.lifecycle.viewModelScope
import app.time.DateUtils2
import java.util.Calendar
import kotlinx.coroutines.launch

class EpgGridActions(
    private val viewModel: ChannelGuideViewModel,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        val vm = viewModel
        return when (kind) {
            0 -> vm.now.value > DateUtils2.normalize(Calendar.getInstance().apply { add(Calendar.DATE, -7) }.getTime())
            1 -> vm.now.value < DateUtils2.normalize(Calendar.getInstance().apply { add(Calendar.DATE, 7) }.getTime())
            2 -> {
                vm.viewModelScope.launch(vm.dispatchers.default) { UpdateEmptyStateContinuation(vm) }
                Unit
            }
            else -> {
                vm.reset()
                Unit
            }
        }
    }
}
