/*
 * Holds the suspension state of UpdatePackageInfoWorker.updatePackageInfo. Its fields keep the
 * worker, iterator, work state and label between suspension points, and invokeSuspend re-enters
 * the worker with this same object.
 */
package app.worker;

import java.util.Iterator;

import app.work.WorkState;

import tv.obteza.core.data.interactor.common.UpdatePackageInfoWorker;

import app.coroutines.Continuation2;

public final class UpdatePackageInfoContinuation extends Continuation2 {
    public UpdatePackageInfoWorker currentWorker;
    public Iterator iterator;
    public WorkState state;
    public Object result;
    public int label;
    public final UpdatePackageInfoWorker worker;

    public UpdatePackageInfoContinuation(UpdatePackageInfoWorker updatePackageInfoWorker, Continuation2 continuation2) {
        super(continuation2);
        this.worker = updatePackageInfoWorker;
    }

    @Override // Continuation2
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in the sign bit, after storing the resumed value, lets updatePackageInfo receive
        // this existing continuation with its saved fields instead of starting a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.worker.updatePackageInfo(this);
    }
}
