// Replacement for simple-stack (not served; see README).
package com.zhuinden.simplestack;

public interface StateChanger {
    void handleStateChange(StateChange stateChange, Callback completionCallback);

    interface Callback {
        void stateChangeComplete();
    }
}
