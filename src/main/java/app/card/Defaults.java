/*
 * Holds one shared default timeout of 30 Minutes.
 */
package app.card;

import app.time.Minutes;

public abstract class Defaults {
    public static final Minutes DEFAULT_TIMEOUT = new Minutes(30);
}
