/*
 * Keeps one process-wide state flow holding a millisecond timestamp wrapped in Time, starting at
 * 0. Time.isRecent tells whether the stored time is under 20 seconds old.
 */
package com.lanbelix.sdk.foreground;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StartTimeHolder {
    public static final StartTimeHolder INSTANCE = new StartTimeHolder();
    private static final MutableStateFlow<Time> state = StateFlowKt.MutableStateFlow(new Time(0));

    public final MutableStateFlow<Time> getState() {
        return state;
    }

    private StartTimeHolder() {}

    public static final class Time {
        private final long time;

        public Time(long time) {
            this.time = time;
        }

        public final boolean isRecent() {
            // Example: a time stored 5000 ms ago gives 5000 < 20000, true; the initial 0 is far in
            // the past, so it is false.
            return System.currentTimeMillis() - this.time < 20000;
        }

        /**
         * Value equality means the state flow treats two Time objects with the same millis as
         * equal and does not emit the second.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Time)) {
                return false;
            }
            return time == ((Time) other).time;
        }

        public int hashCode() {
            return Long.hashCode(time);
        }

        public String toString() {
            return "Time(time=" + time + ")";
        }
    }
}
