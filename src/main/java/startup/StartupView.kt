/*
 * Two outcomes of startup: continue to the main screen, or close.
 */
package startup

/**
 * The splash screen: go on after the location consent was given, or close when it was refused.
 */
interface StartupView {
    fun proceedToMain()
    fun closeApp()
}
