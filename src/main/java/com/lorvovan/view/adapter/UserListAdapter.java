/*
 * Lists SubMch entries in a RecyclerView, one row per entry showing screen name, mchid and phone.
 * Tapping a row calls UINavgation.startAddUserSuccessActivity for that entry. The list is copied
 * once in the constructor, and no method here changes it afterward.
 */
package com.lorvovan.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvovan.R;
import com.lorvovan.domain.model.ytcard.SubMch;
import com.lorvovan.utils.UINavgation;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账户列表: 姓名、账号、手机; 点击打开账户详情。
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> {

    private final Context context;
    private final List<SubMch> datas = new ArrayList<>();

    public UserListAdapter(Context context, List<SubMch> list) {
        this.context = context;
        if (list != null) {
            // A null list leaves the adapter empty rather than failing.
            datas.addAll(list);
        }
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        SubMch subMch = datas.get(position);
        holder.name.setText(subMch.getScreenName());
        holder.account.setText(subMch.getMchid());
        holder.phone.setText(subMch.getPhone());
        // The listener is reset on every bind because holders are reused, so each row always opens
        // the SubMch now at its position.
        holder.itemView.setOnClickListener(v -> UINavgation.startAddUserSuccessActivity(context, subMch, false));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView account;
        TextView phone;

        UserHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.userItemName);
            account = itemView.findViewById(R.id.userItemAccount);
            phone = itemView.findViewById(R.id.userItemPhone);
        }
    }
}
