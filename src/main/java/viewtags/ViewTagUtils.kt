/*
 * View extensions that attach a ViewTagHolder as a view tag on first use and dispose it.
 * disposeAll covers the view itself and all its descendants, while disposeChildren covers only
 * direct children. setRetained stores a flag under a separate tag key.
 */
package viewtags

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children

private val HolderKey = ViewTagIds.holder
private val RetainedKey = ViewTagIds.retained

fun View.disposeAll() {
    allViews.forEach { v -> v.getOrCreateHolder().dispose() }
}

fun ViewGroup.disposeChildren() {
    children.forEach { v -> v.getOrCreateHolder().dispose() }
}

// The holder is kept as a view tag and created on first access
private fun View.getOrCreateHolder(): ViewTagHolder {
    val tag = getTag(HolderKey) as ViewTagHolder?
    return tag ?: ViewTagHolder().also { setTag(HolderKey, it) }
}

fun View.setRetained(retained: Boolean) {
    setTag(RetainedKey, retained)
}
