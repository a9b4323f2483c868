/*
 * Tracks the checked house-form and elevator radio buttons through their String tags and reports
 * whether both are chosen. Bound check-change handlers store each tag in formType or elevatorType,
 * then send a map with an "isEnable" Boolean to the listener. initGroups preselects buttons from
 * RequestStore, and since only the handlers assign the fields, the bind calls must run first for
 * those checks to be recorded.
 */
package app.radio

import app.model.CategoryItem
import app.inquiry2.RequestStore
import android.widget.RadioButton
import android.widget.RadioGroup
import app.listener.ItemClickListener

class RadioSelection {
    private var formType: String? = null
    private var elevatorType: String? = null

    /**
     * True only when both tags are non-null and non-blank; a listener passed here also receives
     * the result, whereas callers that forward the result themselves pass none so their listener
     * fires once.
     */
    private fun notifyEnabledState(onItemListener: ItemClickListener? = null) : Boolean {
        val isEnabled = !elevatorType.isNullOrBlank() && !formType.isNullOrBlank()
        onItemListener?.onItemClick(hashMapOf<String, Any>("isEnable" to isEnabled))
        return isEnabled
    }

    private fun onFormChecked(radioGroup: RadioGroup, selection: RadioSelection, onItemListener: ItemClickListener, group: RadioGroup, checkedId: Int) {
        // Each button's tag must be a String, or this cast throws.
        selection.formType = radioGroup.findViewById<RadioButton>(checkedId).tag as String
        onItemListener.onItemClick(hashMapOf<String, Any>("isEnable" to selection.notifyEnabledState()))
    }

    private fun onElevatorChecked(radioGroup: RadioGroup, selection: RadioSelection, onItemListener: ItemClickListener, group: RadioGroup, checkedId: Int) {
        selection.elevatorType = radioGroup.findViewById<RadioButton>(checkedId).tag as String
        onItemListener.onItemClick(hashMapOf<String, Any>("isEnable" to selection.notifyEnabledState()))
    }

    fun getSelection(): CategoryItem {
        // Throws NullPointerException if either group has never had a checked button recorded.
        return CategoryItem(formType!!, elevatorType!!)
    }

    fun initGroups(formGroup: RadioGroup, elevatorGroup: RadioGroup, onItemListener: ItemClickListener) {
        // 집형태 그룹 값 설정
        for (i in 0 until formGroup.childCount) {
            val radioButton = formGroup.getChildAt(i)
            if(radioButton is RadioButton){
                if(radioButton.tag == RequestStore.storedHouseForm){
                    formGroup.check(radioButton.id)
                    break
                }
            }
        }
        // The elevator group is matched against one of two tag strings, picked by the stored
        // Boolean.
        val elevatorValue = if(RequestStore.isElevator) "있음" else "없음"
        // 승강기 유무
        for (i in 0 until elevatorGroup.childCount) {
            val radioButton = elevatorGroup.getChildAt(i)
            if(radioButton is RadioButton){
                if(radioButton.tag == elevatorValue){
                    elevatorGroup.check(radioButton.id)
                    break
                }
            }
        }

        // Reports the state even when no stored value matched, so the listener learns the initial
        // state; with either field unset it receives false.
        onItemListener.onItemClick(hashMapOf<String, Any>("isEnable" to notifyEnabledState()))
    }


    fun bindFormGroup(radioGroup: RadioGroup, onItemListener: ItemClickListener) {
        /**
        - 집형태 클릭 callback
         */
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onFormChecked(radioGroup, this, onItemListener, group, checkedId)
        }
    }

    fun bindElevatorGroup(radioGroup: RadioGroup, onItemListener: ItemClickListener) {
        /**
        - 승강기 유무 클릭 callback
         */
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onElevatorChecked(radioGroup, this, onItemListener, group, checkedId)
        }
    }
}
