/*
 * Default observer that also passes any error to ErrorUtils for the given view, holding the view
 * strongly. With a null view, only the parent's error handling runs.
 */
package com.lorvovan.presenter;

import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.utils.ErrorUtils;
import com.lorvovan.view.base.LoadDataView;

public class SimpleObserver<T> extends DefaultObserver<T> {
  private LoadDataView mView;
  public SimpleObserver(LoadDataView loadDataView) {
    mView = loadDataView;

}

  @Override public void onError(Throwable throwable) {
    super.onError(throwable);
    if (mView != null) {
      ErrorUtils.handleError(mView, throwable);
    }
  }

}
