/*
 * Provides composable content as a three-argument function object, and id picks the body. Id 0
 * builds a test-tagged column whose bottom padding comes from padding.a(), then emits a medium
 * spacer followed by the wrapped content. Any other id only invokes the content. In both branches
 * the third argument carries change flags, and when the masked flags match a fixed value and
 * composer.z() returns true, composer.N() runs instead of the body.
 */
package onboarding

import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.X_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.a_2
import androidx.compose.ui.i_2
import components.Spacers
import helpers.ComposeHelpers
import layout.Materializers
import node.NodeSetters
import semantics.TestTags
import app.compose.SpacingSize
import ui.ComposableContent

/**
 * The id is fixed at construction, so an instance always runs the same branch, and content is
 * invoked from whichever branch that is.
 */
class DialogContentLambda(val content: ComposableContent, val id: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (id) {
            0 -> {
                val padding = o as X_2
                val composer = o1 as o_2
                val changed = (o2 as Number).toInt()
                // When changed and 6 is 0, no flags for padding were passed, so
                // composer.f(padding) decides them: 4 if it returns true, otherwise 2. For
                // example, changed 0 with f returning false gives dirty 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed
                // Mask 0x13 keeps the bits 16, 2 and 1, so only a dirty value of 18 with z()
                // returning true reaches N(). Dirty values of 2 or 4 always run the body.
                if ((dirty and 0x13) == 18 && composer.z()) {
                    composer.N()
                } else {
                    // Column with the bottom padding: a medium spacer followed by the dialog content
                    val modifier = TestTags.testTag(N_2.v(i_2.a, 0.0f, 0.0f, 0.0f, padding.a(), 7), "TEST_TAG_DIALOG_CONTENT")
                    composer.T(-483455358)
                    val measurePolicy = s_2.a(g_2.c, a_2.L, composer)
                    composer.T(-1323940314)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val nodeFactory = NodeSetters.nodeFactory
                    val materializer = Materializers.materializerOf(modifier)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.f0()
                    }
                    d_2.R(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    d_2.R(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.O_3 || composer.I() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.startContent(0, materializer, A0_2(composer), composer, 2058660585)
                    Spacers.spacer(SpacingSize.Medium, composer, 6)
                    content.invoke(composer, 0)
                    composer.q(false)
                    composer.q(true)
                    composer.q(false)
                    composer.q(false)
                }
                return Unit
            }
            else -> {
                // Badge content of a BadgedBox
                val composer = o1 as o_2
                val changed = (o2 as Number).toInt()
                // Mask 0x11 keeps the bits 16 and 1. For example, changed 16 with z() returning
                // true calls N(), while changed 0 or 17 invokes content.
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.N()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }
        }
    }
}
