package ripple;

import android.content.Context;
import android.view.ViewGroup;

import app.tv.compose.FocusGroup;

import java.util.ArrayList;

/**
 * The container layout for the ripple  views.
 */
public final class RippleIndicatorContainer extends ViewGroup
{
    /** max number of ripples that could be displayed at the same time*/
    public final int maxItems;

    /** list of the ripple views */
    public final ArrayList<RippleIndicator> items;

    /** list of all the cached ripples */
    public final ArrayList<RippleIndicator> allItems;

    public final FocusGroup recycler;

    /** total number for all the cached ripples */
    public int count;




    public RippleIndicatorContainer(Context context)
    {
        super(context);
        maxItems = 5;
        items = new ArrayList<>();
        allItems = new ArrayList<>();
        recycler = new FocusGroup(2);

        // Children may draw outside this container, which always measures itself as 0x0.
        setClipChildren(false);

        // Starts with a single indicator, added to both lists and counted once. maxItems is fixed
        // at 5.
        RippleIndicator indicator = new RippleIndicator(context);

        addView(indicator);

        items.add(indicator);
        allItems.add(indicator);
        count++;
        setTag(2131362186, Boolean.TRUE);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // NOOP
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // A zero size together with the empty onLayout means the container takes no layout space.
        setMeasuredDimension(0, 0);
    }
}
