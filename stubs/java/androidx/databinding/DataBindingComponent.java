// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, an AAR): the
// component that binding adapters may come from; this app's bindings use none.
package androidx.databinding;

public interface DataBindingComponent {
}
