package logging;

import android.util.Log;

/**
 * Debug log of the newer screens, one tag per part.
 */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public Tag forTag(String tag) {
        return new Tag(tag);
    }

    public static final class Tag {
        private final String tag;

        Tag(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Log.d(tag, message);
        }
    }
}
