/*
 * Tests whether a class descriptor matches under a given visibility.
 */
package app.descriptor;

import channel.Visibility;

import descriptors.ClassDescriptor;

public interface Matcher2 {
    boolean matches(ClassDescriptor container, Visibility visibility);
}
