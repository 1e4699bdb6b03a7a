/*
 * Zero-argument click callback that calls the three-argument onItemClick with one of two argument
 * orders, picked by kind. The swimlane constructor sets 0 and passes type, asset and index. The
 * timeslot constructor sets 1 and passes timeslot, index and the card kept in asset.
 */
package app.swimlane2;

import no.midedex.api.models.card.Card;
import no.midedex.api.models.schedule.Timeslot;
import no.midedex.api.models.swimlane.SwimlaneAsset;
import no.midedex.api.models.swimlane.SwimlaneType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class AssetClickAction implements Function0 {
    /**
     * Any kind other than 0 takes the timeslot branch, which casts data to Timeslot and asset to
     * Card.
     */
    public final int kind;

    public AssetClickAction(Function3 onItemClick, Timeslot timeslot, int index, Card card) {
        kind = 1;
        this.onItemClick = onItemClick;
        data = timeslot;
        this.index = index;
        asset = card;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                onItemClick.invoke((SwimlaneType) data, asset, index);
                break;
            default:
                onItemClick.invoke((Timeslot) data, index, (Card) asset);
                break;
        }
        return Unit.INSTANCE;
    }

    public AssetClickAction(Function3 onItemClick,
                            SwimlaneType swimlaneType, SwimlaneAsset swimlaneAsset, int index) {
        this.kind = 0;
        this.onItemClick = onItemClick;
        this.data = swimlaneType;
        this.asset = swimlaneAsset;
        this.index = index;
    }

    public final SwimlaneAsset asset;
    public final Function3 onItemClick;
    public final int index;
    public final Object data;
}
