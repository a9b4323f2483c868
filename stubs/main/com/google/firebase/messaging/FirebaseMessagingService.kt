// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging):
// a plain Service whose callbacks MyFirebaseMessagingService overrides. Nothing delivers messages;
// a test may start the service and call the callbacks itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    /**
     * Unlike the library, which returns a binder, this returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    open fun onSendError(msgId: String, exception: Exception) {}
}
