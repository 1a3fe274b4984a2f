package android.databinding;

/**
 * What the data binding compiler generates for a project whose binding adapters are all static:
 * an interface with nothing to hand out.
 */
public interface DataBindingComponent {
}
