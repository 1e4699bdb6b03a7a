/*
 * Builds twelve static p_2 values once, when the class loads, and hands them to a caller-supplied
 * h registry. Each value comes from q_2.f or q_2.h, given a first argument, a number from 150 to
 * 153, a J_2 kind and a Java class. Each field must be registered before whatever reads through
 * that registry needs it, so callers run registerExtensions first.
 */
package app.messages;

import Y8.C_2;
import Y8.G_2;
import Y8.Q_2;
import Y8.W_2;
import Y8.Z_2;
import Y8.d_2;
import Y8.g_2;
import Y8.j_2;
import Y8.l;
import Y8.t_2;
import Y8.y_2;

import e9.J_2;
import e9.h;
import e9.p_2;
import e9.q_2;

public abstract class MessageExtensions {
    public static final p_2 tagExtension;
    public static final p_2 nameExtension;
    public static final p_2 valueExtension;
    public static final p_2 sizeExtension;
    public static final p_2 enumExtension;
    public static final p_2 programExtension;
    public static final p_2 titleExtension;
    public static final p_2 intExtension;
    public static final p_2 messageExtension;
    public static final p_2 rateExtension;
    public static final p_2 sourceExtension;
    public static final p_2 channelExtension;

    public static final void registerExtensions(h registry) {
        // The order here is not the declaration order, but each of the twelve fields is passed to
        // registry.a once.
        registry.a(intExtension);
        registry.a(messageExtension);
        registry.a(rateExtension);
        registry.a(tagExtension);
        registry.a(nameExtension);
        registry.a(valueExtension);
        registry.a(sizeExtension);
        registry.a(enumExtension);
        registry.a(channelExtension);
        registry.a(programExtension);
        registry.a(sourceExtension);
        registry.a(titleExtension);
    }

    static {
        // Only intExtension and enumExtension go through q_2.h, which takes two extra leading
        // arguments: here 0 and null, with J_2.INT32 and Integer.class.
        intExtension = q_2.h(C_2.K, 0, null, 151, J_2.INT32, Integer.class);
        messageExtension = q_2.f(j_2.j0, g_2.x, 150, J_2.MESSAGE, g_2.class);
        rateExtension = q_2.f(l.H, g_2.x, 150, J_2.MESSAGE, g_2.class);
        tagExtension = q_2.f(y_2.U, g_2.x, 150, J_2.MESSAGE, g_2.class);
        // nameExtension, valueExtension, sizeExtension and enumExtension share G_2.U but take the
        // distinct numbers 150, 152, 153 and 151. Elsewhere 150 repeats only across different
        // first arguments, so keep that pairing unique when adding one.
        nameExtension = q_2.f(G_2.U, g_2.x, 150, J_2.MESSAGE, g_2.class);
        valueExtension = q_2.f(G_2.U, g_2.x, 152, J_2.MESSAGE, g_2.class);
        sizeExtension = q_2.f(G_2.U, g_2.x, 153, J_2.MESSAGE, g_2.class);
        // Unlike the other G_2.U entries, this one uses d_2.P for both middle arguments and
        // d_2.class instead of g_2.class.
        enumExtension = q_2.h(G_2.U, d_2.P, d_2.P, 151, J_2.MESSAGE, d_2.class);
        channelExtension = q_2.f(t_2.x, g_2.x, 150, J_2.MESSAGE, g_2.class);
        programExtension = q_2.f(Z_2.L, g_2.x, 150, J_2.MESSAGE, g_2.class);
        sourceExtension = q_2.f(Q_2.T, g_2.x, 150, J_2.MESSAGE, g_2.class);
        titleExtension = q_2.f(W_2.M, g_2.x, 150, J_2.MESSAGE, g_2.class);
    }
}
