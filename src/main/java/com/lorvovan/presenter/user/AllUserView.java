/*
 * Callback through which SubAccountPresenter delivers the loaded sub account list to a view.
 */
package com.lorvovan.presenter.user;

import com.lorvovan.domain.model.ytcard.SubAccounts;
import com.lorvovan.view.base.LoadDataView;

public interface AllUserView extends LoadDataView {
    void getAllSubAccountList(SubAccounts subAccounts);
}
