/*
 * Suspends while collecting repository.d into a ForwardingCollector built from that same
 * repository.
 */
package app.sessions

import Y6.D_2
import app.mylist.channels.ForwardingCollector

internal class SessionStateCollector(val repository: D_2) {

    suspend fun collect() {
        repository.d.collect(ForwardingCollector(repository, 2))
    }
}
