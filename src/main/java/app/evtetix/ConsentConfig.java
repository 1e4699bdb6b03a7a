/*
 * Creates one shared SettingsBuilder with false, hands it to a LambdaDispatcher created with 10,
 * then publishes it as config.
 */
package app.evtetix;

import app.connectivity.LambdaDispatcher;
import app.settings.SettingsBuilder;

public abstract class ConsentConfig {
    public static final SettingsBuilder config;

    static {
        final LambdaDispatcher o = new LambdaDispatcher(10);
        final SettingsBuilder o2 = new SettingsBuilder(false);
        o.invoke(o2);
        config = o2;
    }
}
