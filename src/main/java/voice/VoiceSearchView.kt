/*
 * One callback: the voice search presenter's text for a toast.
 */
package voice

interface VoiceSearchView {
    fun showToast(msg: String)
}
