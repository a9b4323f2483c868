/*
 * Inflates the account edit binding, makes its root the content, and then hands the activity and
 * the binding to NoticeBinder. The presenter is built at construction with this activity as its
 * view, and showError shows its messages as short toasts.
 */
package kr.co.jallavo.activityModifyAccount

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import account.NoticeBinder
import account.NoticeView
import app.binding.AccountEditBinding

/**
 * Account edit screen, opened from the settings. NoticeBinder binds it and reports failures here.
 */
class ModifyAccountActivity : AppCompatActivity(), NoticeView {
    private lateinit var binding: AccountEditBinding
    private val presenter = NoticeBinder(this)

    override fun showError(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Called after setContentView, so the presenter binds views that are already on screen.
        presenter.bind(this, binding)
    }
}
