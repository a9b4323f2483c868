/*
 * Shows the result of one request named by the "requestIdx" extra. onCreate gives the binding to a
 * CollectInfoManager, attaches that manager's adapter to the result list, then asks it to load
 * data for the index. Both back and close start MainActivity with "position" 1 and finish this
 * screen.
 */
package kr.co.jallavo.collect.activityResult

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderFormBinding
import app.collect.CollectInfoManager
import kr.co.jallavo.activityMain.MainActivity

class RequestResultActivity : AppCompatActivity() {

    private val resultHelper = CollectInfoManager()
    private lateinit var binding: OrderFormBinding

    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("position", 1)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        resultHelper.setBinding(binding)

        val requestIdx = intent.getStringExtra("requestIdx")
        // A missing or blank index stops setup here, so the close button gets no listener, the
        // list gets no adapter and no request is sent, though back still works.
        if (requestIdx == null || requestIdx.isBlank()) return

        binding.closeButton.setOnClickListener { openMainWithRequest(this, requestIdx, it) }
        with(binding.resultList) {
            layoutManager = LinearLayoutManager(context)
            adapter = resultHelper.getAdapter(this@RequestResultActivity)
        }

        resultHelper.requestCollectInfo(requestIdx, this)
    }

    private fun openMainWithRequest(activity: RequestResultActivity, requestIdx: String, view: View) {
        Intent(activity, MainActivity::class.java).apply {
            putExtra("position", 1)
            // Unlike back, close also passes the request index on to MainActivity.
            putExtra("requestIdx", requestIdx)
            activity.startActivity(this)
            activity.finish()
        }
    }

}
