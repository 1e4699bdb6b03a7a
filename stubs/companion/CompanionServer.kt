/*
 * Stand-in for the companion websocket service (discovery resource wss-2, used by no.midedex.wss.WSSClient),
 * which can't be had here: a minimal Socket.IO server on loopback (Engine.IO 4 over WebSocket only, the one
 * transport the app asks for). It accepts the app's connection to its namespace, acknowledges and keeps the
 * events the app emits (DeviceInfo, StreamingStart/Stop, MediaPlayerState), and sends an event (StreamingKick,
 * ForcedLogout, Tv2PlayActivated, ...) to the connected clients when a run calls [CompanionServer.send]: the
 * other device's or the service's part. It computes nothing else. (The Socket.IO server on Maven Central,
 * io.socket:socket.io-server, needs a servlet container and Jetty 9's WebSocket API, none of which the build has.)
 * ContentServer starts it and names it in its discovery.
 */
package companion

import java.io.DataInputStream
import java.io.EOFException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class CompanionServer(private val port: Int = 0) {
    private lateinit var server: ServerSocket
    private val clients = CopyOnWriteArrayList<Client>()

    /** http://127.0.0.1:<port> once started. */
    lateinit var base: String
        private set

    /** Every event the clients sent, as its name and its JSON data, in order. */
    val received = CopyOnWriteArrayList<Pair<String, String>>()

    /** How many clients are connected to a namespace. */
    val connected: Int get() = clients.count { it.namespace != null }

    fun start(): CompanionServer {
        server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        base = "http://127.0.0.1:${server.localPort}"
        thread(isDaemon = true, name = "companion-accept") {
            while (true) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true, name = "companion-client") { serve(socket) }
            }
        }
        return this
    }

    fun stop() {
        server.close()
        clients.forEach { it.socket.close() }
    }

    /** Sends [event] with [data] (JSON text; none if null) to every connected client. */
    fun send(event: String, data: String? = null) = clients.forEach { client ->
        client.namespace?.let { client.write("42${prefix(it)}[\"$event\"${data?.let { d -> ",$d" } ?: ""}]") }
    }

    private class Client(val socket: Socket) {
        @Volatile var namespace: String? = null
        private val out = socket.getOutputStream()

        /** One unmasked text frame. */
        @Synchronized fun write(text: String, opcode: Int = 1) {
            val payload = text.toByteArray()
            val size = payload.size
            val head = when {
                size < 126 -> byteArrayOf(size.toByte())
                size < 65536 -> byteArrayOf(126, (size shr 8).toByte(), size.toByte())
                else -> byteArrayOf(127) + ByteArray(8) { (size.toLong() shr (56 - 8 * it)).toByte() }
            }
            out.write(byteArrayOf((0x80 or opcode).toByte()) + head + payload)
            out.flush()
        }
    }

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream().buffered())
        val headers = generateSequence { line(input) }.takeWhile { it.isNotEmpty() }.toList()
        val key = headers.firstOrNull { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }?.substringAfter(':')?.trim()
        if (key == null) {
            socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return@use
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
        val client = Client(socket)
        clients += client
        try {
            // Engine.IO open; pings are left to a ping interval longer than any run.
            client.write("0{\"sid\":\"${UUID.randomUUID()}\",\"upgrades\":[],\"pingInterval\":600000,\"pingTimeout\":600000,\"maxPayload\":1000000}")
            while (true) {
                val text = frame(input, client) ?: break
                when {
                    text == "2" -> client.write("3")
                    text.startsWith("4") -> packet(client, text.substring(1))
                }
            }
        } catch (_: EOFException) {
        } catch (_: java.io.IOException) {
        } finally {
            clients -= client
        }
    }

    /** A Socket.IO packet: connect to a namespace, an event (acknowledged when it asks), or disconnect. */
    private fun packet(client: Client, packet: String) {
        var rest = packet.substring(1)
        val namespace = if (rest.startsWith("/")) rest.substringBefore(',').also { rest = rest.substringAfter(',', "") } else "/"
        val ack = rest.takeWhile(Char::isDigit)
        rest = rest.substring(ack.length)
        when (packet[0]) {
            '0' -> {
                client.namespace = namespace
                client.write("40${prefix(namespace)}{\"sid\":\"${UUID.randomUUID()}\"}")
            }
            '1' -> client.namespace = null
            '2' -> {
                val name = rest.substringAfter('"').substringBefore('"')
                received += name to rest.substringAfter(',', "").removeSuffix("]")
                if (ack.isNotEmpty()) client.write("43${prefix(namespace)}$ack[]")
            }
        }
    }

    private fun prefix(namespace: String) = if (namespace == "/") "" else "$namespace,"

    /** The text of the next text frame; answers pings, null once the client closes. */
    private fun frame(input: DataInputStream, client: Client): String? {
        while (true) {
            val first = input.readUnsignedByte()
            val second = input.readUnsignedByte()
            var size = (second and 0x7f).toLong()
            if (size == 126L) size = input.readUnsignedShort().toLong() else if (size == 127L) size = input.readLong()
            val mask = if (second and 0x80 != 0) ByteArray(4).also(input::readFully) else null
            val payload = ByteArray(size.toInt()).also(input::readFully)
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (first and 0x0f) {
                1 -> return payload.decodeToString()
                8 -> return null
                9 -> client.write(payload.decodeToString(), opcode = 0xA)
            }
        }
    }

    private fun line(input: DataInputStream): String {
        val bytes = StringBuilder()
        while (true) {
            val c = input.read()
            if (c == -1 || c == '\n'.code) return bytes.toString().trimEnd('\r')
            bytes.append(c.toChar())
        }
    }
}
