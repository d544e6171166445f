/*
 * A capacity-limited FIFO of queued ads. Every operation synchronizes on one private lock, so a
 * check such as size against capacity and the insert that follows happen together. Enqueue
 * silently drops ads once the cap is reached, and dequeue yields null instead of failing.
 */
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.ad.QueuedAd;

import java.util.LinkedList;
import java.util.Queue;

class BoundedAdQueue {

    private final Queue<QueuedAd> queue;
    private final Object lock;
    private int maxSize;

    /**
     * Capacity is set before the lock exists, which works because setMaxSize takes no lock; a
     * request of 40 becomes 25.
     */
    BoundedAdQueue(final int maxSize) {
        setMaxSize(maxSize);

        queue = new LinkedList<QueuedAd>();
        lock = new Object();
    }

    int getMaxSize() {
        return maxSize;
    }

    void enqueue(final QueuedAd ad) {
        synchronized (lock) {
            // An ad offered to a full queue is discarded with no signal to the caller.
            if (size() < maxSize) {
                queue.offer(ad);
            }
        }
    }

    int size() {
        synchronized (lock) {
            return queue.size();
        }
    }

    boolean isFull() {
        synchronized (lock) {
            return size() >= getMaxSize();
        }
    }

    QueuedAd dequeue() {
        try {
            synchronized (lock) {
                if (!isEmpty()) {
                    return queue.poll();
                }

                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }

    // The maximum size is capped at 25
    void setMaxSize(final int maxSize) {
        // Lowering the cap does not trim ads already queued; they stay until dequeued.
        this.maxSize = maxSize > 25 ? 25 : maxSize;
    }

    boolean isEmpty() {
        synchronized (lock) {
            return size() == 0;
        }
    }

    QueuedAd peek() {
        synchronized (lock) {
            return queue.peek();
        }
    }
}
