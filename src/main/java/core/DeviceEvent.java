package core;

/**
 * The device events that a popup can be shown for.
 */
public enum DeviceEvent {
    CHARGING, INSTALL
}
