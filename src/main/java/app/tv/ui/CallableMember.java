/*
 * Describes a callable element: it can be invoked positionally or with a map of arguments, and
 * queried for its name, parameters, return type, visibility and modifier flags.
 */
package app.tv.ui;

import java.util.List;
import java.util.Map;

public interface CallableMember extends kotlin.reflect.KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    TypeHolder getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
