/*
 * Base for Callable2 implementations that wrap a reflected Member. The constructor builds the
 * member, return type, optional class and parameter type list once, and the getters return those
 * stored values. Subclasses supply call. invokeWithArgs passes the argument array to
 * UiHelpers.checkArgumentCount. checkInstance rejects receivers that are null or not instances of
 * the member's declaring class.
 */
package app.injection;

import androidx.compose.runtime.R0_2;

import app.injection2.UiHelpers;
import collections.ArrayUtils;
import collections.ArrayUtils2;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class CallableMember implements Callable2 {
    public final Member member;
    public final Type returnType;
    /**
     * May be null, and the constructor builds parameterTypes along a different branch depending on
     * whether it is.
     */
    public final Class declaringClass;
    public final List parameterTypes;

    public CallableMember(Member member, Type type, Class cls, Type[] typeArr) {
        this.member = member;
        this.returnType = type;
        this.declaringClass = cls;
        List list;
        // With a class given, it comes first in the parameter types
        if (cls != null) {
            R0_2 spread = new R0_2(2);
            spread.a(cls);
            spread.e(typeArr);
            // The collected values are copied into a Type array of exactly values.size() entries
            // before ArrayUtils2.listOf builds the final list.
            ArrayList values = spread.a;
            list = ArrayUtils2.listOf(values.toArray(new Type[values.size()]));
        } else {
            // With no class, parameterTypes comes from typeArr alone through ArrayUtils.toList.
            list = ArrayUtils.toList(typeArr);
        }
        this.parameterTypes = list;
    }

    @Override 
    public final List getParameterTypes() {
        return this.parameterTypes;
    }

    @Override 
    public final Member getMember() {
        return this.member;
    }

    /**
     * Not final, so subclasses may extend it. The base version only hands this callable and the
     * arguments to UiHelpers.checkArgumentCount.
     */
    public void invokeWithArgs(Object[] objArr) {
        UiHelpers.checkArgumentCount(this, objArr);
    }

    public final void checkInstance(Object obj) {
        // The check uses member.getDeclaringClass(), not the declaringClass field. For example, a
        // String receiver for a member declared on Integer fails isInstance and throws, and null
        // throws before isInstance is reached.
        if (obj == null || !this.member.getDeclaringClass().isInstance(obj)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }

    @Override 
    public final Type getReturnType() {
        return this.returnType;
    }
}
