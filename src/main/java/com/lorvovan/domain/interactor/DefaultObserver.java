/*
 * A no-op observer, so callers override only the callbacks they need. Errors are silently dropped
 * unless onError is overridden.
 */
package com.lorvovan.domain.interactor;

import io.reactivex.observers.DisposableObserver;

/**
 * 默认的观察者, 各回调什么都不做, 按需重写。
 */
public class DefaultObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable exception) {
    }
}
