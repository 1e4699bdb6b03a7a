package app.sessions

import kotlin.jvm.internal.q_2
import kotlin.jvm.internal.x_2
import app.tv.ui.v

internal object SessionsProperties {
    /** Property references of the delegated properties owned by this holder. */
    @JvmField
    val delegatedProperties: Array<v> =
        arrayOf<v>(x_2.a.g(q_2(SessionsProperties::class.java)))
}
