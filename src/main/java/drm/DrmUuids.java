/*
 * Groups fixed DRM system identifiers as UUID constants, each built from its most and least
 * significant 64-bit halves.
 */
package drm;

import java.util.UUID;

/**
 * DRM Identifiers : UUIDs
 */
public abstract class DrmUuids
{
    static final UUID PlayReady    = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
    static final UUID ClearKey     = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
    static final UUID CommonPssh   = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);

    /**
     * Only this constant is public; the other three are visible within the drm package only.
     */
    public static final UUID WIDEVINE    = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
}
