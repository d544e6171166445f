/*
 * Records a validation outcome, starting valid with no error; setError marks it invalid, and no
 * method restores validity.
 */
package com.ironsource.mediationsdk.validationresult;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ValidationResult {
    private boolean valid = true;
    private IronSourceError error = null;

    /**
     * Any call, even with a null error, makes isValid return false.
     */
    public void setError(IronSourceError error) {
        this.valid = false;
        this.error = error;
    }

    public IronSourceError getError() {
        return error;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        String res;

        // The error appears in the text only when invalid.
        if (isValid()) {
            res = "valid:" + valid;
        } else {
            res = "valid:" + valid + ", IronSourceError:" + error;
        }

        return res;
    }
}
