/*
 * Abstract observer base that forwards any error to a loading view for display, holding that view
 * only through a weak reference so that a pending request does not keep it alive.
 */
package com.lorvovan.errorhandle;

import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.utils.ErrorUtils;
import com.lorvovan.view.base.LoadDataView;

import java.lang.ref.WeakReference;

public abstract class DefaultObserverWithErrorHandle<T> extends DefaultObserver<T> {

    private WeakReference<LoadDataView> ref;

    public DefaultObserverWithErrorHandle(LoadDataView loadDataView) {
        // With a null view the reference stays null, so onError runs only the parent handling.
        if (loadDataView != null) {
            this.ref = new WeakReference<LoadDataView>(loadDataView);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (ref != null) {
            LoadDataView value = ref.get();
            if (value != null) {
                ErrorUtils.handleError(value, throwable);
            }
        }
    }
}
