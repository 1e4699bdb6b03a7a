/*
 * Cancels a scheduled action: a() removes any pending posts of the stored action from view.handler
 * through removeCallbacks.
 */
package app.crash;

import G9.M_2;
import G9.y0_2;

public final class DelayedRemoval implements M_2 {

    public DelayedRemoval(ViewHost view, y0_2 action) {
        this.view = view;
        this.action = action;
    }



    @Override
    public final void a() {
        view.handler.removeCallbacks(action);
    }

    public final y0_2 action;
    public final ViewHost view;
}
