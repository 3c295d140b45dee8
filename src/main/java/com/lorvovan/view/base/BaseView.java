package com.lorvovan.view.base;

public interface BaseView extends LoadDataView {

    /**
     * BaseActivity finishes itself here; BaseFragment does nothing unless overridden.
     */
    void finishView();
    /**
     * show message with message id
     */
    void showMessage(int titleId, int messageId);

    /**
     * show message with message string
     */
    void showMessage(String title, String message);

}
