/*
 * Invoking calls node's F0 for kind 0, and for any other kind passes node to its N's f; both
 * return Unit.
 */
package layout.node

class ModifierLocalLambda(val node: m0.c_2, val kind: Int):kotlin.jvm.internal.Lambda<Any>(0),() -> Any {
    override operator fun invoke():Any {
        when(kind){
            0->{node.F0()}
            else->{
                val node = node
                (node.N as l0.c_2).f(node)
            }
        }
       return Unit
    }
}
