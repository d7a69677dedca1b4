/*
 * Lists the three kinds of tracker the app can select.
 */
package fr.valsazo.android.application;

/**
 * Différents traqueurs possibles.
 */
public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
