/*
 * Holds one ChromecastViewModel reference, fixed at construction.
 */
package app.cast;

public final class OwnerHolder {

    public final ChromecastViewModel owner;

    public OwnerHolder(final ChromecastViewModel owner) {
        this.owner = owner;
    }
}
