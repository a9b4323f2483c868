/*
 * Shows an animated splash while an auto-login runs, then picks the next step once the animation
 * ends. If the initializer reports that a re-login is needed, a single-button notice comes first;
 * dismissing it joins the normal path. On the normal path the presenter launches when the stored
 * location-use flag is true and otherwise asks for location consent. The activity also serves as
 * the presenter's view, so the presenter can ask it to proceed or to close the whole task.
 * Immersive mode is set up before the content is inflated.
 */
package kr.co.jallavo.activitySplash

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.orhanobut.hawk.Hawk
import databinding.SplashBinding
import app.dialog4.DialogBuilder
import startup.AppInitializer
import app.startup.StartupPresenter
import startup.StartupView
import kotlin.jvm.internal.Ref

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity(),StartupView {

    private lateinit var binding: SplashBinding
    private val splashHelper = StartupPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupImmersiveMode()

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.splashAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The routing decision is made only when the animation ends, not in onCreate, so
                // it comes after autoLogin has been started below.
                if (AppInitializer.needsRelogin(this@SplashActivity)){
                    onSplashEndedWithNotice(this@SplashActivity)
                }else{
                    onSplashEnded(this@SplashActivity)
                }
            }
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        splashHelper.autoLogin()
    }

    companion object{
        internal fun onSplashEnded(activity: SplashActivity) {
            activity.routeByLocationAgreement()
        }

        internal fun onSplashEndedWithNotice(activity: SplashActivity){
            activity.showReloginDialog()
        }

    }

    private fun setupImmersiveMode() {
        // On API 30 and up, status bars are shown and navigation bars hidden every time insets are
        // applied, and a swipe brings the bars back for a moment. Older versions only lay out
        // content as if navigation were hidden, without hiding it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                applyImmersiveInsets(controller, view, insets)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
    }

    // 인셋이 적용될 때마다 시스템 바 상태를 다시 지정
    private fun applyImmersiveInsets(controller: WindowInsetsControllerCompat, view: View, insets: WindowInsets): WindowInsets {
        controller.show(WindowInsetsCompat.Type.statusBars())
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        // Handing the insets back to the view's own handling keeps default dispatch once bar
        // visibility has been set again.
        return view.onApplyWindowInsets(insets)
    }

    private fun routeByLocationAgreement() {
        // A missing key counts as not agreed, so when no value is stored the user is sent to the
        // consent request.
        if (Hawk.get("locationUseAgree", false)) {
            splashHelper.launch(this)
        } else {
            splashHelper.requestLocationConsent(this)
        }
    }

    /**
     * The dialog reference is a holder that is filled only after show returns. This lets the
     * callback dismiss the dialog it belongs to even though it was created before that dialog
     * existed.
     */
    class DialogCallback(
        private val dialogRef: Ref.ObjectRef<DialogBuilder>,
        private val activity: SplashActivity
    ) : DialogBuilder.ButtonListener() {

        override fun onNeutralClick() {
            dialogRef.element.dismiss()
            // After dismissal the flow goes on exactly as it would have if no notice had been
            // needed.
            SplashActivity.onSplashEnded(activity)
        }
    }


    private fun showReloginDialog() {
        val dialog = Ref.ObjectRef<DialogBuilder>()

        // With a single neutral button, the notice offers only one way forward, and that way
        // resumes the normal routing.
        dialog.element = DialogBuilder(this)
            .setMessage("보안 저장소 변경으로 재로그인이 필요합니다.\n일부 임시 저장 데이터는 초기화됩니다.")
            .setMode(DialogBuilder.ButtonMode.SINGLE)
            .setNeutralButton("확인")
            .setListener(DialogCallback(dialog,this@SplashActivity))
            .show(false, false)
    }


    // 구현
    override fun proceedToMain() { splashHelper.launch(this) }
    /**
     * finishAffinity closes this activity and every activity below it in the same task, not just
     * the splash.
     */
    override fun closeApp() { finishAffinity() }
}
