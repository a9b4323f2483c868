/*
 * Thin wrapper that forwards each pager call to its own MainPagerController, so the listener, the
 * adapter and the permission routing all share that one controller's state. The listener must come
 * from here for forwardPermissionResult to see page changes.
 */
package app.login

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import login.LoginView
import app.adapter.TabPagerAdapter
import java.lang.ref.WeakReference

class MainPagerPresenter(view: LoginView) {
    private val viewRef = WeakReference(view)
    private val controller = MainPagerController()
    fun getPageChangeListener(): ViewPager.OnPageChangeListener {
        return controller.createPageChangeListener()
    }

    fun createPagerAdapter(fm: FragmentManager, info: Map<String, Any>?): TabPagerAdapter {
        return controller.buildPagerAdapter(fm, info)
    }

    fun forwardPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        controller.forwardPermissionResult(requestCode, permissions, grantResults)
    }
}
