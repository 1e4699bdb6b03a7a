/*
 * Extends ItemProvider with query-based matching and paged item queries, plus accessors for
 * excluded, optional and required key sets; DEFAULT exposes the Placeholder singleton.
 */
package app.pipeline;

import java.util.Collection;
import java.util.Set;

import lookup.Paging;
import lookup.Sort;
import names.Query;

public interface ExtendedItemProvider extends ItemProvider {
   Placeholder DEFAULT = Placeholder.INSTANCE;

   Collection findMatches(Query query, Sort sort);

   Set getExcludedKeys();

   Set getOptionalKeys();

   Set getRequiredKeys();

   Collection queryItems(Query query, Paging paging);
}
