/*
 * Keeps a weak reference to the DetailView passed at construction.
 */
package app.presenter

import java.lang.ref.WeakReference
import presenter.DetailView

class ViewPresenter(view: DetailView) {
    private val viewRef: WeakReference<DetailView> = WeakReference(view)
}
