/*
 * Stands for the data binding runtime's DataBindingComponent, which the app's bindings are given.
 */
package android.databinding;

public interface DataBindingComponent {
}
