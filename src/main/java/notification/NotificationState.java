package notification;

/**
 * What the push popup shows: its body and button text.
 */
public class NotificationState {
    private final String body;
    private final String button;

    public NotificationState(String body, String button) {
        this.body = body;
        this.button = button;
    }

    public String getBody() {
        return body;
    }

    public String getButton() {
        return button;
    }
}
