/*
 * Java-callable static wrapper: true for null, empty or whitespace-only text.
 */
package text

object StringUtils {
    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s.isNullOrBlank()
}
