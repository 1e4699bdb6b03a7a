/*
 * Immutable trio of player icon sizes: icon wrapper, icon and loading icon. Values are stored as
 * given and compared in that order through DpFormat.isEqual. They are hashed by chaining the same
 * order through HashUtils.combine and printed with DpFormat.format.
 */
package app.tv.layout;

import app.density.DpFormat;
import app.common.hash.HashUtils;

public final class PlayerSetup {
    public final float iconWrapper;
    public final float iconSize;
    public final float loadingIconSize;

    /**
     * No checks are made, so iconSize may equal or exceed iconWrapper; PlayerSetups.medium and
     * large pass the same value for both.
     */
    public PlayerSetup(float iconWrapper, float iconSize, float loadingIconSize) {
        this.iconWrapper = iconWrapper;
        this.iconSize = iconSize;
        this.loadingIconSize = loadingIconSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerSetup)) {
            return false;
        }
        PlayerSetup other = (PlayerSetup) obj;
        float f = other.iconWrapper;
        if (!DpFormat.isEqual(this.iconWrapper, f)) {
            return false;
        }
        if (!DpFormat.isEqual(iconSize, other.iconSize)) {
            return false;
        }
        if (!DpFormat.isEqual(loadingIconSize, other.loadingIconSize)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // iconWrapper's hash times 31 seeds the chain, iconSize is combined next, and
        // loadingIconSize's hash is added last.
        int result = Float.hashCode(this.iconWrapper);
        int i = result * 31;
        float f = iconSize;
        int result2 = HashUtils.combine(f, i, 31);
        return Float.hashCode(loadingIconSize) + result2;
    }

    @Override
    public final String toString() {
        String formatExact = DpFormat.format(iconWrapper);
        String formatExact2 = DpFormat.format(iconSize);
        String formatExact3 = DpFormat.format(loadingIconSize);
        return "PlayerSetup(iconWrapper=" + formatExact + ", iconSize=" + formatExact2 + ", loadingIconSize=" + formatExact3 + ")";
    }
}
