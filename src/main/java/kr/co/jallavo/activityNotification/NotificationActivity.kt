/*
 * Shows the notice list: it inflates the layout, makes the back button close the screen, and gives
 * the RecyclerView to NoticeListScreen, whose attach call returns the adapter that the list uses.
 */
package kr.co.jallavo.activityNotification

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NotificationBinding
import app.notice.ui.NoticeListScreen

/**
 * 역할: 공지사항/알림 메인 화면 Activity
 */
class NotificationActivity : AppCompatActivity() {
    private lateinit var binding: NotificationBinding

    // 논리: 목록 어댑터 생성과 갱신을 controller에 위임함
    private val controller = NoticeListScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }

        binding.notificationList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.attach(this@NotificationActivity, this)
        }

        // Loading is requested once in onCreate, after the adapter is in place.
        controller.refresh(true)
    }
}
