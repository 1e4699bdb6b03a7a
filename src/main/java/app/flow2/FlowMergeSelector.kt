package app.flow2

import app.flow.Emitter
import app.flow.PagingFlow
import app.render.DispatchLambda
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class FlowMergeSelector(
    private val flows: Array<PagingFlow>,
    private val combiner: DispatchLambda,
    private val transform: suspend (Emitter, Array<Any?>) -> Unit,
    private val collector: Emitter
) {
    /**
     * Private marker, so a stream that emits null still counts as having emitted.
     */
    private val unset = Any()

    /**
     * Streams that never emit keep values unset, so the combine step is skipped until each has
     * emitted at least once.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val count = flows.size
        // With no streams no collector is launched, so nothing would close the channel and the
        // receive loop would never end.
        if (count == 0) return

        // Latest value of each stream, or the unset marker until it has emitted
        val values = Array<Any?>(count) { unset }
        // Capacity equals the stream count, so every stream can buffer one value before blocking.
        val channel = Channel<IndexedValue<Any?>>(count)
        val activeCount = AtomicInteger(count)
        var unsetCount = count

        // Launch a collector for each stream
        for (i in 0 until count) {
            scope.launch {
                try {
                    // Pipe values directly to the channel
                    val streamIdx = i
                    val emitter = IndexedEmitter(streamIdx, 0, channel)

                    flows[streamIdx].collect(emitter)
                } finally {
                    // The last finished stream closes the channel
                    val remaining = activeCount.decrementAndGet()
                    if (remaining == 0) {
                        channel.close()
                    }
                }
            }
        }

        // Seq starts at 1 to avoid the "0 == 0" initial state issue
        val streamSeqs = ByteArray(count)
        var currentSeq: Byte = 1

        for (result in channel) {
            // Batching loop: consume buffered items until a stream is seen twice in this 'seq'
            var next: IndexedValue<Any?>? = result
            // Drains already buffered items into one combine. A stream seen twice still stores its
            // newer value before the batch ends.
            while (next != null) {
                val idx = next.index
                val previousState = values[idx]
                values[idx] = next.value

                if (previousState === unset) {
                    unsetCount--
                }

                if (streamSeqs[idx] == currentSeq) break

                streamSeqs[idx] = currentSeq
                next = channel.tryReceive().getOrNull()
            }

            if (unsetCount == 0) {
                // Prepare all inputs for the combiner as a copy for the lambda
                transform(collector, Array(combiner.input.size) { i -> values[i] })
            }

            currentSeq++
        }
    }
}
