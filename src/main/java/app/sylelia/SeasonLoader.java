/*
 * Runs setup for a stacked-content screen in one pass of a coroutine body. It hands the swimlanes
 * from the view model's sections to a SwimlaneListLoader, then selects an initial season and asks
 * the view model to load its episodes. For one brand, provider and device mix, it also hands off a
 * ConsentLoader. The loaders are passed to G9.C_2.w together with a value taken from the view
 * model rather than run here, and the body itself runs straight through.
 */
package app.sylelia;

import java.util.ArrayList;
import java.util.List;

import app.connectivity.LambdaDispatcher;
import app.theme.DeviceType;
import no.midedex.utils.Brand;
import app.logging.Logger3;
import no.midedex.api.models.supercoverpage.Season;
import no.midedex.api.models.supercoverpage.Section;
import no.midedex.api.models.supercoverpage.StackedContent;
import no.midedex.api.models.swimlane.SwimlaneShallow;

public final class SeasonLoader extends k8.i_2 implements q8.n_2 {

    public final SyleLiaViewModel viewModel;
    public final DeviceType contentType;
    public final StackedContent content;
    public final Brand provider;

    public SeasonLoader(
            SyleLiaViewModel viewModel,
            DeviceType contentType,
            Brand provider,
            StackedContent content,
            i8.d_2 completion
    ) {
        super(2, completion);
        this.viewModel = viewModel;
        this.contentType = contentType;
        this.provider = provider;
        this.content = content;
    }

    @Override
    public i8.d_2 create(Object obj, i8.d_2 completion) {
        return new SeasonLoader(viewModel, contentType, provider, content, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Builds a fresh copy and runs its body at once; the result is always e8.r_2.a.
        SeasonLoader loader = (SeasonLoader) create((G9.y_2) p1, (i8.d_2) p2);
        e8.r_2 unit = e8.r_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ac.a_2.O(result);

        // Step 1: load swimlanes from content sections
        StackedContent stackedContent = viewModel.getStackedContent();
        // Reads the view model's own stacked content, not the content field used in step 3; if it
        // or its sections are null, no SwimlaneListLoader is made.
        if (stackedContent != null) {
            List<Section> sections = stackedContent.getSections();
            if (sections != null) {
                List<SwimlaneShallow> swimlanes = new ArrayList<>();
                for (Section section : sections) {
                    SwimlaneShallow swimlane = section.getSwimlane();
                    if (swimlane != null) {
                        swimlanes.add(swimlane);
                    }
                }
                // Sections without a swimlane are dropped, yet the loader is still handed the list
                // when none remain; for example, three sections with no swimlane give an empty
                // list.
                G9.C_2.w(androidx.lifecycle.m0_2.k(viewModel), null, null, new SwimlaneListLoader(viewModel, swimlanes, null), 3);
            }
        }

        // Step 2: pick the initial season, then the initial episode page
        boolean tvDevice = contentType == DeviceType.TV;
        LambdaDispatcher predicate = new LambdaDispatcher(4);
        Season seasonWithEpisodes = viewModel.findSeason(predicate);
        if (seasonWithEpisodes == null) {
            // The second predicate is tried only when the first finds no season.
            seasonWithEpisodes = viewModel.findSeason(new LambdaDispatcher(5));
        }
        if (seasonWithEpisodes != null) {
            viewModel.selectedSeason.setValue(seasonWithEpisodes);
            // Episodes come in pages of 20; a start page is only chosen off TV and when there is more than one page.
            Integer startPage = tvDevice
                    ? null
                    : (seasonWithEpisodes.getDefaultSelectedEpisodeIndex() != null
                            ? (seasonWithEpisodes.getEpisodeCount() > 20 ? seasonWithEpisodes.getDefaultSelectedEpisodeIndex() : null) != null
                                    ? (seasonWithEpisodes.getDefaultSelectedEpisodeIndex().intValue() / 20) + 1
                                    : null
                            : null);
            // For example, off TV with 60 episodes and default index 45, startPage is 45 / 20 + 1
            // = 3; with only 20 episodes, or no default index, it is null.
            viewModel.loadEpisodes(seasonWithEpisodes, startPage);
        } else {
            Logger3.instance.log("No sequential series season data");
        }

        // Step 3: load consent if TV2
        if (provider == Brand.MIDEDEX && content.hasTv2Provider() && contentType == DeviceType.TV) {
            // Consent loads only when all three conditions hold: the MIDEDEX brand, a TV2 provider
            // and a TV device.
            G9.C_2.w(androidx.lifecycle.m0_2.k(viewModel), null, null, new ConsentLoader(viewModel, null), 3);
        }

        // Reached whatever the steps found. In step 3, content is read only when provider is
        // MIDEDEX, since the && chain stops at the first false test.
        return e8.r_2.a;
    }
}
