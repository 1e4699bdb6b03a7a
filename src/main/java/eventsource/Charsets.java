/*
 * Shared UTF-8 Charset constant, looked up once by name when the class loads.
 */
package eventsource;

import java.nio.charset.Charset;

abstract public class Charsets {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
