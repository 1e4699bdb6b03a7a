package annotations

import C8.o_2

import F8.C_2

import I8.T_2

import kotlin.reflect.jvm.internal.impl.types.x_2

// Type of the targetArgumentName parameter of the o_2.t annotation class, or an error type when it is not found
val ModuleAnnotationTypeLambda: (C_2) -> x_2 = { module: C_2 ->
    val parameter = b6.b_2.u(
        AnnotationArgumentNames.targetArgumentName,
        module.r().i(
            o_2.t,
        ),
    )
    val type = if (parameter != null) (parameter as T_2).getType() else null
    type ?: v9.k.c(v9.j_2.UNMAPPED_ANNOTATION_TARGET_TYPE)
}
