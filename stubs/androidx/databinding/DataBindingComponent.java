package androidx.databinding;

/**
 * Stand-in for the data binding runtime's DataBindingComponent: the generated bindings take one
 * and pass it on; no binding adapter here needs one.
 */
public interface DataBindingComponent {
}
