/*
 * Singleton flag set whose mask is all flags with the two excluded bits cleared, computed once
 * when the class loads.
 */
package app.pipeline;

public final class DefaultFlags extends FlagSet {
   public static final DefaultFlags INSTANCE = new DefaultFlags();
   public static final int FLAG_MASK;

   static {
      FLAG_MASK = FlagConstants.FLAG_ALL & ~FlagConstants.FLAG_EXCLUDED_A & ~FlagConstants.FLAG_EXCLUDED_B;
   }

   @Override
   public final int getFlagMask() {
      return FLAG_MASK;
   }
}
