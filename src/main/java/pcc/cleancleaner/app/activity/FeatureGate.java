/*
 * Declares a single yes/no check, isAllowed.
 */
package pcc.cleancleaner.app.activity;

public interface FeatureGate {
    boolean isAllowed();
}
