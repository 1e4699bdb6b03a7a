/*
 * Key made of a tag, an index and flags, in which a negative index on either side acts as a
 * wildcard during equality.
 */
package app.volume;

import android.text.TextUtils;

import java.util.Objects;

public class TaggedIndexKey {
    public final String tag;
    public final int index;
    public final int flags;

    public TaggedIndexKey(String tag, int index, int flags) {
        this.tag = tag;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaggedIndexKey)) {
            return false;
        }
        TaggedIndexKey taggedIndexKey = (TaggedIndexKey) obj;
        // A negative index on either side means the index is ignored
        if (this.index < 0 || taggedIndexKey.index < 0) {
            // TextUtils.equals treats two null tags as equal. For example, (a, -1, 2) equals (a,
            // 7, 2), but (a, 3, 2) does not equal (a, 7, 2).
            return TextUtils.equals(this.tag, taggedIndexKey.tag) && this.flags == taggedIndexKey.flags;
        }
        if (!TextUtils.equals(this.tag, taggedIndexKey.tag) || this.index != taggedIndexKey.index || this.flags != taggedIndexKey.flags) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The index is left out of the hash so that wildcard-equal keys hash alike.
        return Objects.hash(new Object[]{this.tag, Integer.valueOf(this.flags)});
    }
}
