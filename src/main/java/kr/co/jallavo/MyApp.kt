package kr.co.jallavo

import android.content.Intent
import androidx.multidex.MultiDexApplication
import com.kakao.sdk.common.KakaoSdk
import com.orhanobut.hawk.Hawk
import event.EventSubject
import kr.co.jallavo.collect.ClearCollectDataOnTaskRemovedService
import startup.AppInitializer

class MyApp : MultiDexApplication() {

    companion object {
        private var instance: MyApp? = null

        const val tag = "Jallavo"

        fun instance(): MyApp {
            return instance as MyApp
        }

        val subject: EventSubject = EventSubject.create()
    }

    /**
     * Set in the constructor so instance() works before onCreate; calling instance() before any
     * MyApp exists throws at the cast.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        AppInitializer.initialize(this)
        Hawk.init(this).build()
        KakaoSdk.init(this, "YOUR_KAKAO_APP_KEY")
        // Started on every process launch that Android allows it in: from Android 8 a process
        // started in the background (by a broadcast or a push) may not start a service.
        val intent = Intent(this, ClearCollectDataOnTaskRemovedService::class.java)
        try {
            startService(intent)
        } catch (e: IllegalStateException) {
        }
    }

}
