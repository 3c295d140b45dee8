/*
 * Base presenter that holds its view and provides empty lifecycle hooks.
 */
package com.lorvovan.presenter.base;

import com.lorvovan.domain.interactor.UseCase;

/**
 * Presenter 的基类: 持有 View, 提供空的生命周期方法和释放 UseCase 的方法。
 */
public abstract class BasePresenter<V> implements Presenter {

    protected V mView;

    public void setView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    /**
     * Takes the raw UseCase type so any use case can be passed. Null is ignored, so a subclass can
     * dispose a field that was never created.
     */
    protected void dispose(UseCase useCase) {
        if (useCase != null) {
            useCase.dispose();
        }
    }
}
