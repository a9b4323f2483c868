package app.presenter

import java.lang.ref.WeakReference

class ViewPresenter(view: CollectListView) {
    /**
     * Held weakly so this presenter does not keep the view alive once it is gone.
     */
    private val viewRef: WeakReference<CollectListView> = WeakReference(view)
    private val store = LocationStore()
}
