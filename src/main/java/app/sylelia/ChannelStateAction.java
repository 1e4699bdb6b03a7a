/*
 * Wraps one state holder and performs a fixed action on it when e is called, with kind choosing
 * among cases 0 to 23 and a default. Most kinds write true or false, or flip a Boolean, and return
 * e8.r_2.a; the rest read the state and derive a value: the channel or channel details of a
 * successful request, the non-external channels of a successful channel list, the selected
 * subtitle, audio or video track id, or one of two resource numbers. Each kind casts the state's
 * value without checking, so the holder must contain the type that kind expects.
 */
package app.sylelia;

import java.util.ArrayList;
import java.util.List;

import channels.ChannelDetails;
import no.midedex.api.RequestStatus;
import no.midedex.api.models.epg.TVChannel;
import no.midedex.api.models.epg.TVChannelShallow;
import player.Audio;
import player.Subtitle;
import player.VideoTrack;

public final class ChannelStateAction implements q8.a_2 {
    /**
     * Selects the branch in e; any value outside 0 to 23 falls to the default, which writes false.
     */
    public final int kind;

    /**
     * Read or written by every branch; its value is a Boolean for the setters and toggles, a
     * request status for kinds 4, 5 and 9, and a list for kinds 10, 11 and 15.
     */
    public final androidx.compose.runtime.Y_2 state;

    public ChannelStateAction(int kind, androidx.compose.runtime.Y_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object e() {
        TVChannel channel;
        ChannelDetails details;
        switch (kind) {
            case 0:
                this.state.setValue(false);
                return e8.r_2.a;
            case 1:
                this.state.setValue(true);
                return e8.r_2.a;
            case 2:
                this.state.setValue(true);
                return e8.r_2.a;
            case 3:
                this.state.setValue(true);
                return e8.r_2.a;
            case 4:
                // Any status other than RequestStatus.Success, such as a loading or failed one,
                // yields null instead of throwing; kind 5 follows the same rule for channel
                // details.
                Object value = this.state.getValue();
                channel = null;
                RequestStatus.Success success =
                        value instanceof RequestStatus.Success ?
                                (RequestStatus.Success) value : null;
                if (success != null) {
                    channel = (TVChannel) success.getData();
                }
                return channel;
            case 5:
                Object value2 = this.state.getValue();
                details = null;
                RequestStatus.Success success2 =
                        value2 instanceof RequestStatus.Success ?
                                (RequestStatus.Success) value2 : null;
                if (success2 != null) {
                    details = (ChannelDetails) success2.getData();
                }
                return details;
            case 6:
                this.state.setValue(true);
                return e8.r_2.a;
            case 7:
                this.state.setValue(false);
                return e8.r_2.a;
            case 8:
                this.state.setValue(false);
                return e8.r_2.a;
            case 9: {
                // Channels of a successful request, without the external ones
                Object status = this.state.getValue();
                ArrayList<Object> list = null;
                RequestStatus.Success channelsSuccess =
                        status instanceof RequestStatus.Success ?
                                (RequestStatus.Success) status : null;
                if (channelsSuccess != null) {
                    List data = (List) channelsSuccess.getData();
                    // A success with null data returns null, while a success with an empty list
                    // returns an empty list, so callers can tell the two apart.
                    if (data != null) {
                        list = new ArrayList<>();
                        for (Object item : data) {
                            // Each item is cast to TVChannelShallow, so a list holding another
                            // type throws ClassCastException; order of the kept channels matches
                            // the source list.
                            if (!((TVChannelShallow) item).isExternal()) {
                                list.add(item);
                            }
                        }
                    }
                }
                return list;
            }
            case 10: {
                List subtitles = (List) this.state.getValue();
                if (subtitles != null) {
                    for (Object item : subtitles) {
                        Subtitle subtitle = (Subtitle) item;
                        // Only the first selected subtitle counts: if its id is null the loop
                        // stops and the result falls back to off without looking at later entries.
                        if (subtitle.selected) {
                            if (subtitle.id != null) {
                                return subtitle.id;
                            }
                            break;
                        }
                    }
                }
                // Returned for a null list, a list with no selected entry, or a first selected
                // entry whose id is null.
                return "off";
            }
            case 11: {
                List audios = (List) this.state.getValue();
                if (audios != null) {
                    for (Object item : audios) {
                        Audio audio = (Audio) item;
                        // Same first-selected rule as for subtitles, but the fallback here is an
                        // empty string rather than off.
                        if (audio.selected) {
                            if (audio.id != null) {
                                return audio.id;
                            }
                            break;
                        }
                    }
                }
                return "";
            }
            case 12:
                // Unboxing a null Boolean throws NullPointerException, so every toggle kind needs
                // the state to hold a non-null Boolean.
                this.state.setValue(!(Boolean) this.state.getValue());
                return e8.r_2.a;
            case 13:
                this.state.setValue(!(Boolean) this.state.getValue());
                return e8.r_2.a;
            case 14:
                this.state.setValue(!(Boolean) this.state.getValue());
                return e8.r_2.a;
            case 15: {
                List videoTracks = (List) this.state.getValue();
                // Stays -1 when the list is null or no track is selected; e.g. tracks with ids 3
                // and 7 where only 7 is selected yield 7.
                int selectedId = -1;
                if (videoTracks != null) {
                    for (Object item : videoTracks) {
                        VideoTrack track = (VideoTrack) item;
                        if (track.selected) {
                            selectedId = track.id;
                            break;
                        }
                    }
                }
                return selectedId;
            }
            case 16:
                this.state.setValue(!(Boolean) this.state.getValue());
                return e8.r_2.a;
            case 17:
                this.state.setValue(!(Boolean) this.state.getValue());
                return e8.r_2.a;
            case 18:
                // Drawable resource id depending on the flag
                return ((Boolean) this.state.getValue()) ? 2131231291 : 2131231250;
            case 19:
                this.state.setValue(!(Boolean) this.state.getValue());
                return e8.r_2.a;
            case 20:
                this.state.setValue(true);
                return e8.r_2.a;
            case 21:
                this.state.setValue(false);
                return e8.r_2.a;
            case 22:
                this.state.setValue(false);
                return e8.r_2.a;
            case 23:
                this.state.setValue(true);
                return e8.r_2.a;
            default:
                this.state.setValue(false);
                return e8.r_2.a;
        }
    }
}
