package androidx.databinding;

/**
 * The binding component of this app, which the data-binding compiler generates for each app. The
 * app's layouts use no binding adapters that need one, so it has no members.
 */
public interface DataBindingComponent {
}
