/*
 * Abstract fragment that holds a start index, end index and interval for subclasses. It creates
 * its content state and content holder lazily from itself and always renders through compose
 * content.
 */
package app.compose.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent
import app.time.Seconds
import app.time.TaskScheduler
import com.google.common.util.concurrent.s_2

abstract class BaseIntervalFragment(
    val startIndex: Int,
    val endIndex: Int,
    val interval: Seconds
): Fragment() {

    val composeContent by lazy {
        createContentState(this)
    }

    /**
     * The locked initializer lets concurrent first accesses create the holder only once.
     */
    val composeHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createContentHolder(this)
    }

    var progress = s_2.o(0)

    val gate = TaskScheduler(null, 3)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        return setComposeContent {
            ComposeContent(this)
        }
    }
}
