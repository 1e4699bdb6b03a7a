/*
 * Reflective callable contract: parameter types, the underlying Member, the return type, and call,
 * which may throw the reflection exceptions it declares.
 */
package app.injection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface Callable2 {
    List getParameterTypes();
    Member getMember();
    Type getReturnType();
    Object call(Object[] objArr) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
