// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served here).
package androidx.databinding;

/** Holds binding adapter instances. The project calls no member of it. */
public interface DataBindingComponent {
}
