/*
 * Shows the entry screen that offers ID login, SNS login or sign-up. It acts as the LoginView for
 * SnsLoginPresenter: the presenter reports back through showToast and openJoinScreen, and the
 * latter forwards SNS account data into the join flow.
 */
package kr.co.jallavo.login.activityLoginSelect

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityLoginSelectBinding
import kr.co.jallavo.activityJoin.JoinActivity
import kr.co.jallavo.login.activityLogin.LoginActivity
import kr.co.jallavo.underline
import app.sns.LoginView
import app.sns.SnsLoginPresenter

class LoginSelectActivity : AppCompatActivity(), LoginView {
    private lateinit var binding: ActivityLoginSelectBinding
    /**
     * The presenter is built with this activity as its view when the activity object is
     * constructed, before onCreate.
     */
    private val presenter = SnsLoginPresenter(this)

    override fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    override fun openJoinScreen(data: Map<*, *>) {
        startActivity(Intent(this, JoinActivity::class.java).apply {
            // The cast lets putExtra take the map as Serializable; any Map that is not a HashMap
            // throws ClassCastException here.
            putExtra("info", data as HashMap<*, *>)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnJoin.underline()

        binding.btnLogin.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }

        binding.btnSocialLogin.setOnClickListener {
            // The activity itself is passed, not the click listener, because the qualified this is
            // used.
            presenter.login(this@LoginSelectActivity)
        }

        binding.btnJoin.setOnClickListener {
            startActivity(Intent(this, JoinActivity::class.java))
        }
    }
}
