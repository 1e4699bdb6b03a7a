/*
 * Wraps another AppAuth connection builder and adds a fixed set of request headers to each
 * connection it opens.
 */
package no.midedex.api.oauth

import android.net.Uri
import java.net.HttpURLConnection
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder

class CustomConnectionBuilder(
    private val connectionBuilder: ConnectionBuilder = DefaultConnectionBuilder.INSTANCE,
    private val headers: Map<String, String>? = null
) : ConnectionBuilder {

    override fun openConnection(uri: Uri): HttpURLConnection {
        val connection = connectionBuilder.openConnection(uri)
        // Overwrites any same-named property the delegate already set, and a null map leaves the
        // connection untouched.
        headers?.forEach { (key, value) ->
            connection.setRequestProperty(key, value)
        }
        return connection
    }
}
