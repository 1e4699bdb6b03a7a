/*
 * A fixed list of five integers, 6 to 18 in steps of 3.
 */
package app.compose;

import java.util.List;

public abstract class StepConstants {
    public static final List steps = kotlin.collections.CollectionsKt.listOf(new Integer[]{6, 9, 12, 15, 18});
}
