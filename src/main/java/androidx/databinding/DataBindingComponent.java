// Stand-in for the interface the data binding compiler generates; this app has no instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
