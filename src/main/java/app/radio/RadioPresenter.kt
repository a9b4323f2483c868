/*
 * Connects a HouseFormView's two radio groups to a RadioSelection and forwards the selection's
 * enabled flag to the view's submit control. Each bind call builds a fresh listener that reads the
 * "isEnable" entry, defaulting to false, and getSelection passes straight through to the selector.
 */
package app.radio

import app.model.CategoryItem
import android.widget.RadioGroup
import java.lang.ref.WeakReference
import app.listener.ItemClickListener

class RadioPresenter(view: HouseFormView) {
    /**
     * Held weakly so the listener does not keep the view alive; once the view is collected,
     * enabled-state updates are simply dropped.
     */
    private val viewRef = WeakReference(view)

    private val selector = RadioSelection()

    private fun createCallback(): ItemClickListener {
        return object : ItemClickListener {
            override fun onItemClick(data: Map<String, Any>) {
                val enabled = data["isEnable"] as? Boolean ?: false
                viewRef.get()?.setSubmitEnabled(enabled)
            }
        }
    }

    fun getSelection(): CategoryItem {
        return selector.getSelection()
    }

    fun bindGroups(formGroup: RadioGroup, elevatorGroup: RadioGroup) {
        val callback = createCallback()
        selector.initGroups(formGroup, elevatorGroup, callback)
    }

    fun bindFormGroup(radioGroup: RadioGroup) {
        val callback = createCallback()
        selector.bindFormGroup(radioGroup, callback)
    }

    fun bindElevatorGroup(radioGroup: RadioGroup) {
        val callback = createCallback()
        selector.bindElevatorGroup(radioGroup, callback)
    }
}
