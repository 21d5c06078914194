/*
 * Connects the owner's TV preview presenter to a state listener when run as a two-argument suspend
 * lambda. invoke ignores its scope argument, builds a fresh instance and runs the body at once.
 * The body never suspends and returns Unit.
 */
package app.playback;

import app.jobs.CoroutineScope;
import app.player.DispatchLambda;

import coroutines.SuspendLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import purchase.preview.PreviewPresenter;
import purchase.preview.TvPreviewHelper;

import results.ResultKt;

public final class ModelLoadContinuation extends SuspendLambda implements Function2 {
    public final PlaybackTracker owner;

    public ModelLoadContinuation(PlaybackTracker owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ModelLoadContinuation(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModelLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in holds a failure.
        ResultKt.throwOnFailure(obj);
        TvPreviewHelper tvPreviewHelper = this.owner.getTvPreviewHelper();
        DispatchLambda dispatchLambda = new DispatchLambda(this.owner, 24);
        // The helper must be a PreviewPresenter; any other implementation throws
        // ClassCastException here.
        PreviewPresenter previewPresenter = (PreviewPresenter) tvPreviewHelper;
        previewPresenter.onStateChanged = dispatchLambda;
        // Calling the listener with the current state right away puts it in step at once, instead
        // of waiting for the next change.
        dispatchLambda.invoke(previewPresenter.state);
        return Unit.INSTANCE;
    }
}
