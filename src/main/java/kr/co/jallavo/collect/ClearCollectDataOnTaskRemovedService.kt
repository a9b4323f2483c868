/*
 * An unbound service with no work of its own: onTaskRemoved clears RequestStore, then stops
 * itself.
 */
package kr.co.jallavo.collect

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.inquiry2.RequestStore

/**
 * Started on every launch; when the user swipes the app's task away, the collection request in
 * progress is dropped.
 */
class ClearCollectDataOnTaskRemovedService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onTaskRemoved(rootIntent: Intent?) {
        RequestStore.clear()
        stopSelf()
    }
}
