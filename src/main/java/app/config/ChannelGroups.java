/*
 * Builds, once at class load, an insertion-ordered set of six entries by passing each c_2 key
 * through b_2.j, plus a separate default entry from x_2.g.
 */
package app.config;

import O8.x_2;

import d9.b_2;
import d9.c_2;

import f8.q_2;

import java.util.LinkedHashSet;

public abstract class ChannelGroups {
    public static final LinkedHashSet channelSet;
    public static final b_2 defaultChannel;

    static {
        Iterable iterable = (Iterable) q_2.Y(new c_2[]{x_2.a, x_2.h, x_2.i, x_2.c, x_2.d, x_2.f});
        LinkedHashSet set = new LinkedHashSet<>();
        for (c_2 key : (Iterable<c_2>) iterable) {
            set.add(b_2.j(key));
        }
        channelSet = set;
        defaultChannel = b_2.j(x_2.g);
    }
}
