/*
 * Lists the account's sub-accounts and offers an add-user action in the title bar. The list is
 * requested from SubAccountPresenter on every onResume, so it refreshes after returning from the
 * add-user screen. Each answer arrives in getAllSubAccountList.
 */
package com.lorvovan.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvovan.R;
import com.lorvovan.domain.model.ytcard.SubAccounts;
import com.lorvovan.presenter.user.AllUserView;
import com.lorvovan.presenter.user.SubAccountPresenter;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.view.adapter.UserListAdapter;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.ActivityTitleView;

public class ManagerActivity extends BaseActivity implements AllUserView {

    ActivityTitleView activityTitleView;

    RecyclerView userList;

    UserListAdapter userListAdapter;

    SubAccountPresenter subAccountPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_user);
        activityTitleView = findViewById(R.id.activity_title);
        activityTitleView.setRightIcon(R.drawable.add_user);
        // Opens the add-user screen through UINavgation; the new user appears when this screen
        // resumes.
        activityTitleView.setOnRightIconClickListener(v -> UINavgation.startAddUserActivity(ManagerActivity.this));
        userList = findViewById(R.id.userList);
        subAccountPresenter = new SubAccountPresenter();
        subAccountPresenter.setView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        subAccountPresenter.allSubAccounts(null);
    }

    @Override
    public void getAllSubAccountList(SubAccounts subAccounts) {
        // A new adapter is built for each response and replaces the previous one, so the list
        // matches the latest data set.
        userListAdapter = new UserListAdapter(this, subAccounts.getSubAccounts());
        userList.setAdapter(userListAdapter);
        userList.setLayoutManager(new LinearLayoutManager(this));
        userListAdapter.notifyDataSetChanged();

    }
}
