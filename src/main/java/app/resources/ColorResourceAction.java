/*
 * Zero-argument action on a widget remote-views factory. Kinds 0 and 1 return a fixed colour
 * resource, resolved through the factory's context, as a boxed Integer. Any other kind reports
 * that the widget's data changed.
 */
package app.resources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.utils.AppUtilsKt;

public final class ColorResourceAction implements Function0 {
    public final int kind;
    public final WidgetMultipleLastWatchedRemoteViewsFactory factory;

    public ColorResourceAction(WidgetMultipleLastWatchedRemoteViewsFactory factory, int i) {
        this.kind = i;
        this.factory = factory;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.factory.context.getColor(2131099809));
            case 1:
                return Integer.valueOf(this.factory.context.getColor(2131099810));
            default:
                WidgetMultipleLastWatchedRemoteViewsFactory widgetMultipleLastWatchedRemoteViewsFactory = this.factory;
                // The notification targets the factory's appWidgetId with a fixed view id, and the
                // action returns Unit.
                AppUtilsKt.notifyWidgetDataChanged(widgetMultipleLastWatchedRemoteViewsFactory.context, 2131361990, widgetMultipleLastWatchedRemoteViewsFactory.appWidgetId);
                return Unit.INSTANCE;
        }
    }
}
