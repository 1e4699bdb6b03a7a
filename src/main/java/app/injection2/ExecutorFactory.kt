/*
 * Supplies coroutine dispatchers to the component graph: each shared factory carries a kind code,
 * and create() maps it to a qualifier tag, fetches the Executor bound to that tag from c and wraps
 * it as a dispatcher.
 */
package app.injection2

import com.caverock.androidsvg.Q0_2
import components.ComponentFactory
import components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.BackgroundExecutorTag
import qualifiers.BlockingExecutorTag
import qualifiers.IoExecutorTag
import qualifiers.LightweightExecutorTag
import java.util.concurrent.Executor

// kind selects which qualified executor is wrapped as a coroutine dispatcher
class ExecutorFactory(val kind: Int) : ComponentFactory<Any> {
    companion object {
        val ioExecutor: ComponentFactory<Any> = ExecutorFactory(0)
        val defaultExecutor: ComponentFactory<Any> = ExecutorFactory(1)
        val mainExecutor: ComponentFactory<Any> = ExecutorFactory(2)
        val backgroundExecutor: ComponentFactory<Any> = ExecutorFactory(3)
    }

    override fun create(c: Q0_2): Any {
        // Kinds 0, 1 and 2 pick the IO, lightweight and blocking tags; any other value, such as 3,
        // falls to the background tag.
        val tagClass = when (kind) {
            0 -> IoExecutorTag::class.java
            1 -> LightweightExecutorTag::class.java
            2 -> BlockingExecutorTag::class.java
            else -> BackgroundExecutorTag::class.java
        }
        val executor = c.d(Qualified.qualified(tagClass, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
    }
}
