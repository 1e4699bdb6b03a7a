package app.theme;

import z0.D_2;
import z0.q_2;
import z0.y_2;

public abstract class NavItemSets {
    public static final q_2 primaryItems;
    public static final q_2 secondaryItems;

    static {
        // The first item passes null and 14, while the others pass a y_2 value and 12.
        D_2[] items = {g0.c_2.c(2131296260, null, 14), g0.c_2.c(2131296257, y_2.H, 12),
                g0.c_2.c(2131296261, y_2.y, 12), g0.c_2.c(2131296258, y_2.J, 12), g0.c_2.c(2131296259, y_2.g, 12)};
        // Items are given to q_2 in this array order.
        primaryItems = new q_2(f8.n_2.W(items));
        D_2[] items2 = {g0.c_2.c(2131296256, y_2.x, 12)};
        secondaryItems = new q_2(f8.n_2.W(items2));
    }
}
