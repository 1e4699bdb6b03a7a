/*
 * Drag callback that lets a view move only horizontally and fades it as it moves away from where
 * it was picked up. On release, it either sends the view back to its start or one full width to
 * the left or right. onViewCaptured records the pointer and the starting left edge, and
 * clampHorizontal, onViewPositionChanged and onViewReleased all measure from that edge.
 * onViewReleased clears the pointer so tryCaptureView will accept a new one. Drag state changes
 * pause or restore the timeout of the listener's bar.
 */
package ui.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.r0_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.channels.db.ViewDragUtils;

import java.util.WeakHashMap;

import listener.DismissListener;

import snackbar.TransientBar;

import timeout.TimeoutManager;

import views.ViewRegistry;

public final class SwipeDismissDragCallback extends ViewDragUtils {
    /**
     * Left edge of the view when it was captured. Clamping, fading and the dismiss decision all
     * measure from it.
     */
    public int initialLeft;
    public final SwipeDismissBehavior swipeBehavior;
    /**
     * -1 means no pointer is tracked. The field is set on capture and reset to -1 on release.
     */
    public int activePointerId;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        super(20);
        this.swipeBehavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    @Override
    public final int clampHorizontal(View view, int left) {
        boolean isRtl;
        int minLeft;
        int maxLeft;
        WeakHashMap weakHashMap = ViewRegistry.viewMap;
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        if (view.getLayoutDirection() == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        int swipeDirection = this.swipeBehavior.e;
        // With e at 0, the view may move one width toward the end side: right in LTR, left in RTL.
        // With e at 1 it moves the opposite way, and any other value allows one width either way.
        // For example, with initialLeft 0, width 300, e 0 and LTR, the range is 0..300, so a
        // requested left of -50 clamps to 0.
        if (swipeDirection != 0) {
            if (swipeDirection != 1) {
                minLeft = this.initialLeft - view.getWidth();
                maxLeft = this.initialLeft + view.getWidth();
            } else if (isRtl) {
                minLeft = this.initialLeft;
                maxLeft = view.getWidth() + minLeft;
            } else {
                minLeft = this.initialLeft - view.getWidth();
                maxLeft = this.initialLeft;
            }
        } else if (isRtl) {
            minLeft = this.initialLeft - view.getWidth();
            maxLeft = this.initialLeft;
        } else {
            minLeft = this.initialLeft;
            maxLeft = view.getWidth() + minLeft;
        }
        // Clamps left into [minLeft, maxLeft].
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampVertical(View view, int top) {
        // Returning the current top keeps vertical movement at zero.
        return view.getTop();
    }

    @Override
    public final int getHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.initialLeft = view.getLeft();
        // Only when there is a parent, d is set true just around
        // requestDisallowInterceptTouchEvent(true) and then reset. That call stops ancestors from
        // intercepting the rest of this gesture.
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
            swipeDismissBehavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.d = false;
        }
    }

    @Override
    public final void onDragStateChanged(int state) {
        // Without a listener, state changes are ignored. Otherwise states 1 and 2 pause the bar's
        // timeout, 0 restores it, and any other value does nothing.
        DismissListener listener = this.swipeBehavior.b;
        if (listener != null) {
            TransientBar bar = (TransientBar) listener.bar;
            if (state != 0) {
                if (state == 1 || state == 2) {
                    TimeoutManager.getInstance().pauseTimeout(bar.callback);
                }
                return;
            }
            TimeoutManager.getInstance().restoreTimeout(bar.callback);
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        // Opacity stays 1 up to f times the width from initialLeft, is 0 from g times the width,
        // and falls linearly in between. For example, with width 400, f 0.1 and g 0.6, the band is
        // 40..240, so a distance of 140 gives a fraction of 0.5 and an alpha of 0.5.
        float alphaStartDistance = width * swipeDismissBehavior.f;
        float alphaEndDistance = view.getWidth() * swipeDismissBehavior.g;
        float distance = Math.abs(left - this.initialLeft);
        if (distance <= alphaStartDistance) {
            view.setAlpha(1.0f);
            return;
        }
        if (distance >= alphaEndDistance) {
            view.setAlpha(0.0f);
            return;
        }
        float fraction = (distance - alphaStartDistance) / (alphaEndDistance - alphaStartDistance);
        float remaining = 1.0f - fraction;
        // The computed alpha is clamped into [0, 1] before it is applied.
        float max = Math.max(0.0f, remaining);
        view.setAlpha(Math.min(max, 1.0f));
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int targetLeft;
        boolean shouldDismiss;
        // Clearing the pointer lets tryCaptureView accept any pointer for the next drag.
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        // A nonzero horizontal velocity decides by direction. e 2 always dismisses; e 0 dismisses
        // a fling toward the end side (rightward in LTR, leftward in RTL); e 1 dismisses the
        // reverse; any other value never does.
        if (xVelocity != 0.0f) {
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = swipeDismissBehavior.e;
            if (swipeDirection == 2) {
                shouldDismiss = true;
            } else if (swipeDirection == 0) {
                shouldDismiss = isRtl ? xVelocity < 0.0f : xVelocity > 0.0f;
            } else if (swipeDirection == 1) {
                shouldDismiss = isRtl ? xVelocity > 0.0f : xVelocity < 0.0f;
            } else {
                shouldDismiss = false;
            }
        } else {
            // Without a fling, dismiss once the view was dragged at least half its width.
            shouldDismiss = Math.abs(view.getLeft() - this.initialLeft) >= Math.round(view.getWidth() * 0.5f);
        }
        // When not dismissing, the target is initialLeft. When dismissing, the target is one width
        // left if the fling was leftward or the view already sits left of its start, otherwise one
        // width right. For example, with width 300, no fling and the view dropped at
        // initialLeft-160: 160 is at least round(150), so it dismisses with target
        // initialLeft-300.
        if (!shouldDismiss) {
            targetLeft = this.initialLeft;
        } else if (xVelocity < 0.0f || view.getLeft() < this.initialLeft) {
            targetLeft = this.initialLeft - width;
        } else {
            targetLeft = this.initialLeft + width;
        }
        // If a.o accepts the target, an r0_2 built with the dismiss flag is posted to run on the
        // next animation frame. Otherwise a dismissal is reported straight to the listener, if
        // there is one.
        if (swipeDismissBehavior.a.o(targetLeft, view.getTop())) {
            r0_2 settleRunnable = new r0_2(swipeDismissBehavior, view, shouldDismiss);
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            view.postOnAnimation(settleRunnable);
        } else if (shouldDismiss) {
            DismissListener listener = swipeDismissBehavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        // A view can be captured only when no pointer is tracked or the same pointer returns. The
        // final answer comes from swipeBehavior.r.
        int activePointerId = this.activePointerId;
        if (activePointerId == -1 || activePointerId == pointerId) {
            return this.swipeBehavior.r(view);
        }
        return false;
    }
}
