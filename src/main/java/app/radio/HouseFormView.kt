/*
 * The screen's logic passes one boolean, true to enable submit and false to disable it.
 */
package app.radio

/**
 * The house form screen: submit is enabled once both choices are made.
 */
interface HouseFormView {
    fun setSubmitEnabled(enabled: Boolean)
}
