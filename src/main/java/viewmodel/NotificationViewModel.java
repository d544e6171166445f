/*
 * Holds the notification popup's state as LiveData, built once from the opening intent's
 * "ACTIVITY_BODY" and "ACTIVITY_BUTTON" extras.
 */
package viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import notification.NotificationState;

/**
 * The push popup's state, read from the push's extras.
 */
public class NotificationViewModel extends AndroidViewModel {
    private final MutableLiveData<NotificationState> state = new MutableLiveData<>();

    public NotificationViewModel(Application application, Intent intent) {
        super(application);
        // A missing extra gives null for that part of the state; setValue must be called on the
        // main thread.
        state.setValue(new NotificationState(intent.getStringExtra("ACTIVITY_BODY"), intent.getStringExtra("ACTIVITY_BUTTON")));
    }

    public LiveData<NotificationState> getState() {
        return state;
    }
}
