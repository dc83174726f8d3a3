package checkable;

/**
 * Told when a checkable view of type T changes its checked state.
 */
public interface CheckedListener<T> {
    /**
     * isChecked is the new state of view.
     */
    void onCheckedChanged(T view, boolean isChecked);
}
