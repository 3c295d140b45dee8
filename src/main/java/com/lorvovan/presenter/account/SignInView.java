/*
 * View contract for sign-in, adding a success callback that receives the LoginModel.
 */
package com.lorvovan.presenter.account;

import com.lorvovan.domain.model.group.LoginModel;
import com.lorvovan.view.base.LoadDataView;

public interface SignInView extends LoadDataView {
    void onSignInSuccess(LoginModel loginModel);
}
