/*
 * Two tag keys: one for ViewTagHolder, one named retained.
 */
package viewtags

import kr.co.jallavo.R

/**
 * The view tag keys: id resources, as View.setTag(int, Object) needs.
 */
object ViewTagIds {
    val holder = R.id.view_tag_holder
    val retained = R.id.view_tag_retained
}
