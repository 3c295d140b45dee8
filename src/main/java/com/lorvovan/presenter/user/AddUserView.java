/*
 * Callbacks UserPresenter uses to report adding or changing a sub user and loading the permission
 * list.
 */
package com.lorvovan.presenter.user;

import com.lorvovan.domain.model.ytcard.Permissions;
import com.lorvovan.domain.model.ytcard.SubUser;
import com.lorvovan.view.base.LoadDataView;

public interface AddUserView extends LoadDataView {

    void onAddUserSuccess(SubUser subUser);

    void onModifySuccess(SubUser subUser);
    /**
     * Also receives modify and permission-load failures as message text.
     */
    void onAddUserError(String message);

    void getAllListPermission(Permissions permissions);
}
