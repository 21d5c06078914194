/*
 * Sits between an upstream source and a downstream Observer. onSubscribe stores the upstream
 * Disposable and hands this wrapper downstream, so a later dispose reaches both the base class and
 * the upstream. Terminal signals pass through only while the inherited atomic state holds none of
 * the bits in 54, and each forwarded one stores 2. dispose relies on onSubscribe having run first.
 */
package rx.observer;

import contracts.DisposableObserverContract;
import contracts.ObserverContract;

import disposables.DisposableHelper;

import base.AtomicObserverBase;

import app.util.SharedUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ObserverWrapper extends AtomicObserverBase implements DisposableObserverContract, ObserverContract {
    /**
     * Null until onSubscribe accepts a disposable; kept as Object and cast to Disposable wherever
     * it is used.
     */
    public Object upstream;
    /**
     * Every method takes the same steps whatever this value is.
     */
    public final int mode;

    public ObserverWrapper(Observer observer, int mode) {
        super(observer);
        this.mode = mode;

    }

    @Override
    public final void dispose() {
        // Calls the base class dispose first, then the upstream; while upstream is still null the
        // second call throws NullPointerException.
        switch (mode){
            case 0:{
                super.dispose();
                ((Disposable) upstream).dispose();
                break;
            }
            default:{
                super.dispose();
                ((Disposable) upstream).dispose();
                break;
            }

        }
    }

    @Override
    public void onComplete() {
        // any state bit in 54 blocks the signal; 2 is stored once it is forwarded
        int state = this.get();
        if ((state & 54) == 0) {
            this.lazySet(2);
            downstream.onComplete();
        }

    }

    @Override
    public final void onError(Throwable error) {
        switch (mode){
            case 0:{
                int state = this.get();
                // A blocked error goes to SharedUtils.reportUncaughtError rather than being
                // silently dropped.
                if ((state & 54) != 0) {
                    SharedUtils.reportUncaughtError(error);
                } else {
                    this.lazySet(2);
                    downstream.onError(error);
                }
                break;
            }
            default:{
                int state = this.get();
                if ((state & 54) != 0) {
                    SharedUtils.reportUncaughtError(error);
                } else {
                    this.lazySet(2);
                    downstream.onError(error);
                }
                break;
            }

        }

    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (mode){
            case 0:{
                // Only a disposable that validate accepts is stored and announced downstream;
                // otherwise nothing is forwarded.
                if (DisposableHelper.validate((Disposable) this.upstream, disposable)) {
                    this.upstream = disposable;
                    downstream.onSubscribe(this);
                }
                break;
            }
            default:{

                if (DisposableHelper.validate((Disposable) this.upstream, disposable)) {
                    this.upstream = disposable;
                    downstream.onSubscribe(this);
                }
                break;
            }

        }

    }
}
