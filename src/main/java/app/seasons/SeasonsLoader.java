/*
 * Coroutine block that turns an EkScreen into a map for the season and episode lists, keyed by
 * seasons, episodes and selectedEpisodeId. It runs without suspending: it picks a season, marks
 * each TvSeasonItem selected or not, lists the chosen season's episodes, and falls back to a flat
 * episode list when there are no seasons. A pending playback season on the view model takes
 * priority over the screen's selected season id.
 */
package app.seasons;

import app.focus.TvSeasonItem;

import app.model.EkInfo;
import app.model.EkScreen;
import app.model.Episode;
import app.model.Season;

import app.tv.episode.TvEpisodeItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SeasonsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EkScreen source;
    public final ContentViewModel viewModel;

    public SeasonsLoader(EkScreen source, ContentViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SeasonsLoader(this.source, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SeasonsLoader)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        EkInfo ekInfo = this.source.getEkInfo();
        // Both lists start empty, so every branch below still yields all three keys.
        ArrayList seasonItems = new ArrayList();
        ArrayList episodeItems = new ArrayList();

        // When seasons exist, the target id is the pending playback season's id if the view model
        // has one, else the screen's selected season id; the first season with that id is chosen,
        // or null if none matches.
        if (!((Collection)ekInfo.getSeasons()).isEmpty()) {
            Iterable seasons = (Iterable)ekInfo.getSeasons();
            Iterator iterator = seasons.iterator();
            Season selectedSeason;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    Season season = (Season)element;
                    int seasonId = season.getId();
                    Season pinned = viewModel.getPendingPlayback();
                    // Example: seasons 1, 2 and 3 with no pending playback and selected season id
                    // 2 pick season 2; a pending season with id 3 picks season 3 instead.
                    int expectedId = pinned != null ? pinned.getId() : this.source.getSelectedSeasonId();
                    if (seasonId != expectedId) {
                        continue;
                    }
                    selectedSeason = (Season)element;
                    break;
                }
                selectedSeason = null;
                break;
            }

            if (!((Collection)ekInfo.getSeasons()).isEmpty()) {
                Iterable seasonsIterable = (Iterable)ekInfo.getSeasons();
                ArrayList seasonEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(seasonsIterable, 10));
                for (Object element : seasonsIterable) {
                    Season season = (Season)element;
                    boolean selected;
                    // With a match, only seasons carrying the matched id are flagged; without one,
                    // each season keeps its own isSelected flag.
                    if (selectedSeason != null) {
                        selected = selectedSeason.getId() == season.getId();
                    } else {
                        selected = season.isSelected();
                    }
                    TvSeasonItem item = new TvSeasonItem(ekInfo, season, selected);
                    boolean added = seasonItems.add(item);
                    seasonEntries.add(Boolean.valueOf(added));
                }
            }

            // Episodes are listed only for a matched season, so an id that matches nothing shows
            // seasons with an empty episode list. An episode is flagged when its id equals that
            // season's selectedEpisodeId.
            if (selectedSeason != null) {
                Iterable episodesIterable = (Iterable)selectedSeason.getEpisodes();
                ArrayList episodeEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(episodesIterable, 10));
                for (Object element : episodesIterable) {
                    Episode episode = (Episode)element;
                    TvEpisodeItem item = new TvEpisodeItem(episode, ekInfo, episode.getId() == selectedSeason.getSelectedEpisodeId());
                    episodeEntries.add(item);
                }
                episodeItems.addAll(episodeEntries);
            }
        } else if (ekInfo.getEpisodes().size() > 1) {
            Iterable episodes = (Iterable)ekInfo.getEpisodes();
            ArrayList episodeEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(episodes, 10));
            for (Object element : episodes) {
                Episode episode = (Episode)element;
                TvEpisodeItem item = new TvEpisodeItem(episode, ekInfo, false);
                episodeEntries.add(item);
            }
            episodeItems.addAll(episodeEntries);
        }

        Pair seasonsPair = new Pair("seasons", CollectionsKt.toList(seasonItems));
        Pair episodesPair = new Pair("episodes", CollectionsKt.toList(episodeItems));
        // selectedEpisodeId always comes from the screen, even when a pending playback season was
        // chosen above.
        Integer selectedEpisodeId = new Integer(this.source.getSelectedEpisodeId());
        return MapsKt.mapOf(seasonsPair, episodesPair, new Pair("selectedEpisodeId", selectedEpisodeId));
    }
}
