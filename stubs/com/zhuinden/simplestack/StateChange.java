// Replacement for simple-stack (not served; see README): one move from a history to another.
package com.zhuinden.simplestack;

import java.util.List;

public class StateChange {
    public static final int REPLACE = 0;
    public static final int FORWARD = 1;
    public static final int BACKWARD = -1;

    private final History<Object> previous;
    private final History<Object> next;
    private final int direction;

    StateChange(History<Object> previous, History<Object> next, int direction) {
        this.previous = previous;
        this.next = next;
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isTopNewKeyEqualToPrevious() {
        Object top = next.top();
        return top != null && top.equals(previous.top());
    }

    /** The keys before the change. */
    public <T> List<T> getPreviousKeys() {
        return (List<T>) previous;
    }

    /** The keys after the change. */
    public <T> List<T> getNewKeys() {
        return (List<T>) next;
    }

    /** The top new key: the one to show. */
    public <T> T topNewKey() {
        return next.top();
    }
}
