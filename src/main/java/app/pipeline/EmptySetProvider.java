/*
 * Singleton provider whose excluded, optional and required key sets are all the same shared empty
 * set, so callers see no keys of any kind.
 */
package app.pipeline;

import collect.EmptySets;

import java.util.Set;

public final class EmptySetProvider extends UnitComparison {
   public static final EmptySetProvider INSTANCE = new EmptySetProvider();

   @Override
   public final Set getExcludedKeys() {
      return EmptySets.EMPTY;
   }

   @Override
   public final Set getOptionalKeys() {
      return EmptySets.EMPTY;
   }

   @Override
   public final Set getRequiredKeys() {
      return EmptySets.EMPTY;
   }
}
