// Replacement for simple-stack (not served; see README): an immutable list of keys, root first,
// top last.
package com.zhuinden.simplestack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class History<T> extends AbstractList<T> {
    private final List<T> keys;

    History(List<T> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    /** A history of one key. */
    public static <T> History<T> single(T key) {
        return new History<>(Collections.singletonList(key));
    }

    /** The root: the bottom key. */
    public <K extends T> K root() {
        return keys.isEmpty() ? null : (K) keys.get(0);
    }

    /** The top key: the one shown. */
    public <K extends T> K top() {
        return keys.isEmpty() ? null : (K) keys.get(keys.size() - 1);
    }

    @Override
    public T get(int index) {
        return keys.get(index);
    }

    @Override
    public int size() {
        return keys.size();
    }
}
