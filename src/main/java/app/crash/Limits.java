/*
 * Supplies a fixed maximum size, Integer.MAX_VALUE shifted right by one, which is 1073741823.
 */
package app.crash;

public final class Limits {
    public int getMaxSize()                  { return Integer.MAX_VALUE >> 1; }   // 2^30-1
}
