/*
 * Returns a one-argument lambda that branches on kind per call. Kinds 1 and 2 test a channel's
 * service name against query. Every other kind passes the receiver and query to t_2.d and returns
 * Unit.
 */
package app.compose.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.search.matchesQuery
import no.midedex.api.models.epg.TVChannelShallow
import s0.t_2

// The kind selects which of the bundled lambdas is produced.
fun ChannelFilterLambda(query: String, kind: Int): (Any?) -> Any? = { argument ->
    when (kind) {
        0 -> {
            t_2.d(argument as SemanticsPropertyReceiver, query)
            Unit
        }
        1 -> {
            val channel = argument as TVChannelShallow
            matchesQuery(query, channel.serviceName)
        }
        2 -> {
            // Exact match after stripping all whitespace and lowercasing the name: "My Channel"
            // becomes "mychannel", so query must already be lowercase with no spaces to match.
            val channel = argument as TVChannelShallow
            channel.serviceName.replace(
                "\\s".toRegex(),
                ""
            ).lowercase() == query
        }
        3 -> {
            t_2.d(argument as SemanticsPropertyReceiver, query)
            Unit
        }
        else -> {
            t_2.d(argument as SemanticsPropertyReceiver, query)
            Unit
        }
    }
}
