/*
 * Drives the add, modify and permission-list requests for a sub user screen, each through its own
 * use case held in a field. All three follow one pattern: a new use case per call, and an observer
 * that keeps the last emitted value and passes it to the AddUserView on completion. hideLoading
 * runs on both outcomes. Every failure, whichever request it came from, goes to onAddUserError
 * with the throwable's message, and destroy disposes all three use cases.
 */
package com.lorvovan.presenter.user;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.AddSubCase;
import com.lorvovan.domain.interactor.shop.AllPermissionsCase;
import com.lorvovan.domain.interactor.shop.ModifySubCase;
import com.lorvovan.domain.model.ytcard.Permissions;
import com.lorvovan.domain.model.ytcard.SubUser;
import com.lorvovan.presenter.base.BasePresenter;

public class UserPresenter extends BasePresenter<AddUserView> {
    AddSubCase addSubCase;
    AllPermissionsCase allPermissionsCase;
    ModifySubCase modifySubCase;

    public void modifySubUser(ModifySubCase.ModifyRequest params) {
        // Creating the use case here replaces any earlier instance in the field, so destroy only
        // reaches the latest modify request.
        modifySubCase = App.getBusinessContractor().create(ModifySubCase.class);
        modifySubCase.execute(new DefaultObserver<SubUser>() {
            private SubUser newUser;
            @Override
            public void onNext(SubUser subUser) {
                super.onNext(subUser);
                newUser = subUser;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
                mView.onModifySuccess(newUser);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                // Modify failures share the add-user error callback, so the view cannot tell them
                // apart by method.
                mView.onAddUserError(throwable.getMessage());
            }

        }, params);
    }

    public void addSubUser(AddSubCase.AddSubRequest params) {
        addSubCase = App.getBusinessContractor().create(AddSubCase.class);
        addSubCase.execute(new DefaultObserver<SubUser>() {
            private SubUser newUser;
            @Override
            public void onNext(SubUser subUser) {
                super.onNext(subUser);
                newUser = subUser;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
                // newUser is null if the request completed without emitting.
                mView.onAddUserSuccess(newUser);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                mView.onAddUserError(throwable.getMessage());
            }

        }, params);
    }


    public void allPermissions() {
        allPermissionsCase = App.getBusinessContractor().create(AllPermissionsCase.class);
        // The use case is run with null params.
        allPermissionsCase.execute(new DefaultObserver<Permissions>() {
            private Permissions permissions;
            @Override
            public void onNext(Permissions permissionsResult) {
                super.onNext(permissionsResult);
                permissions = permissionsResult;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
                mView.getAllListPermission(permissions);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                mView.onAddUserError(throwable.getMessage());
            }

        }, null);
    }

    @Override
    public void destroy() {
        super.destroy();
        // All three fields are disposed; fields for requests never started are still null when
        // passed here.
        dispose(addSubCase);
        dispose(allPermissionsCase);
        dispose(modifySubCase);
    }
}
