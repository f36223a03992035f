package androidx.databinding;

/**
 * The binding component the data-binding processor generates; this app has no binding adapters
 * that need one, so it declares nothing.
 */
public interface DataBindingComponent {
}
