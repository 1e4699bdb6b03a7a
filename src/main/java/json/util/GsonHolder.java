/*
 * Holds one shared Gson instance, with default configuration, created when the class loads.
 */
package json.util;

import com.google.gson.Gson;

public abstract class GsonHolder {
    public static final Gson GSON = new Gson();
}
