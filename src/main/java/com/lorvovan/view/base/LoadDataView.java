package com.lorvovan.view.base;

/**
 * The base views ignore showSingleSignOn with null or empty text and never display error titles.
 */
public interface LoadDataView {
    /**
     * show loading dialog indicate that presenter is loading data.
     */
    void showLoading();

    /**
     * hide loading dialog,indicate that presenter has loaded data.
     */
    void hideLoading();

    /**
     * 需要子view重新登录
     */
    void showSingleSignOn(String error);

    /**
     * show error message with error message id
     */
    void showError(int titleId, int errorMessageResId);

    /**
     * show error message with error message string
     */
    void showError(String title, String errorMessage);

}
