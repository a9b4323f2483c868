/*
 * One callback telling the home screen whether its icon is selected.
 */
package main.home

interface HomeView {
    fun setSelectedIcon(selected: Boolean)
}
