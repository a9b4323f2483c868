/*
 * Forwards startup calls to StartupManager and holds the view weakly, so a view that has been
 * collected is skipped instead of called.
 */
package app.startup

import androidx.fragment.app.FragmentActivity
import app.listener.ItemClickListener
import startup.StartupView
import java.lang.ref.WeakReference

internal class StartupPresenter(view: StartupView) {
    private val viewRef  = WeakReference<StartupView>(view)
    private val startup = StartupManager()

    fun requestLocationConsent(activity: FragmentActivity) {
        startup.showLocationConsent(activity, object : ItemClickListener {
            override fun onItemClick(data: Map<String, Any?>) {
                // Disagreement closes the app; agreement proceeds to main.
                if (!(data["locationUseAgree"] as Boolean)) viewRef.get()?.closeApp()
                else viewRef.get()?.proceedToMain()
            }
        })
    }

    fun autoLogin() = startup.tryAutoLogin()

    fun launch(activity: FragmentActivity) = startup.navigateOnLaunch(activity)
}
