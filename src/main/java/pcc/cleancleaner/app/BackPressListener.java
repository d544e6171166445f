/*
 * Lets a component react to a back press, returning a boolean result.
 */
package pcc.cleancleaner.app;

public interface BackPressListener {
    boolean onBackPressed();
}
