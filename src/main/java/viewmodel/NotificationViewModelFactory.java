/*
 * Lets a ViewModelProvider build NotificationViewModel with the application and the intent given
 * to this factory.
 */
package viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the popup's view model for the push that opened it.
 */
public class NotificationViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final Intent intent;

    public NotificationViewModelFactory(Application application, Intent intent) {
        this.application = application;
        this.intent = intent;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores which class is asked for and always builds NotificationViewModel; asking for any
        // other class makes cast throw ClassCastException.
        return modelClass.cast(new NotificationViewModel(application, intent));
    }
}
