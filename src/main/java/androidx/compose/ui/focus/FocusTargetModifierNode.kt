package androidx.compose.ui.focus

import n1.i_2
import o1.a0_2
import o1.a1_2
import o1.b1_2
import o1.m0_2
import u0.f
import x0.e_2
import x0.m_2
import x0.n_2
import x0.o_2
import x0.v_2

class FocusTargetModifierNode : f.c_2(),
    a1_2,
    n1.f {
    var focusState: v_2 = v_2.Inactive

    override fun A(scope: i_2): Any? {
        // Walk up the layout tree and return the value of the nearest node that provides this
        // modifier local, falling back to its default value.
        require(this.a.K)
        // Both calls throw when this.a.K is false, so the walk never starts unless that flag is
        // set.
        check(this.a.K)
        var currentModifier: f.c_2? = this.a.d
        var currentNode: a0_2? = o1.i_2.e(this)
        while (currentNode != null) {
            // The node-level bits are tested first, so a node with no 0x20 bit is skipped without
            // visiting its modifiers.
            if ((currentNode.c0.e.c and 0x20) != 0) {
                while (currentModifier != null) {
                    if ((currentModifier.b and 0x20) != 0) {
                        // Only a provider whose q().f reports the key is read; other modifiers
                        // with the 0x20 bit are passed over.
                        if (currentModifier is n1.f &&
                            (currentModifier as n1.f).q().f(scope)
                        ) {
                            return (currentModifier as n1.f).q().h(scope)
                        }
                    }
                    currentModifier = currentModifier.d
                }
            }
            currentNode = currentNode.z()
            // Each step up restarts from the new node's c0.d; a null node or c0 ends the walk.
            currentModifier = if (currentNode != null && currentNode.c0 != null) {
                currentNode.c0?.d
            } else {
                null
            }
        }
        // No provider was found, so the scope's default factory supplies the value.
        return scope.a.invoke()
    }

    // Clears focus held by this target, or schedules focus events for a target that is not focused.
    override fun I() {
        when (focusState) {
            // A focused target does not change its own state here; it asks the focus owner to
            // clear focus.
            v_2.Active, v_2.Captured -> o1.i_2.f(this).focusOwner.l(true)
            v_2.ActiveParent -> {
                dispatchFocusEvents()
                // Events are scheduled first, then ActiveParent is reset; an Inactive target keeps
                // its state.
                focusState = v_2.Inactive
            }
            v_2.Inactive -> {
                dispatchFocusEvents()
            }
        }
    }

    /**
     * Re-reads the focus properties used by this focus target and clears focus if it can no
     * longer be focused.
     */
    fun refreshFocusProperties() {
        when (focusState) {
            // If we are active, refresh the focus properties as they may no longer be valid.
            v_2.Active, v_2.Captured -> {
                // This is assigned inside the b1_2.a block; reading it afterwards throws if the
                // block never ran.
                lateinit var focusProperties: m_2
                b1_2.a(this) { focusProperties = readFocusProperties() }

                // If the focus properties are no longer valid, clear focus.
                if (!focusProperties.a()) o1.i_2.f(this).focusOwner.l(true)
            }

            // ActiveParent is left as it is, even when the properties no longer allow focus.
            v_2.ActiveParent -> {}

            // If we are not active, don't do anything.
            v_2.Inactive -> {}
        }
    }

    override fun q(): android.support.v4.media.a_2 = n1.b_2.a

    /**
     * The ModifierNodeElement that creates and updates a [FocusTargetModifierNode].
     */
    internal object FocusTargetModifierElement :
        m0_2<FocusTargetModifierNode>() {

        override fun a() = FocusTargetModifierNode()

        /**
         * The node holds no element state, so the update returns it unchanged.
         */
        override fun c(node: FocusTargetModifierNode) = node

        /**
         * The element is a singleton, so identity equality and a constant hash make every use
         * compare equal.
         */
        override fun equals(other: Any?) = other === this

        override fun hashCode() = 1739042953
    }

    /**
     * Collects the focus properties set by the property modifiers above this target, stopping at
     * the next focus target.
     */
    fun readFocusProperties(): n_2 {
        val scope = n_2()
        check(this.a.K)
        var currentModifier: f.c_2? = this.a.d
        var currentNode: a0_2? = o1.i_2.e(this)
        while (currentNode != null) {
            if ((currentNode.c0.e.c and 0xc00) != 0) {
                while (currentModifier != null) {
                    val kindSet = currentModifier.b
                    if ((kindSet and 0xc00) != 0) {
                        // A modifier with bit 0x400 ends the search, so properties beyond it are
                        // never applied.
                        if ((kindSet and 0x400) != 0) return scope
                        // Any other modifier with these bits must be an o_2, or check throws.
                        check(currentModifier is o_2)
                        currentModifier.c(scope)
                    }
                    currentModifier = currentModifier.d
                }
            }
            currentNode = currentNode.z()
            currentModifier = if (currentNode != null && currentNode.c0 != null) {
                currentNode.c0?.d
            } else {
                null
            }
        }
        return scope
    }

    /**
     * Schedules focus events for the focus event modifiers above this target, skipping other
     * focus targets.
     */
    fun dispatchFocusEvents() {
        check(this.a.K)
        var currentModifier: f.c_2? = this.a.d
        var currentNode: a0_2? = o1.i_2.e(this)
        while (currentNode != null) {
            if ((currentNode.c0.e.c and 0x1400) != 0) {
                while (currentModifier != null) {
                    val kindSet = currentModifier.b
                    // Unlike readFocusProperties, modifiers with bit 0x400 are skipped without
                    // ending the walk.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0) {
                        check(currentModifier is e_2)
                        o1.i_2.f(this).focusOwner.g(currentModifier)
                    }
                    currentModifier = currentModifier.d
                }
            }
            currentNode = currentNode.z()
            currentModifier = if (currentNode != null && currentNode.c0 != null) {
                currentNode.c0?.d
            } else {
                null
            }
        }
    }

    /**
     * Brings changes made to the focus properties into effect and reports a changed focus state.
     */
    override fun y() {
        val previousFocusState = focusState
        refreshFocusProperties()
        // x0.f.b runs only when refreshing the properties changed the state.
        if (previousFocusState != focusState) x0.f.b(this)
    }
}
