package app.value;

/**
 * Base of ValueHolder; declares nothing.
 */
public interface BaseValueHolder<V> {
}
