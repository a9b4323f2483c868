/*
 * Runs speech recognition for a search screen: startListening checks the record-audio permission,
 * creates a SpeechRecognizer with a listener and plays the binding's animation. Partial and final
 * results fill the search text, and a final result opens ActivitySearch after a short delay.
 * Errors and a missing recognizer go to the ResultCallback. setBinding must come first, and the
 * host routes permission and activity results here and calls destroy at the end.
 */
package app.voice

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.SearchBinding
import app.listener.ResultCallback
import kr.co.jallavo.activitySearch.ActivitySearch

class VoiceSearchController {
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Must be set through setBinding before startListening or any listener callback runs, since
     * every path writes to it.
     */
    private lateinit var binding: SearchBinding

    /**
     * Returns true if the permission is already granted or the SDK is below M, where runtime
     * requests don't exist; otherwise it asks with request code 10 and returns false, and the
     * answer arrives later through onRequestPermissionsResult.
     */
    private fun requestRecordAudioPermission(fragmentActivity: FragmentActivity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val requestResult = ContextCompat.checkSelfPermission(fragmentActivity,
                Manifest.permission.RECORD_AUDIO)
            if (requestResult != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    fragmentActivity,
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO),
                    10
                )
                return false
            }
        }
        return true
    }

    private fun createListener(
        fragmentActivity: FragmentActivity,
        listener: ResultCallback
    ): RecognitionListener {
        return object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(v: Float) {}
            override fun onBufferReceived(bytes: ByteArray?) {}
            /**
             * Stops the animation and rewinds it to its first frame when the user stops talking.
             */
            override fun onEndOfSpeech() {
                binding.animationView.cancelAnimation()
                binding.animationView.progress = 0f
            }

            override fun onError(error: Int) {
                // Each SpeechRecognizer error code maps to a Korean message for the user; any
                // other code gets a generic one.
                val message =
                    when (error) {
                        SpeechRecognizer.ERROR_AUDIO -> "오디오 에러"
                        SpeechRecognizer.ERROR_CLIENT -> "클라이언트 에러"
                        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "권한이 없습니다."
                        SpeechRecognizer.ERROR_NETWORK -> "네트워크 에러"
                        SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "네트워크 타임아웃"
                        SpeechRecognizer.ERROR_NO_MATCH -> "결과를 찾지 못했습니다."
                        SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "지연되고 있습니다."
                        SpeechRecognizer.ERROR_SERVER -> "서버에 문제가 생겼습니다."
                        SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "입력 시간 초과"
                        else -> "알수없음"
                    }
                binding.animationView.cancelAnimation()
                binding.animationView.progress = 0f

                listener.onError(message)

            }

            /**
             * Shows the top partial hypothesis in the search field as the user speaks; null or
             * empty bundles are ignored.
             */
            override fun onPartialResults(bundle: Bundle?) {
                val result =
                    bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (result != null && result.isNotEmpty()) {
                    binding.setSearchText(result[0])
                }
            }

            override fun onEvent(i: Int, bundle: Bundle?) {}

            /**
             * Sends the top hypothesis to ActivitySearch under "recognizeSearch". When this
             * activity got a non-blank "requestCode" extra, that code is copied,
             * FLAG_ACTIVITY_FORWARD_RESULT passes the result duty to ActivitySearch and this
             * activity finishes, so the result goes back to the original caller.
             */
            private fun startSearchActivity(fragmentActivity: FragmentActivity, stringArrayList: ArrayList<String>) {
                val intent = Intent(fragmentActivity, ActivitySearch::class.java)
                intent.putExtra("recognizeSearch", stringArrayList[0])
                val requestCode = fragmentActivity.intent.getStringExtra("requestCode")
                if (requestCode != null && !requestCode.isBlank()) {
                    intent.putExtra("requestCode", requestCode)
                    intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                    fragmentActivity.startActivity(intent)
                    fragmentActivity.finish()
                } else {
                    fragmentActivity.startActivity(intent)
                }
            }

            override fun onResults(bundle: Bundle?) {
                val result = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (result != null && result.isNotEmpty()) {
                    binding.setSearchText(result[0])
                    // After the top result is shown, the search screen opens 250 ms later on the
                    // main thread; a null or empty list just clears the field.
                    Handler(Looper.getMainLooper()).postDelayed({
                        startSearchActivity(fragmentActivity, result)
                    }, 250)
                } else {
                    binding.setSearchText(null)
                }
            }
        }
    }

    /**
     * Only request code 20 is handled: the first entry of the recognizer results extra becomes the
     * search text, and other codes are ignored.
     */
    fun onActivityResult(requestCode: Int, intent: Intent?) {
        if (requestCode == 20) {
            val results =
                intent?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            results?.let {
                binding.setSearchText(it[0])
            }
        }
    }

    fun destroy() {
        speechRecognizer?.destroy()
    }

    /**
     * Request code 10 matches requestRecordAudioPermission; startListening runs again and rechecks
     * the permission, so a denial leads to a new request.
     */
    fun onRequestPermissionsResult(fragmentActivity: FragmentActivity, requestCode: Int, listener: ResultCallback) {
        if (requestCode == 10) {
            startListening(fragmentActivity, listener)
        }
    }

    fun setBinding(binding: SearchBinding) {
        this.binding = binding
    }

    fun startListening(fragmentActivity: FragmentActivity, listener: ResultCallback) {
        binding.setSearchText(null)
        // Any earlier recognizer is stopped, destroyed and dropped before a new one is made.
        if (speechRecognizer != null) {
            speechRecognizer?.stopListening()
            speechRecognizer?.destroy()
            speechRecognizer = null
        }
        // Stops here while permission is pending; the restart comes from
        // onRequestPermissionsResult.
        if (!this.requestRecordAudioPermission(fragmentActivity)) return
        if (SpeechRecognizer.isRecognitionAvailable(fragmentActivity)) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(fragmentActivity)
            speechRecognizer?.setRecognitionListener(
                createListener(
                    fragmentActivity,
                    listener
                )
            )
            // Partial results are requested so onPartialResults can fill the field during speech.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, fragmentActivity.packageName)
                putExtra("android.speech.extra.DICTATION_MODE", true)
                putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
            }
            speechRecognizer?.startListening(intent)
            binding.animationView.playAnimation()
        } else {
            // Without a recognition service, the user is told and sent to the store listing for
            // the package in the URIs, first through the market scheme and, if no app handles it,
            // through the web address.
            listener.onError("음성인식이 불가능합니다.\n설치화면으로 이동합니다.")
            try {
                fragmentActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.googlequicksearchbox")
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                fragmentActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")
                    )
                )
            }
        }
    }
}
