package androidx.databinding;

/**
 * What the data binding compiler generates for an app without binding adapters of its own.
 */
public interface DataBindingComponent {
}
