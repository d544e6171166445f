/*
 * Declares a generic contract with one no-argument method returning a T.
 */
package app.provider;

public interface ValueProvider<T> {
    T get();
}
