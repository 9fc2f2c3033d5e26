package androidx.databinding;

/**
 * The data-binding compiler generates this interface (with one getter per class that holds
 * instance binding adapters); databinding-runtime only references it. None are used here.
 */
public interface DataBindingComponent {
}
