/*
 * Click action that passes a swimlane's type, one asset and a stored index to a three-argument
 * callback, then returns Unit.
 */
package app.swimlane;

import no.midedex.api.models.swimlane.Swimlane;
import no.midedex.api.models.swimlane.SwimlaneAsset;
import no.midedex.api.models.swimlane.SwimlaneType;

public final class SwimlaneAssetAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final kotlin.jvm.functions.Function3 onAssetClick;

    public final Swimlane swimlane;

    public final SwimlaneAsset asset;

    public final int index;

    public SwimlaneAssetAction(kotlin.jvm.functions.Function3 onAssetClick, Swimlane swimlane, SwimlaneAsset asset, int index, int variant) {
        super();
        this.variant = variant;
        this.onAssetClick = onAssetClick;
        this.swimlane = swimlane;
        this.asset = asset;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Variant 0 and every other value run identical steps, so the result does not depend on
        // variant.
        switch (this.variant) {
            case 0: {
                // The type is read from the swimlane when the action runs, so each click uses
                // whatever getType returns at that moment.
                SwimlaneType type = this.swimlane.getType();
                this.onAssetClick.invoke(type, this.asset, this.index);
                return kotlin.Unit.INSTANCE;
            }
            
        }
        SwimlaneType type = this.swimlane.getType();
        this.onAssetClick.invoke(type, this.asset, this.index);
        return kotlin.Unit.INSTANCE;
    }
}
