/*
 * Serializes a value with the given adapter into a buffer, then returns the buffer's content as a
 * J_2 body tagged with the JSON UTF-8 media type.
 */
package app.network.json

import M7.l
import M7.s_2
import Sc.J_2
import Sc.j_2
import player.a0_2
import ec.y_2
import app.io.i_2

class JsonRequestBodyConverter(val adapter: l) : j_2 {

    override fun a(value: Any?): Any {
        val buffer = i_2()
        adapter.toJson(s_2(buffer), value)
        val content = buffer.p(buffer.b)
        return J_2(JSON_MEDIA_TYPE, content)
    }

    companion object {
        val JSON_MEDIA_TYPE: y_2 = a0_2.x("application/json; charset=UTF-8")
    }
}
