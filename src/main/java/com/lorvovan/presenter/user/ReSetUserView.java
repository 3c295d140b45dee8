/*
 * Results of a sub user reset: check-only success, success with the user, or an error message.
 */
package com.lorvovan.presenter.user;

import com.lorvovan.domain.model.ytcard.SubUser;
import com.lorvovan.view.base.LoadDataView;

public interface ReSetUserView extends LoadDataView {

    void onResetUserInfo();

    void onResetUserSuccess(SubUser subUser);

    void onResetUserError(String message);
}
