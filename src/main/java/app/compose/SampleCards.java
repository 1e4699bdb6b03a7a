/*
 * Builds six fixed Card instances once, when the class first loads, each showing a different
 * scheduling situation: Default state, a priced item with no state list, Live, Planned, NoAccess
 * and Expired. Every card shares one window computed at load time, so their texts, states and
 * behaviours are current only for about an hour after loading. Most per-card lists come from H_2.S
 * with a single element. Fields that have no entries all reuse one shared EmptyList.
 */
package app.compose;

import app.time.DateUtils2;
import app.time.EpochMillis;
import app.time.Milliseconds;
import app.time.Minutes;

import f8.EmptyList;

import java.util.Date;
import java.util.List;

import no.midedex.api.models.card.BehaviorState;
import no.midedex.api.models.card.BehaviorTarget;
import no.midedex.api.models.card.Card;
import no.midedex.api.models.card.CardChannel;
import no.midedex.api.models.card.ScheduledBehavior;
import no.midedex.api.models.card.ScheduledState;
import no.midedex.api.models.card.ScheduledText;
import no.midedex.api.models.common.Logo;
import no.midedex.api.models.common.Tracking;
import no.midedex.api.models.common.UserData;

import app.tv.ui.H_2;

public abstract class SampleCards {
    /**
     * Each of these six fields is assigned exactly once, in the static block below.
     */
    public static final Card sexAndTheCity;
    public static final Card littleThings;
    public static final Card utINaturen;
    public static final Card randomActsOfChristmas;
    public static final Card jegGarElektrisk;
    public static final Card reddet;

