package app.startup

import androidx.fragment.app.FragmentActivity
import app.listener.ItemClickListener
import java.lang.ref.WeakReference

internal class StartupPresenter(view: CollectListView) {
    private val viewRef  = WeakReference<CollectListView>(view)
    private val startup = StartupManager()

    fun requestLocationConsent(activity: FragmentActivity) {
        startup.showLocationConsent(activity, object : ItemClickListener {
            override fun onItemClick(data: Map<String, Any?>) {
                if (!(data["locationUseAgree"] as Boolean)) viewRef.get()?.onLocationUseDenied()
                else viewRef.get()?.onLocationUseAgreed()
            }
        })
    }

    fun autoLogin() = startup.tryAutoLogin()

    fun launch(activity: FragmentActivity) = startup.navigateOnLaunch(activity)
}
