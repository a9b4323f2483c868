/*
 * Presents a window over a backing list without copying it. setRange moves the window, and get
 * shifts each index by the window's start, with bounds checked in both.
 */
package collections

import java.util.RandomAccess

class SubList<out T>(
    private val list: List<T>
) : AbstractList<T>(), RandomAccess {
    private var offset = 0
    private var length = 0

    override val size: Int
        get() = length

    fun setRange(fromIndex: Int, toIndex: Int){
        java.util.Objects.checkFromToIndex(fromIndex, toIndex, list.size)
        offset = fromIndex
        length = toIndex - fromIndex
    }

    override fun get(index: Int): T {
        // After setRange(2, 5), size is 3 and get(0) reads list[2]. Before any setRange call the
        // view is empty.
        java.util.Objects.checkIndex(index, length)
        return list[offset + index]
    }
}
