/*
 * Builds the argument that pairs deprecationMessageName with the fixed text "Deprecated in Java".
 */
package annotations

import f8.C_2

import i9.x_2

val DeprecatedInJavaLambda: () -> kotlin.Any = {
    C_2.g0(
        e8.j_2(
            AnnotationArgumentNames.deprecationMessageName,
            x_2("Deprecated in Java"),
        ),
    )
}
