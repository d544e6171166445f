/*
 * Callback hooks for the start, resume, pause, stop and destroy stages of a lifecycle.
 */
package com.ironsource.sdk.controller;

public interface LifecycleListener {

    void onResume();

    void onPause();

    void onDestroy();

    void onStart();

    void onStop();

}
