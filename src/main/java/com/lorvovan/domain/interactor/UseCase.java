/*
 * Wraps one operation as an Observable that a subclass builds from Params. execute subscribes to
 * it on the thread executor and delivers results on the post-execution scheduler. Every
 * subscription is kept so that dispose can cancel all of them at once.
 */
package com.lorvovan.domain.interactor;

import com.lorvovan.domain.executor.PostExecutionThread;
import com.lorvovan.domain.executor.ThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 一个业务用例: 在 ThreadExecutor 上执行, 结果回到 PostExecutionThread。
 */
public abstract class UseCase<T, Params> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable<T> buildUseCaseObservable(Params params);

    public void execute(DisposableObserver<T> observer, Params params) {
        Observable<T> observable = buildUseCaseObservable(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
        // Keeping the returned observer lets dispose cancel a request that is still in flight.
        disposables.add(observable.subscribeWith(observer));
    }

    public void dispose() {
        // A disposed CompositeDisposable disposes anything added later straight away, so execute
        // calls made after dispose deliver nothing.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
