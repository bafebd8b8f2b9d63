/*
 * Stand-in for the androidx data-binding runtime (not served by Maven Central): told when a view's
 * two-way bound value changes.
 */
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
