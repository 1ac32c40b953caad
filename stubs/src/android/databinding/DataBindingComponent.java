// Stand-in for the data binding library's android.databinding.DataBindingComponent (not served by any registry
// here): the component a binding is created with.
package android.databinding;

public interface DataBindingComponent {
}
