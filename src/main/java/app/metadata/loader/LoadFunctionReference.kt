/*
 * Stands for a function reference named loadFunction whose reported signature takes a ProtoBuf
 * Function and returns a SimpleFunctionDescriptor. Invoking it returns p1.e(p2) unchanged.
 */
package app.metadata.loader

import Y8.y_2
import kotlin.jvm.internal.h
import kotlin.jvm.internal.x_2
import q8.n_2
import q9.s_2
import app.tv.ui.f_2

object LoadFunctionReference : h(2),
    n_2<s_2,y_2,Any?>{
    override val name: String
        get(): String = "loadFunction"

    override fun getOwner(): f_2 = x_2.a.b(s_2::class.java)

    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p1: s_2, p2: y_2): Any? {
        return p1.e(p2)
    }
}
