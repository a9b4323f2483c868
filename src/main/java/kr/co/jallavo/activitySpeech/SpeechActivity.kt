/*
 * Hosts a voice search screen and hands listening, results and permission handling to one
 * presenter, while the activity itself only shows toasts and passes on lifecycle events. In
 * onCreate the presenter gets the inflated binding before the first startListening call. Activity
 * results and permission answers reach the presenter before the superclass sees them.
 */
package kr.co.jallavo.activitySpeech

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.SearchBinding as SpeechBinding
import app.voice.VoiceSearchPresenter
import voice.VoiceSearchView

class SpeechActivity : AppCompatActivity() ,VoiceSearchView{
    private lateinit var binding: SpeechBinding
    /**
     * Built when the activity is constructed, with the activity as its view, so it exists before
     * onCreate has inflated any binding.
     */
    private val speechHelper = VoiceSearchPresenter(this)

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter gets only the request code and data, not the result code.
        speechHelper.onActivityResult(requestCode,data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        speechHelper.onRequestPermissionsResult(this, requestCode)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPause() {
        // Listening is torn down on every pause. It restarts from the start button, a new
        // onCreate or the answer to the microphone permission request.
        speechHelper.destroy()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpeechBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before both startListening calls, so the presenter already holds the binding when
        // listening begins.
        speechHelper.setBinding(binding)  // VoiceSearchPresenter에게 view 연결

        binding.finishButton.setOnClickListener {
            finish()
        }
        binding.startButton.setOnClickListener {
            speechHelper.startListening(this)
        }

        speechHelper.startListening(this)  // 자동 시작
    }
}
