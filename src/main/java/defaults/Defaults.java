/*
 * Holds one DefaultInstance, created when the class loads and shared by every reader.
 */
package defaults;

import shared.DefaultInstance;

public abstract class Defaults {
    public static final DefaultInstance sharedInstance = new DefaultInstance();
}
