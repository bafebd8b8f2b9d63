/*
 * Stand-in for the androidx data-binding runtime (not served by Maven Central): the component
 * handed to every binding. The app declares no binding adapters that need one.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
