/*
 * Delegated property holding one value: each write first asks beforeChange, which accepts by
 * default, and only an accepted write is stored and then reported to afterChange.
 */
package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty(initialValue: Any?) : PropertyDelegate{
    private var value = initialValue

    protected abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    protected open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean = true

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // beforeChange가 false를 반환하면 값 변경을 취소
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // Stored before afterChange runs, so reading the property inside afterChange already
        // returns the new value.
        this.value = value
        afterChange(property, oldValue, value)
    }
}
