/*
 * Routes drag-and-drop events through a tree of these nodes, where each node keeps in childTarget
 * the descendant currently under the drag. Entered, changed, exited and drop events are forwarded
 * down that chain of links. updateDragTarget moves the chain: it keeps the old child if that child
 * still contains the drag position, otherwise it searches with findTarget, sends exited and
 * entered as needed, and recurses into the chosen child. updateDragTarget must run before
 * forwarding so the chain matches the latest position; dispatchDragEnded and onReset clear the
 * chain.
 */
package app.compose.dragdrop

import S6.c_2
import android.view.DragEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import layout.node.f_2
import layout.node.l
import layout.node.m_2
import layout.node.q0_2
import layout.node.r0_2

class DragAndDropNode : Modifier.Node(), r0_2, l {
    /**
     * findTarget passes a node to its visitor only when that node's l() equals this key, so only
     * nodes sharing this key can become targets.
     */
    override fun l(): Any = DragAndDropTraverseKey

    // Points to the current descendant that has a drag-and-drop session in progress
    var childTarget: DragAndDropNode? = null

    /**
     * Clearing on reset keeps a reused node from forwarding events to a child from its earlier
     * use.
     */
    override fun onReset() {
        childTarget = null
    }

    /**
     * Returns false when detached; otherwise true if any child handed to the callback returned
     * true. The non-short-circuiting or makes every such child get the event even after one has
     * returned true.
     */
    public fun dispatchInterestedChildren(event: c_2): Boolean {
        if (!isAttached) return false

        var handled = false
        f_2.C(this) { child ->
            handled = handled or (child as DragAndDropNode).dispatchInterestedChildren(event)
            true
        }
        return handled
    }

    /**
     * Forwards the drop along the childTarget chain; with no current target the result is false.
     */
    public fun dispatchDrop(event: c_2): Boolean {
        return childTarget?.dispatchDrop(event) ?: false
    }

    public fun dispatchDragEnded(event: c_2) {
        if (!node.isAttached) return

        f_2.C(
            this,
        ) {
            (it as DragAndDropNode).dispatchDragEnded(event)
            true
        }
        // Cleared last so the next drag starts with no target and its first update dispatches
        // entered.
        childTarget = null
    }

    public fun dispatchDragEntered(event: c_2) {
        childTarget?.dispatchDragEntered(event)
    }

    public fun dispatchDragExited(event: c_2) {
        childTarget?.dispatchDragExited(event)
        // Cleared after the exit so a later update treats whatever target it finds next as newly
        // entered.
        childTarget = null
    }

    /**
     * Determines whether the drag is still over the same child target as before. If the target
     * changed, the previous target gets the "exited" dispatch and the new one the "entered" dispatch.
     */
    public fun updateDragTarget(event: c_2) {
        val previousChild = childTarget
        // Check whether the previous target still contains the position of the latest drag event
        var currentTarget: DragAndDropNode? = null
        if (previousChild != null) {
            // The position comes from the platform DragEvent carried in the event; findTarget
            // tests the same x and y.
            val dragEvent = event.b as DragEvent
            if (na.b_2.k(previousChild, Offset(dragEvent.x, dragEvent.y))) {
                currentTarget = previousChild
            }
        }

        // If we haven't found a target for the current location, select a new one
        if (currentTarget == null) {
            currentTarget = findTarget(event)
        }

        when {
            // Nothing was under the drag before: the new target gets entered, then recurses so its
            // own childTarget is set for the same position.
            currentTarget != null && previousChild == null -> {
                currentTarget.dispatchDragEntered(event)
                currentTarget.updateDragTarget(event)
            }

            // The drag has left every child, so only the old target gets exited, which also clears
            // its own chain.
            currentTarget == null && previousChild != null -> {
                previousChild.dispatchDragExited(event)
            }

            // Reached only when both are non-null and different, because the one-sided null cases
            // are matched above; e.g. moving from child A into sibling B gives A exited, then B
            // entered and updated.
            currentTarget != previousChild -> {
                // The target has changed: leave the old one and enter the new one
                previousChild?.dispatchDragExited(event)
                if (currentTarget != null) {
                    currentTarget.dispatchDragEntered(event)
                    currentTarget.updateDragTarget(event)
                }
            }

            else -> {
                currentTarget?.updateDragTarget(event)
            }
        }

        // And store the target for the next event
        childTarget = currentTarget
    }

    /**
     * Returns the first descendant with this node's key whose na.b_2.k check accepts the drag
     * position, or null when detached or when nothing matches.
     */
    private fun findTarget(event: c_2): DragAndDropNode? {
        val root = node
        val attached = root.isAttached
        if (!attached) return null

        var found: DragAndDropNode? = null
        val key = DragAndDropTraverseKey
        val visit: (r0_2) -> q0_2 = { child ->
            val dragEvent = event.b as DragEvent
            if (child is DragAndDropNode && na.b_2.k(child, Offset(dragEvent.x, dragEvent.y))) {
                // Recording the match and cancelling ends the whole walk, so the first match in
                // traversal order wins.
                found = child
                q0_2.CancelTraversal
            } else {
                q0_2.ContinueTraversal
            }
        }

        // Depth-first walk over the traversable descendants that share this node's key
        if (!attached) {
            throw IllegalStateException("visitSubtreeIf called on an unattached node")
        }
        val branches = I.d_2(arrayOfNulls<Modifier.Node>(16))
        val firstChild = root.child
        if (firstChild == null) {
            f_2.b(branches, root)
        } else {
            branches.b(firstChild)
        }
        outer@ while (branches.m()) {
            val branch = branches.p(branches.c - 1) as Modifier.Node
            // Branches whose aggregateChildKindSet lacks the 0x40000 bit are skipped without
            // scanning their node chain.
            if ((branch.aggregateChildKindSet and 0x40000) != 0) {
                var chainNode: Modifier.Node? = branch
                while (chainNode != null) {
                    if ((chainNode.kindSet and 0x40000) != 0) {
                        var current: Modifier.Node? = chainNode
                        var stack: I.d_2? = null
                        while (current != null) {
                            if (current is r0_2) {
                                val action = if (key == current.l()) {
                                    visit(current)
                                } else {
                                    q0_2.ContinueTraversal
                                }
                                if (action == q0_2.CancelTraversal) {
                                    break@outer
                                }
                                if (action == q0_2.SkipSubtreeAndContinueTraversal) {
                                    continue@outer
                                }
                            } else if ((current.kindSet and 0x40000) != 0 && current is m_2) {
                                // A delegating node is expanded: its delegates with the 0x40000
                                // bit in kindSet are scanned in its place.
                                var delegate: Modifier.Node? = current.O
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            // A single matching delegate became current directly
                                            // with no allocation; from the second match on,
                                            // current and each further delegate go onto a stack
                                            // created on first need.
                                            if (stack == null) {
                                                stack = I.d_2(arrayOfNulls<Modifier.Node>(16))
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    // With exactly one matching delegate, the loop runs again on
                                    // it without taking from the stack.
                                    continue
                                }
                            }
                            current = f_2.f(stack)
                        }
                    }
                    chainNode = chainNode.child
                }
            }
            f_2.b(branches, branch)
        }

        return found
    }

    /**
     * Forwards position changes along the childTarget chain; with no target nothing happens.
     */
    public fun dispatchDragChanged(event: c_2) {
        childTarget?.dispatchDragChanged(event)
    }
}
