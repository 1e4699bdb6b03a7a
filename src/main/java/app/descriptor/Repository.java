/*
 * Looks up class descriptors: lists entries by fully qualified name, checks for an entry passing a
 * name filter, and resolves a class reference.
 */
package app.descriptor;

import descriptors.ClassDescriptor;

import names.ClassReference;
import names.FqName;
import names.NameFilter;

import java.util.Collection;

public interface Repository {
    Collection listByName(FqName fq);
    boolean hasEntry(FqName fq,
                     NameFilter filter);
    ClassDescriptor resolveId(ClassReference id);
}
