package json.util;

import com.google.gson.c_2;

public abstract class GsonHolder {
    /**
     * One instance, created at class load and shared by every caller.
     */
    public static final c_2 GSON = new c_2();
}
