/*
 * Declares lookups around a ClassDescriptor container: its items, children and subtypes, plus
 * items matched by a NameFilter in a given context.
 */
package app.descriptor;

import descriptors.ClassDescriptor;

import names.NameFilter;

import java.util.Collection;

public interface ItemSource {

    Collection getItems(ClassDescriptor container);

    Collection getChildren(ClassDescriptor container);

    Collection queryItems(NameFilter filter,
                          ClassDescriptor context);

    Collection getSubtypes(ClassDescriptor container);
}
