/*
 * Hosts call loadHistory to make the page fetch its content again; it takes and returns nothing.
 */
package app.common

/**
 * A pager page that reloads its content when its host asks.
 */
interface PausableFragment {
    fun loadHistory()
}
