// Replacement for simple-stack (not served; see README): installs a backstack on an activity,
// finds it again from any context of that activity, and takes the activity's Back to the previous
// key while there is one.
package com.zhuinden.simplestack.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChanger;

import java.util.WeakHashMap;

public class Navigator {
    private static final WeakHashMap<Activity, Backstack> backstacks = new WeakHashMap<>();

    public static Installer configure() {
        return new Installer();
    }

    public static Backstack getBackstack(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return backstacks.get(context);
    }

    /** Whether a state change is under way, during which Back waits. */
    public static boolean isStateChangePending(Activity activity) {
        return getBackstack(activity).isStateChangePending();
    }

    public static class Installer {
        private StateChanger stateChanger;

        public Installer setStateChanger(StateChanger stateChanger) {
            this.stateChanger = stateChanger;
            return this;
        }

        public Backstack install(Activity activity, ViewGroup container, History<?> initialKeys) {
            Backstack backstack = new Backstack(initialKeys);
            backstacks.put(activity, backstack);
            backstack.setStateChanger(stateChanger);
            if (activity instanceof ComponentActivity) {
                OnBackPressedDispatcher dispatcher = ((ComponentActivity) activity).getOnBackPressedDispatcher();
                dispatcher.addCallback((ComponentActivity) activity, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (!backstack.goBack()) {
                            // At the root, Back does what it does without a navigator.
                            setEnabled(false);
                            dispatcher.onBackPressed();
                            setEnabled(true);
                        }
                    }
                });
            }
            return backstack;
        }
    }
}
