/*
 * Builds one shared Lc.a_2 when the class loads. It is created with false and then passed once
 * through a LambdaDispatcher created with 14.
 */
package app.card;

import app.connectivity.LambdaDispatcher;

public abstract class DefaultConfig {
    public static final Lc.a_2 DEFAULT_CONFIG;

    static {
        LambdaDispatcher configure = new LambdaDispatcher(14);
        Lc.a_2 config = new Lc.a_2(false);
        configure.invoke(config);
        DEFAULT_CONFIG = config;
    }
}
