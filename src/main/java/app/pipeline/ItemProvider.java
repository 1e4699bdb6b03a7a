/*
 * Contract to collect items for given flags through a consumer function, and to build a node from
 * a query and sort.
 */
package app.pipeline;

import descriptors.Node;

import kotlin.jvm.functions.Function1;

import java.util.Collection;

import lookup.Sort;
import names.Query;

public interface ItemProvider {
   Collection collectItems(FlagConstants flags, Function1 consumer);

   Node createNode(Query query, Sort sort);
}
