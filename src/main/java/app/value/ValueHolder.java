/*
 * Declares a generic interface that adds no members to BaseValueHolder, inheriting everything
 * unchanged.
 */
package app.value;

public interface ValueHolder<V> extends BaseValueHolder<V> {

}
