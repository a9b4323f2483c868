/*
 * Shows service provider details, with a back button that closes the screen and one text view that
 * copies its own text to the clipboard when tapped.
 */
package kr.co.jallavo.activityServiceProvider

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.ServiceProviderBinding

/**
 * 역할: 서비스 제공자 정보 Activity
 */
class ServiceProviderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ServiceProviderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }

        // 텍스트 터치 시 해당 텍스트를 클립보드에 복사
        binding.copyableText.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is fixed, while the content is whatever text the tapped TextView
            // shows at click time; the toast then confirms the copy.
            val clip = ClipData.newPlainText("샘플앱", (it as TextView).text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "복사되었습니다!", Toast.LENGTH_SHORT).show()
        }
    }
}
