/*
 * Opens one notice: it reads the "idx" string extra, and when that is null or blank it shows a
 * toast and closes before loading anything; otherwise NoticeDetailScreen binds to the layout and
 * loads that notice.
 */
package kr.co.jallavo.activityNotification

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.NoticeDetailBinding
import kr.co.jallavo.showCustomToast
import app.notice.ui.NoticeDetailScreen

/**
 * 역할: 공지 상세 Activity
 */
class NotificationDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NoticeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }

        val idx = intent.getStringExtra("idx")
        if (idx.isNullOrBlank()) {
            showCustomToast(this, "확인할 대상이 없습니다.")
            finish()
            // The return stops onCreate here, because finish() alone does not end the method.
            return
        }

        NoticeDetailScreen().apply {
            bind(this@NotificationDetailActivity, binding)
            loadNotice(idx)
        }

    }
}
