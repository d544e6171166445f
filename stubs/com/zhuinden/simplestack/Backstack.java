// Replacement for simple-stack (not served; see README): keeps the history of keys and hands each
// change to the state changer; a change is applied once the changer completes it, and changes
// asked for meanwhile wait their turn.
package com.zhuinden.simplestack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class Backstack {
    private History<Object> history;
    private StateChanger stateChanger;
    private boolean changing;
    private final Queue<Object[]> pending = new ArrayDeque<>();

    public Backstack(History<?> initial) {
        history = new History<>(new ArrayList<>(initial));
    }

    public <T> History<T> getHistory() {
        return (History<T>) history;
    }

    public void setStateChanger(StateChanger stateChanger) {
        this.stateChanger = stateChanger;
        enqueue(new ArrayList<>(history), StateChange.REPLACE, true);
    }

    public boolean hasStateChanger() {
        return stateChanger != null;
    }

    /** Whether a state change is under way or waits for its turn. */
    public boolean isStateChangePending() {
        return changing || !pending.isEmpty();
    }

    /** Goes to the key: back to it where it is in the history already, else pushed on top. */
    public void goTo(Object key) {
        List<Object> keys = new ArrayList<>(history);
        int index = keys.indexOf(key);
        if (index >= 0) {
            enqueue(new ArrayList<>(keys.subList(0, index + 1)), StateChange.BACKWARD, false);
        } else {
            keys.add(key);
            enqueue(keys, StateChange.FORWARD, false);
        }
    }

    public void replaceTop(Object key, int direction) {
        List<Object> keys = new ArrayList<>(history);
        if (!keys.isEmpty()) {
            keys.remove(keys.size() - 1);
        }
        keys.add(key);
        enqueue(keys, direction, false);
    }

    /** Goes back one key; false when only the root is left. */
    public boolean goBack() {
        if (history.size() <= 1) {
            return false;
        }
        enqueue(new ArrayList<>(history.subList(0, history.size() - 1)), StateChange.BACKWARD, false);
        return true;
    }

    private void enqueue(List<Object> keys, int direction, boolean initial) {
        pending.add(new Object[]{keys, direction, initial});
        next();
    }

    private void next() {
        if (changing || stateChanger == null || pending.isEmpty()) {
            return;
        }
        Object[] change = pending.poll();
        History<Object> previous = (Boolean) change[2] ? new History<>(new ArrayList<>()) : history;
        History<Object> target = new History<>((List<Object>) change[0]);
        changing = true;
        stateChanger.handleStateChange(new StateChange(previous, target, (Integer) change[1]), () -> {
            history = target;
            changing = false;
            next();
        });
    }
}
