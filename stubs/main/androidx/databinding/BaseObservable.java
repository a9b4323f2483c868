// Stand-in for androidx.databinding.BaseObservable (databinding-runtime, not served here):
// only the change notifications the project calls.
package androidx.databinding;

/** Base of observable data objects and of ViewDataBinding. */
public class BaseObservable {
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        // No listener registry: nothing in the project registers a property callback.
    }
}
