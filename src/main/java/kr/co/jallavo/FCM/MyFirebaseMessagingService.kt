/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications that open
 * MainActivity, and keeps the device's push token and topic subscriptions current.
 * onMessageReceived first checks the push visibility in CategoryRepository. If it is not hidden,
 * showNotification builds the launch intent from the payload and the stored Hawk user, makes sure
 * the channel exists, and configures a builder. It then passes the builder to showBigText, which
 * adds the expanded text and posts it through postNotification. onNewToken subscribes to two
 * topics and uploads the token only when a user is stored.
 */
package kr.co.jallavo.FCM

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.orhanobut.hawk.Hawk

import io.reactivex.observers.DisposableObserver

import kr.co.jallavo.R
import kr.co.jallavo.activityMain.MainActivity
import kr.co.jallavo.network.JallavoApi

import app.model.User2

import app.repository.CategoryRepository
import app.repository.PushVisibility

import retrofit2.Response

class MyFirebaseMessagingService: FirebaseMessagingService() {

    /**
     * Receives the Retrofit response of the token upload; completion and error are ignored, so a
     * failed upload is not retried here.
     */
    class TokenUpdateObserver : DisposableObserver<Response<*>> () {
        override fun onComplete() {}

        override fun onError(e: Throwable) {}

        override fun onNext(t: Response<*>) {
            t.isSuccessful
        }
    }

    /**
     * Channels exist only from Android O, so older versions skip this. showNotification calls it
     * before every post, and re-creating a channel with the same id is allowed by the platform.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val channelDescription = resources.getString(R.string.push_channel_description)

            val channel = NotificationChannel(resources.getString(R.string.push_channel), "여기로", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = channelDescription
            channel.setShowBadge(true)

            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * BigTextStyle lets the full "message" text show when the notification is expanded, instead of
     * one truncated line.
     */
    private fun showBigText(itemId: Int, builder: NotificationCompat.Builder, remoteMessage: Map<String, String>) {
        val style = NotificationCompat.BigTextStyle()
            .bigText(remoteMessage["message"])

        builder.setStyle(style)

        postNotification(itemId, builder)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showNotification(remoteMessage: Map<String, String>) {
        // Gives a value in 0..9999999, so itemId is in 1..10000000 (for example, 0.5 gives
        // 5000001). itemId serves as both the request code and the notification id, so each
        // message gets its own entry instead of replacing the last one.
        val random = (Math.random() * 10000000).toInt()
        val itemId = random + 1

        val intent = Intent(this, MainActivity::class.java)

        // A data payload without "menu" or "menuIdx", such as a topic broadcast, passes null.
        intent.putExtra("menu", remoteMessage["menu"])
        intent.putExtra("idx", remoteMessage["menuIdx"])

        // The user is read only when the "user" key exists. The "userIdx" extra is added only when
        // both the user and its idx are non-null.
        var user: User2? = null
        if (Hawk.contains("user")) {
            user = Hawk.get("user")
        }

        user?.idx?.let { userIdx ->
            intent.putExtra("userIdx", userIdx)
        }

        // From Android 12 (S) a mutability flag is mandatory, so FLAG_IMMUTABLE is used there.
        // Older versions get FLAG_ONE_SHOT, which lets the intent fire once.
        val pendingIntent = PendingIntent.getActivity(
            this,
            itemId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_ONE_SHOT
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val channelId = resources.getString(R.string.push_channel)
        createNotificationChannel()

        val builder = NotificationCompat.Builder(this, channelId)
        builder.setPriority(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager.IMPORTANCE_HIGH
        } else {
            NotificationCompat.PRIORITY_HIGH
        })
        builder.setSmallIcon(R.drawable.ic_push_icon)
        // Without a "title" key the app name is shown. A missing "message" leaves the text empty.
        builder.setContentTitle(remoteMessage["title"] ?: resources.getString(R.string.app_name))
        builder.setContentText(remoteMessage["message"])
        // Tapping the notification removes it.
        builder.setAutoCancel(true)
        builder.setSound(defaultSoundUri)
        builder.setChannelId(channelId)
        builder.setContentIntent(pendingIntent)

        showBigText(itemId, builder, remoteMessage)
    }

    /**
     * Only the data map is used, so title and body come from data keys and not from a notification
     * payload.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Skip notifications while push display is hidden
        if (CategoryRepository.getPushVisibility() == PushVisibility.HIDE) {
            return
        }

        showNotification(remoteMessage.data)
    }

    override fun onSendError(msgID: String, exception: Exception) {
        super.onSendError(msgID, exception)
        exception.printStackTrace()
    }

    /**
     * Runs each time FCM issues a token; the "all" and "android" topic subscriptions are requested
     * again every time.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        FirebaseMessaging.getInstance().subscribeToTopic("all")
        FirebaseMessaging.getInstance().subscribeToTopic("android")
        sendTokenToServer(token)
    }

    private fun sendTokenToServer(token: String) {
        // With no stored user the new token is not sent from here.
        if (Hawk.contains("user")) {
            val params = HashMap<String, Any>()
            params["pushToken"] = token
            params["platform"] = "android"

            // Sends the token with the platform name; subscribe starts the request and the
            // response goes to TokenUpdateObserver.
            JallavoApi.post("update_pushtoken.php", params).subscribe(TokenUpdateObserver())
        }
    }

    /**
     * notify with an existing id would replace that notification, which is why the ids are
     * randomised upstream.
     */
    private fun postNotification(itemId: Int, builder: NotificationCompat.Builder) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(itemId, builder.build())
    }
}
