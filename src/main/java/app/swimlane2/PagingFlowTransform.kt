package app.swimlane2

import J9.z_2
import androidx.compose.runtime.p0_2
import androidx.paging.D0_2
import androidx.paging.I_2
import androidx.paging.J_2
import androidx.paging.K_2
import androidx.paging.PagingData
import app.cache.entries.EpgGridProgram
import kotlinx.coroutines.flow.FlowCollector
import q1.O_2
import q1.Q_2
import q1.Y_2
import q1.a0_2
import kotlin.math.roundToInt

// One collector shared by several flow transforms; [id] selects the transform applied before emitting.
class PagingFlowTransform(val delegate: FlowCollector<Any?>, val id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                // The page stream is rewrapped so each card passes through CardToAssetMapper,
                // while the other PagingData fields are carried over.
                val paging = value as PagingData<*>
                delegate.emit(
                    PagingData(z_2(paging.a, CardToAssetMapper(), 3), paging.b, paging.c, D0_2.b)
                )
            }
            // Null values are dropped rather than forwarded.
            1 -> if (value != null) delegate.emit(value)
            2 -> {
                val size = (value as X.f_2).a_3
                var resolved: V3.h? = null
                if (size == X.f_2.c) {
                    resolved = V3.h.c
                } else if (X.f_2.d(size) >= 0.5 && X.f_2.b(size) >= 0.5) {
                    val width = X.f_2.d(size)
                    // An infinite or NaN width becomes V3.b_2.e instead of a rounded pixel value,
                    // and height is handled the same way.
                    val widthDimension = if (!width.isInfinite() && !width.isNaN()) V3.a_2(X.f_2.d(size).roundToInt()) else V3.b_2.e
                    val height = X.f_2.b(size)
                    val heightDimension = if (!height.isInfinite() && !height.isNaN()) V3.a_2(X.f_2.b(size).roundToInt()) else V3.b_2.e
                    resolved = V3.h(widthDimension, heightDimension)
                }
                if (resolved != null) delegate.emit(resolved)
            }

            3 -> {
                val constraints = (value as H0.a_2).a
                var resolved: V3.h? = null
                // Constraints with a zero width or height emit nothing.
                if (H0.a_2.h(constraints) != 0 && H0.a_2.g(constraints) != 0) {
                    val widthDimension = if (H0.a_2.d(constraints)) V3.a_2(H0.a_2.h(constraints)) else V3.b_2.e
                    val heightDimension = if (H0.a_2.c(constraints)) V3.a_2(H0.a_2.g(constraints)) else V3.b_2.e
                    resolved = V3.h(widthDimension, heightDimension)
                }
                if (resolved != null) delegate.emit(resolved)
            }
            4 -> delegate.emit(value as EpgGridProgram)
            5 -> {
                val multicasted = value as K_2
                val source = multicasted.b.r as B3.h
                val flow = J9.q_2(J9.s_2(I_2(multicasted, null), source), J_2(multicasted, null, 0))
                val parent = multicasted.a
                delegate.emit(PagingData(flow, parent.b, parent.c, p0_2(multicasted, 3)))
            }
            6 -> {
                val second = (value as e8.j_2).b
                if (second != null) delegate.emit(second)
            }
            // Both null and empty strings emit false.
            7 -> delegate.emit(!(value as String?).isNullOrEmpty())
            8 -> delegate.emit(value != null)
            else -> when (val value2 = value as Y_2) {
                is Q_2 -> throw value2.b
                is q1.c_2 -> delegate.emit(value2.b)
                is O_2, is a0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
