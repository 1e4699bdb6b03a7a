/*
 * Layout listener that ignores every layout change notification.
 */
package layout;

public final class NoOpListener implements LayoutListener {
    @Override
    public final void onLayoutChanged() {
    }
}
