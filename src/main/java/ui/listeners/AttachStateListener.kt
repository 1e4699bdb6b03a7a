/*
 * Reacts to a view being attached to or detached from a window, and the kind decides what target
 * is and what is done with it. Kinds 0 and 4 register accessibility listeners on attach and remove
 * them on detach, so those registrations last only while the view is attached. Kinds 1, 2, 3 and
 * the fallback kind remove this listener from the view once they have acted, which makes them
 * one-shot. Kind 5 releases its host on detach unless one of its ancestors is flagged.
 */
package ui.listeners

import accessibility.TouchExplorationWrapper
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import compat.ContentCaptureApi29
import compat.ContentCaptureApi30
import menu.GlobalLayoutWatcher
import menu.LayoutWatcher
import no.midedex.app.R
import platform.AccessibilityState
import platform.ViewHost
import sequences.SequenceBuilders
import session.ResourceRef
import task.CancellableJob
import viewcompat.ParentStep
import viewcompat.ViewAttachCompat

class AttachStateListener(val target: Any, val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (this@AttachStateListener.kind){
            0 -> {
                val host = this@AttachStateListener.target as AccessibilityHost
                // All three checks must pass before anything is registered: a listener to wrap, a
                // manager to register it with, and a host that is still attached.
                if (host.touchExplorationListener != null) {
                    val manager = host.accessibilityManager
                    if (manager != null) {
                        if (host.isAttachedToWindow) {
                            val listener = host.touchExplorationListener
                            manager.addTouchExplorationStateChangeListener(TouchExplorationWrapper(listener))
                        }
                    }
                }
            }
            1 -> {
                val view = this@AttachStateListener.target as View
                // The listener removes itself before calling onAttached, so later attaches do not
                // run it again.
                view.removeOnAttachStateChangeListener(this)
                ViewAttachCompat.onAttached(view)
            }
            2 -> {}
            3 -> {}
            4 -> {
                val schedule = this@AttachStateListener.target as AccessibilityState
                val manager: AccessibilityManager = schedule.accessibilityManager
                manager.addAccessibilityStateChangeListener(schedule.stateListener)
                manager.addTouchExplorationStateChangeListener(schedule.touchListener)
                // From API 30 ContentCaptureApi30.setMode is called with 1 before the session is
                // read. Below API 29 no session is kept, and a null result from getSession also
                // leaves captureSession null.
                if (Build.VERSION.SDK_INT >= 30) ContentCaptureApi30.setMode(v, 1)
                schedule.captureSession = if (Build.VERSION.SDK_INT < 29) null else ContentCaptureApi29.getSession(v)?.let { ResourceRef(it, v) }
            }
            else -> {}
        }

    }

    override fun onViewDetachedFromWindow(v: View) {
        when (this@AttachStateListener.kind) {
            0 -> {
                val host = this@AttachStateListener.target as AccessibilityHost
                val proxy = host.touchExplorationListener
                if (proxy != null) {
                    host.accessibilityManager?.removeTouchExplorationStateChangeListener(TouchExplorationWrapper(proxy))
                }
            }
            1 -> {}
            2 -> {
                val view = this@AttachStateListener.target as GlobalLayoutWatcher
                val viewTreeObserver = view.treeObserver
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when it is used, so a
                    // stale observer is swapped for the view's current one before the layout
                    // listener is removed. If no observer was stored, only this listener is
                    // unregistered.
                    if (!viewTreeObserver.isAlive) {
                        view.treeObserver = v.viewTreeObserver
                    }
                    view.treeObserver.removeGlobalOnLayoutListener(view.layoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            3 -> {
                val view = this@AttachStateListener.target as LayoutWatcher
                val viewTreeObserver = view.treeObserver
                if (viewTreeObserver != null) {
                    // This is the same dead-observer swap as in kind 2, applied to a
                    // LayoutWatcher.
                    if (!viewTreeObserver.isAlive) {
                        view.treeObserver = v.viewTreeObserver
                    }
                    view.treeObserver.removeGlobalOnLayoutListener(view.layoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            4 -> {
                val state = this@AttachStateListener.target as AccessibilityState
                // Pending callbacks are dropped first so none runs after detach; captureSession is
                // cleared only after both manager listeners are removed.
                state.callbackHost.removeCallbacks(state.pendingCallback)
                val manager: AccessibilityManager = state.accessibilityManager
                manager.removeAccessibilityStateChangeListener(state.stateListener)
                manager.removeTouchExplorationStateChangeListener(state.touchListener)
                state.captureSession = null
            }
            5 -> {
                val host = this@AttachStateListener.target as ViewHost
                // Skip the release when any ancestor view carries the flag tag.
                var ancestor = false
                for (parent in SequenceBuilders.generate(host.parent, ParentStep.instance)) {
                    if (parent !is View) continue
                    // A missing tag, or one that is not a Boolean, counts as false. Only a tag of
                    // true on a View stops the walk, and parents that are not Views are passed
                    // over.
                    if (parent.getTag(R.id.bottomsheet_action_expand_halfexpanded) as? Boolean ?: false) {
                        ancestor = true
                        break
                    }
                }
                if (!ancestor) {
                    host.release()
                }
            }
            else -> {
                // The listener unregisters before cancelling the job with no cause, so a later
                // detach cannot cancel it again through this listener.
                v.removeOnAttachStateChangeListener(this)
                val host = this@AttachStateListener.target as CancellableJob
                host.cancel(null)
            }
        }
    }

    private fun onViewHidden(v: View) {

    }

    private fun onViewShown(v: View) {

    }

    private fun onViewReady(v: View) {

    }

    private fun onDetachChanged(v: View) {

    }

    private fun onAttachChanged(v: View) {

    }


}
