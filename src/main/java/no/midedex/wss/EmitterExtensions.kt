/*
 * Wraps the socket.io Emitter emit and on calls so that each WSS event is sent or registered by
 * its enum name and logged. emit attaches an Ack that logs each acknowledgement argument, and on
 * logs the event before calling the listener and returns the emitter for chaining.
 */
package no.midedex.wss

import io.socket.client.Ack
import org.json.JSONObject
import app.logging.Logger
import org.json.JSONException
import io.socket.emitter.Emitter

internal fun Emitter.emit(event: WSSEvent, data: JSONObject) {
    Logger.setTag("WSS:send")
    Logger.debugMessage("Sending '$event'")

    Logger.setTag("WSS:send")
    Logger.verbose("Sending data:\n${data.toString(4)}")

    emit(event.name, data, Ack { args ->
        Logger.setTag("WSS:ack")
        Logger.debugMessage("'$event' acknowledged")

        for (arg in args) {
            try {
                // Each argument is parsed from its string form; text that is not a JSON object
                // reaches the catch and is logged as it is.
                val json = JSONObject(arg.toString())

                if (json.length() == 0) {
                    Logger.setTag("WSS:ack")
                    Logger.verbose("Acknowledgement included no data")
                } else {
                    Logger.setTag("WSS:ack")
                    Logger.verbose("Received data:\n${json.toString(4)}")
                }
            } catch (exception: JSONException) {
                Logger.setTag("WSS:ack")
                Logger.verbose("Received data: $arg")
            }
        }
    })
}

internal fun Emitter.on(event: WSSEvent, listener: (Array<Any>) -> Unit) : Emitter {
    on(event.name) { args ->
        Logger.setTag("WSS:receive")
        Logger.debugMessage("Received '$event'")
        listener(args)
    }

    return this
}
