/*
 * Compose lambda that replays a UiHelpers.TitledSection call with the stored index, count and
 * content callback when it is invoked with a composer.
 */
package app.swimlane;

import player.UiHelpers;

public final class SwimlaneRowContent2 implements q8.n_2 {
    public final int index;

    public final int count;

    public final q8.a_2 content;

    public final int changed;

    public SwimlaneRowContent2(int index, int count, q8.a_2 content, int changed) {

        this.index = index;
        this.count = count;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Object composer = composerObject;
        ((Integer)changedObject).getClass();
        int n = this.count;
        q8.a_2 actionCallback = this.content;
        int n2 = this.changed;
        // The stored change mask is ORed with 1 before d_2.V, so 0 becomes 1 and 1 stays 1.
        UiHelpers.TitledSection(this.index, n, actionCallback, (androidx.compose.runtime.o_2)composer, androidx.compose.runtime.d_2.V(n2 | 1));
        return e8.r_2.a;
    }
}
