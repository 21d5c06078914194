/*
 * Coroutine block that reacts to an episode item being chosen: it reads the episode from the item,
 * cancels the view model's current watch job and launches EpisodeClickedAction as the new one.
 * create copies the incoming value into event, and invoke requires a TvEpisodeItem, which
 * invokeSuspend later reads back from that field.
 */
package app.seasons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.model.Episode;

import app.tv.episode.TvEpisodeItem;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EpisodeSelectHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final ContentViewModel viewModel;

    public EpisodeSelectHandler(ContentViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance per call keeps each event in its own handler instead of overwriting a
        // shared field.
        EpisodeSelectHandler handler = new EpisodeSelectHandler(this.viewModel, continuation);
        handler.event = value;
        return handler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EpisodeSelectHandler)create((TvEpisodeItem)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; otherwise the argument plays no
        // further part.
        ResultKt.throwOnFailure(obj);

        TvEpisodeItem item = (TvEpisodeItem)this.event;
        Episode episode = item.getEpisode();

        ContentViewModel viewModel = this.viewModel;
        // Cancelling first means a quick second selection asks the earlier playback job to stop
        // before the new job is stored over it.
        Job existing = viewModel.getWatchJob();
        if (existing != null) {
            existing.cancel((CancellationException) null);
        }

        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        Function2 block = new EpisodeClickedAction(viewModel, episode);
        viewModel.setWatchJob(BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block));

        return Unit.INSTANCE;
    }
}
