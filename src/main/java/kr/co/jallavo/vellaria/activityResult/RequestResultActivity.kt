/*
 * Shows the outcome of one request, identified by the "requestIdx" extra. The binding goes to a
 * VellaRiaController, which supplies the list adapter and fetches the data for that index. Both
 * back and confirm open MainActivity at position 1 and finish this screen. Without a non-blank
 * index, nothing is wired up.
 */
package kr.co.jallavo.vellaria.activityResult

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityRequestResultBinding2 as ActivityRequestResultBinding
import app.vellaria.VellaRiaController
import kr.co.jallavo.activityMain.MainActivity

class RequestResultActivity: AppCompatActivity() {

    private lateinit var binding: ActivityRequestResultBinding
    private val presenter = VellaRiaController()

    /**
     * Back goes to MainActivity rather than the previous screen, and finish drops this screen from
     * the stack.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("position", 1)
        startActivity(intent)
        finish()
    }
    /**
     * Also passes requestIdx and type so MainActivity gets this request's index and the
     * "vellaria" type.
     */
    private fun onConfirmButtonClick(requestIdx: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("position", 1)
        intent.putExtra("requestIdx", requestIdx)
        intent.putExtra("type", "vellaria")
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The controller receives the binding before it is asked for the adapter and before the
        // fetch starts.
        presenter.setBinding(binding)

        val requestIdx = intent.getStringExtra("requestIdx")
        // A missing or blank index leaves the confirm button without a listener and the list
        // without an adapter, and no fetch is made.
        if (!requestIdx.isNullOrBlank()) {
            binding.confirmButton.setOnClickListener { onConfirmButtonClick(requestIdx) }
            binding.resultList.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = presenter.getProductAdapter(this)
            }

            presenter.fetchVellaRia(requestIdx, this)
        }
    }
}
