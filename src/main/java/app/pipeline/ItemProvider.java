package app.pipeline;

import descriptors.Node;

import functions.Consumer;

import java.util.Collection;

import lookup.Sort;
import names.Query;

/**
 * Source of items and of the nodes built for queries.
 */
public interface ItemProvider {
   Collection collectItems(FlagConstants flags, Consumer consumer);

   Node createNode(Query query, Sort sort);
}
