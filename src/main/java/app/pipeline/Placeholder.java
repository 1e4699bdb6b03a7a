/*
 * Stateless class with one shared instance and no other members.
 */
package app.pipeline;

public final class Placeholder {
   public static final Placeholder INSTANCE = new Placeholder();
}
