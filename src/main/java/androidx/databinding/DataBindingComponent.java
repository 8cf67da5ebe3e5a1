package androidx.databinding;

/**
 * The binding adapters' component. No layout uses a binding adapter with an instance method, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