    static {
        // Captured once and used only for the start bound. The other bounds come from fresh Date
        // objects made a few lines later, so start and end can be measured from instants a few
        // milliseconds apart.
        Date now = new Date();
        long halfHour = 30;
        Minutes halfHourMinutes = new Minutes(halfHour);
        Minutes defaultMinutes = DateUtils2.ONE_MINUTE;
        EpochMillis nowMillis = com.google.common.util.concurrent.s_2.a0(now);
        Milliseconds halfHourMillis = halfHourMinutes.toMilliseconds();
        // Example: if nowMillis is 10,000,000 and halfHourMillis is 1,800,000 (30 minutes), start
        // falls at 8,200,000.
        long startMillis = nowMillis.millis - halfHourMillis.millis;
        // The sample cards are scheduled from half an hour ago until half an hour from now
        Date start = new Date(startMillis);
        // end is 30 minutes after a new Date rather than after now, which is why the window is
        // only roughly one hour long.
        Date end = DateUtils2.addMinutes(new Date(), new Minutes(halfHour));
        // laterEnd, 63 minutes out, is used only as the end of the planned card's metadata window.
        Date laterEnd = DateUtils2.addMinutes(new Date(), new Minutes(63));
        List seriesMetadata = H_2.S(new ScheduledText(start, end, "series metadata"));
        // One shared empty list fills every card slot that has no entries. The first card passes
        // it where later cards pass a behaviour list.
        EmptyList emptyList = EmptyList.a;
        List seriesLabel = H_2.S(new ScheduledText(start, end, "Label"));
        List<ScheduledState> seriesState = H_2.S(new ScheduledState(start, end, BehaviorState.Default));
        Tracking tracking = new Tracking("2900905", "Sex and The City");
        // The first card gets 0.7 here and the live card gets 0.35; the other four cards pass null
        // in this slot.
        UserData userData = new UserData(Boolean.FALSE, Double.valueOf(0.7d));
        List seriesLogos = H_2.S(new Logo("https://static.example/logopack/HBO_square.svg", "HBO Nordic"));
        // Carries a Default state and user data, but no behaviour list, no channel and a null
        // final argument.
        sexAndTheCity = new Card(null, emptyList, null, null, "Klarer vi noensinne å gi helt slipp på det når et forhold dør? Carrie og Miranda blir hjemsøkt av minner fra tidligere forhold når de blir invitert til åpningen av en bar som eies av noen gode, gamle venner.", "2900905", "https://images.example/imagepack/4D77EF4D13886C3A10F1980E68DB027D.jpg-4D77EF4D13886C3A10F1980E68DB027D.jpg-4D77EF4D13886C3A10F1980E68DB027D.jpg", "7.2", seriesLabel, seriesLogos, seriesState, seriesMetadata, "Sex and The City", tracking, userData, null);
        List rentalMetadata = H_2.S(new ScheduledText(start, end, "rental metadata"));
        Tracking tracking2 = new Tracking("10963641", "The Little Things");
        List rentalLogos = H_2.S(new Logo("https://static.example/logopack/SFAnytime.svg", "SF Anytime"));
        // Passes the empty list for both label and states and has no user data. It is the only
        // card with a non-null final string argument.
        littleThings = new Card(null, emptyList, null, null, "Sheriffen i Kern County, Joe \"Deke\" Deacon, blir sendt til Los Angeles for å samle inn bevis raskt. I stedet blir han involvert i jakten på en seriemorder som setter skrekk i byen. Leder av politietterforskningen, L.A.-sheriffen Jim Baxter, er imponert over Dekes politiinstinkter og engasjerer ham i skjul. Men når de leter etter drapsmannen, er Baxter uvitende om at etterforskningen river opp gamle sår i Dekes fortid, som avslører hemmeligheter som truer mer enn bare etterforskningen.", "10963641", "https://images.example/hash/E49BA0248EAE1639933AE583079B93AE.jpg", "6.3", emptyList, rentalLogos, emptyList, rentalMetadata, "The Little Things", tracking2, null, "9,-");
        List liveLogos = H_2.S(new Logo("https://static.example/logopack/Nrk1_kanalinfo.png", "NRK1"));
        List liveMetadata = H_2.S(new ScheduledText(start, end, "Sendes nå: 13:30 - 14:30"));
        // The live card is the only one whose behaviour targets PlayChannel.
        List liveBehaviors = H_2.S(new ScheduledBehavior(start, end, BehaviorTarget.PlayChannel));
        List liveStates = H_2.S(new ScheduledState(start, end, BehaviorState.Live));
        List liveLabel = H_2.S(new ScheduledText(start, end, "DIREKTE"));
        // Only the live card gets a CardChannel. It is built with 47, the same value as its
        // tracking id.
        CardChannel cardChannel = new CardChannel(47, null);
        Tracking tracking3 = new Tracking("47", "Ut i naturen");
        UserData userData2 = new UserData(Boolean.FALSE, Double.valueOf(0.35d));
        utINaturen = new Card(null, liveBehaviors, cardChannel, null, "Stølsdrift er fremdeles livsviktig for bøndene i Valdres-bygda Heggenes. I juni tar tre mannfolk med seg kyrne til fjells og grenden Kjølastølen.", "123124263", "https://images.example/imagepack/028118AAE8C1255D3BF2986BEEBEE0EF.jpg-028118AAE8C1255D3BF2986BEEBEE0EF.jpg-028118AAE8C1255D3BF2986BEEBEE0EF.jpg", "7.2", liveLabel, liveLogos, liveStates, liveMetadata, "Ut i naturen", tracking3, userData2, null);
        List plannedLogos = H_2.S(new Logo("https://static.example/logopack/Tv2LivsstilV3_square.svg", "TV 2 Livsstil"));
        // Unlike every other schedule here, this text runs from end to laterEnd, roughly 30 to 63
        // minutes after load, so it is not active during the card's own state window.
        List plannedMetadata = H_2.S(new ScheduledText(end, laterEnd, "Sendes · 2 t"));
        // This target is reused by the planned, no-access and expired cards, and each of those
        // cards still gets its own ScheduledBehavior object.
        BehaviorTarget coverTarget = BehaviorTarget.OpenSyleLiaPage;
        List plannedBehaviors = H_2.S(new ScheduledBehavior(start, end, coverTarget));
        List plannedStates = H_2.S(new ScheduledState(start, end, BehaviorState.Planned));
        List plannedLabel = H_2.S(new ScheduledText(start, end, "I DAG 11:15"));
        Tracking tracking4 = new Tracking("MTAwMDA3OTEyQXNzZXQxMzIyMDEwNg==", "Random Acts of Christmas");
        randomActsOfChristmas = new Card(null, plannedBehaviors, null, null, "I den travle byen Chicago er det vanskelig å få en pause fra TV-journalistikkens verden og Sydney kjenner denne virkeligheten altfor godt.", "MTAwMDA3OTEyQXNzZXQxMzIyMDEwNg==", "https://images.example/hash/3188A2D05B31C9E161CC33E56462FF09.jpg", "6.5", plannedLabel, plannedLogos, plannedStates, plannedMetadata, "Random Acts of Christmas", tracking4, null, null);
        List noAccessLogos = H_2.S(new Logo("https://static.example/logopack/AutoMotorSportTv_square.svg", "Auto Motor og Sport TV"));
        List noAccessMetadata = H_2.S(new ScheduledText(start, end, "2 episoder · Livsstil"));
        List noAccessBehaviors = H_2.S(new ScheduledBehavior(start, end, coverTarget));
        List noAccessStates = H_2.S(new ScheduledState(start, end, BehaviorState.NoAccess));
        List noAccessLabel = H_2.S(new ScheduledText(start, end, "Ikke inkludert i ditt abonnement"));
        Tracking tracking5 = new Tracking("MTAwMDA3OTEyU2VyaWVzMTMzMzQ2NzEzMjA0OTUw", "Jeg går elektrisk");
        // Passes null in the eighth slot, as the expired card also does, where the first four
        // cards pass a numeric string.
        jegGarElektrisk = new Card(null, noAccessBehaviors, null, null, "Porsche Taycan er klar for fremtiden... men er en motorentusiast klar for en elektrisk Porsche?", "MTAwMDA3OTEyU2VyaWVzMTMzMzQ2NzEzMjA0OTUw", "https://images.example/hash/1DDB506745518EB56F7133F23A378F60.jpg", null, noAccessLabel, noAccessLogos, noAccessStates, noAccessMetadata, "Jeg går elektrisk", tracking5, null, null);
        // The only multi-logo list: three Logo objects are passed as an array to f8.q_2.Y instead
        // of a single element to H_2.S.
        List expiredLogos = f8.q_2.Y(new Logo[]{new Logo("https://static.example/logopack/Tv2PlayNy_square.svg", "TV 2 Play"), new Logo("https://static.example/logopack/Tv2Direkte_square.svg", "TV2 Direkte"), new Logo("https://static.example/logopack/Tv2ZebraV3_square.svg", "TV 2 Zebra")});
        List expiredMetadata = H_2.S(new ScheduledText(start, end, "1 sesong · Dokumentar"));
        List expiredBehaviors = H_2.S(new ScheduledBehavior(start, end, coverTarget));
        // Expired state for the whole shared window, with a behaviour that still opens the same
        // target.
        List expiredStates = H_2.S(new ScheduledState(start, end, BehaviorState.Expired));
        List expiredLabel = H_2.S(new ScheduledText(start, end, "IKKE TILGJENGELIG I TV-ARKIVET"));
        Tracking tracking6 = new Tracking("MTAwMDA3OTEyU3VwZXJJZFRWMlNVTU8tYy02MDQwMzk5NDUxMzExODUyMQ==", "Reddet");
        reddet = new Card(null, expiredBehaviors, null, null, "Redningshelikopteret flyr ut til en fallulykke. Det står om liv og død.  Ola står foran sitt hittil vanskeligste valg som redningsmann.", "MTAwMDA3OTEyU3VwZXJJZFRWMlNVTU8tYy02MDQwMzk5NDUxMzExODUyMQ==", "https://images.example/hash/103B8A082E18ADC5DD1F88E9A0C5A276.jpg", null, expiredLabel, expiredLogos, expiredStates, expiredMetadata, "Reddet", tracking6, null, null);
    }
}
