/*
 * Lets the user create a sub-user, or edit an existing one, by entering a name and ticking
 * permissions. On start it asks the presenter for every permission and reads an optional JSON
 * SubMch from the intent. When the presenter returns the list, one selectable row is built per
 * permission, pre-ticked for an edited user. Saving joins the ticked permission ids and sends an
 * add or a modify request, and the result callbacks close the screen.
 */
package com.lorvovan.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvovan.R;
import com.lorvovan.domain.interactor.shop.AddSubCase;
import com.lorvovan.domain.interactor.shop.ModifySubCase;
import com.lorvovan.domain.model.ytcard.Permission;
import com.lorvovan.domain.model.ytcard.Permissions;
import com.lorvovan.domain.model.ytcard.SubMch;
import com.lorvovan.domain.model.ytcard.SubUser;
import com.lorvovan.presenter.user.AddUserView;
import com.lorvovan.presenter.user.UserPresenter;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.ActivityTitleView;
import com.lorvovan.view.widget.PermissionView;

import java.util.List;

public class AddUserActivity extends BaseActivity implements AddUserView {

    @BindView(R.id.permissionListLL)
    LinearLayout permissionListLL;
    @BindView(R.id.activity_title)
    ActivityTitleView titleView;
    @BindView(R.id.name_et)
    TextView nameET;
    /**
     * Sub-user being edited, parsed from the intent; it stays null when adding.
     */
    SubMch subMch;
    UserPresenter userPresenter;
    boolean isModify = false;//判断是添加还是修改用户

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ButterKnife.bind(this);

        userPresenter = new UserPresenter();
        userPresenter.setView(this);

        titleView.setRightText(getResources().getString(R.string.save));
        // Validation runs in order: the name first, then at least one ticked permission. Only when
        // both pass is the loading shown and a request sent.
        titleView.setOnRightTvClickListener(v -> {
            String name = nameET.getText().toString();
            String buildIds = buildIds();
            if(TextUtils.isEmpty(name)) {
                ToastUtils.showToastCenter(this, "请输入姓名");
            } else if(TextUtils.isEmpty(buildIds)){
                ToastUtils.showToastCenter(this, "请至少选择一项权限");
            } else {
                showLoading();
                // A modify request also needs the edited user's merchant id; an add request sends
                // only the name and ids.
                if(isModify) {
                    ModifySubCase.ModifyRequest request = new ModifySubCase.ModifyRequest(subMch.getMchid(),
                            name, buildIds());
                    userPresenter.modifySubUser(request);
                } else {
                    AddSubCase.AddSubRequest addSubRequest = new AddSubCase.AddSubRequest(name, buildIds());
                    userPresenter.addSubUser(addSubRequest);
                }
            }
        });

        userPresenter.allPermissions();

        // A non-empty, parseable extra switches the screen into modify mode and retitles it; the
        // same key carries the updated user back in onModifySuccess.
        String subUserString = getIntent().getStringExtra("tag_user_info");
        if(!TextUtils.isEmpty(subUserString)) {
            subMch = new Gson().fromJson(subUserString, SubMch.class);
            if(subMch != null) {
                isModify = true;
                titleView.setTitleText("修改信息");
            }
        }

    }

    /**
     * Rebuilds the rows from scratch, so a repeated result does not duplicate them, and fills the
     * name from the edited user.
     */
    private void initPermissionViewList(List<Permission> list) {
        if(subMch != null) {
            nameET.setText(subMch.getScreenName());
        }
        permissionListLL.removeAllViews();
        if(list != null) {
            for(Permission p : list) {
                PermissionView permissionView = createPermissionView(p);
                // A row is ticked when the edited user's permissions contain an entry whose id is
                // equal by equals.
                if(isModify) {
                    for(Permission selectedP : subMch.getPermissions()) {
                        if(selectedP.getId().equals(p.getId())) {
                            permissionView.setSelected(true);
                        }
                    }
                }
                permissionListLL.addView(permissionView);
            }
        }
    }

    /**
     * Reads the selection back from the rows, so each child must be a PermissionView tagged with a
     * permission id. For example, rows tagged 3, 5 and 7 with 3 and 7 ticked give "3,7". With
     * nothing ticked the result is empty, and the save handler rejects it.
     */
    private String buildIds() {
        StringBuffer sb = new StringBuffer();
        int count = permissionListLL.getChildCount();
        for(int index = 0; index < count; index ++) {
            PermissionView permissionView = (PermissionView) permissionListLL.getChildAt(index);
            if (permissionView.getSelected()) {
                sb.append(permissionView.getTag()).append(",");
            }
        }
        // Drops the trailing comma; skipped when empty, so deleteCharAt never gets index -1.
        if(sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private PermissionView createPermissionView(Permission permission) {
        PermissionView permissionView = new PermissionView(this);
        permissionView.setPadding(0, 16, 0, 16);
        permissionView.setText(permission.getName(), permission.getDescription());
        // The tag holds the id that buildIds later collects.
        permissionView.setTag(permission.getId());
        permissionView.setOnClickListener(v -> {
            PermissionView view = (PermissionView) v;
            view.setSelected(!view.getSelected());
        });
        return permissionView;
    }

    @Override
    public void onAddUserSuccess(SubUser subUser) {
        hideLoading();
        // On success this screen closes and the success screen opens with the new sub merchant. A
        // null result counts as a failure and keeps the screen open.
        if(subUser != null) {
            finish();
            UINavgation.startAddUserSuccessActivity(this, subUser.getSubMch(), true);
        } else {
            ToastUtils.showToastCenter(this, "添加失败，请稍后再试");
        }
    }

    @Override
    public void onModifySuccess(SubUser subUser) {
        hideLoading();
        // Hands the updated sub merchant back as JSON under the input's extra key, with RESULT_OK.
        if(subUser != null && subUser.getSubMch() != null) {
            ToastUtils.showToastCenter(this, "修改成功");
            Intent i = new Intent();
            i.putExtra("tag_user_info", new Gson().toJson(subUser.getSubMch()));
            setResult(RESULT_OK, i);
            finish();
        } else {
            ToastUtils.showToastCenter(this, "修改失败，请稍后再试");
        }
    }

    @Override
    public void onAddUserError(String error) {
        // Shows only the message; the screen stays open for another try.
        hideLoading();
        ToastUtils.showToastCenter(this, error);
    }

    @Override
    public void getAllListPermission(Permissions permissions) {
        initPermissionViewList(permissions.getPermissions());
    }
}
