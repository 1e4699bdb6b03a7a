/*
 * Holds the fully qualified name kotlin.internal.PlatformDependent as a shared FqName constant.
 */
package app.descriptor;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class Constants {
    public static final FqName PLATFORM_DEPENDENT =
            new FqName("kotlin.internal.PlatformDependent");
}
