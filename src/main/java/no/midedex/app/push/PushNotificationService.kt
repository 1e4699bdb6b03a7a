/*
 * Logs Firebase messaging callbacks and does nothing else. It records each message's notification
 * body and data, and notes that a new token arrived without logging its value.
 */
package no.midedex.app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.logging.Logger3

class PushNotificationService : FirebaseMessagingService() {
    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val messageBody = remoteMessage.notification?.body
        // Data pairs become "key = value" joined by commas. For example, keys a=1 and b=2 give "a
        // = 1,b = 2", and no data gives an empty string.
        val data = remoteMessage.data.keys.joinToString(",") { it + " = " + remoteMessage.data[it].toString() }
        Logger3.instance.log("Received a notification with a body of $messageBody and with the following data: $data")
    }

    override fun onNewToken(token: String) {
        Logger3.instance.log("Firebase token received")
    }
}
