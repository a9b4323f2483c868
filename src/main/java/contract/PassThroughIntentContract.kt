package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/** Contract that launches the given [Intent] as-is and returns the raw [ActivityResult]. */
class PassThroughIntentContract : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The intent is launched unchanged.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * Every result code, including RESULT_CANCELED, is returned to the caller unfiltered.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
