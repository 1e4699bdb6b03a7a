/*
 * Provides a MutableListIterator that works in one of two modes, chosen by the constructor. In
 * index mode, state.a holds the index of the element before the cursor, and every move reads
 * source by that index. In reversed mode, it drives a list iterator over reversed.a with next and
 * previous swapped, and maps indices through X. Each method branches on whether iterator is null,
 * so exactly one set of fields must be filled.
 */
package R

import R.H_2
import R.u_2
import f8.D_2

/**
 * List iterator with two modes: it either walks an [H_2] by an index held in [state],
 * refusing any change, or walks the list behind a [D_2] backwards.
 */
class ListIteratorWrapper : MutableListIterator<Any?> {
    /**
     * Holds a value only in reversed mode. Index mode is detected by this field being null.
     */
    val iterator: MutableListIterator<Any?>?
    val reversed: D_2?
    val state: kotlin.jvm.internal.u_2?
    val source: H_2?

    constructor(state: kotlin.jvm.internal.u_2, source: H_2) {
        this.state = state
        this.source = source
        iterator = null
        reversed = null
    }

    constructor(reversed: D_2, index: Int) {
        this.reversed = reversed
        // Starts the underlying iterator at the position m0 computes from reversed and the
        // requested index, not at index itself.
        this.iterator = reversed.a.listIterator(f8.p_2.m0(reversed, index))
        source = null
        state = null
    }


    override fun next(): Any? {
        return if (iterator == null) {
            // With state.a at -1, this moves to 0 and returns source.get(0). state.a then names
            // the element just passed.
            val index = state!!.a + 1
            u_2.a(index, source!!.d)
            state.a = index
            source.get(index)
        } else {
            iterator.previous()
        }
    }

    override fun hasNext(): Boolean {
        return if (iterator == null) {
            // With source.d at 3, there is a next element while state.a is at most 1.
            state!!.a < source!!.d - 1
        } else {
            iterator.hasPrevious()
        }
    }

    override fun nextIndex(): Int {
        return if (iterator == null) {
            state!!.a + 1
        } else {
            // The underlying previous index is mirrored through X, because this iterator's next
            // walks the underlying list backwards.
            iterator.previousIndex().let { f8.q_2.X(reversed!!) - it }
        }
    }

    override fun previous(): Any? {
        return if (iterator == null) {
            val index = state!!.a
            u_2.a(index, source!!.d)
            // The cursor steps back only after reading, so next followed by previous returns the
            // same element twice.
            state.a = index - 1
            source.get(index)
        } else {
            iterator.next()
        }
    }

    override fun hasPrevious(): Boolean {
        return if (iterator == null) {
            state!!.a >= 0
        } else {
            iterator.hasNext()
        }
    }

    override fun previousIndex(): Int {
        return if (iterator == null) {
            state!!.a
        } else {
            iterator.nextIndex().let { f8.q_2.X(reversed!!) - it }
        }
    }

    /** Throws an [IllegalStateException] in index mode; otherwise adds behind the cursor. */
    override fun add(element: Any?) {
        if (iterator == null) {
            error("Cannot modify a state list through an iterator")
        } else {
            iterator.add(element)
            // Stepping back makes the underlying next, which is this iterator's previous, return
            // the inserted element. A following call to this next still yields what it would have
            // yielded before the add.
            iterator.previous()
        }
    }

    /** Throws an [IllegalStateException] in index mode. */
    override fun remove() {
        if (iterator == null) {
            error("Cannot modify a state list through an iterator")
        } else {
            iterator.remove()
        }
    }

    /** Throws an [IllegalStateException] in index mode. */
    override fun set(element: Any?) {
        if (iterator == null) {
            error("Cannot modify a state list through an iterator")
        } else {
            iterator.set(element)
        }
    }
}
