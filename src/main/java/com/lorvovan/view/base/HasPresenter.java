/*
 * Lets the base screens find the presenter to receive their lifecycle calls.
 */
package com.lorvovan.view.base;

import com.lorvovan.presenter.base.Presenter;

public interface HasPresenter<T extends Presenter> {
    T getPresenter();
}
