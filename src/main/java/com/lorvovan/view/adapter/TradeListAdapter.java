/*
 * Renders a RecyclerView of TradeModel rows from its own private list. The constructor fills that
 * list, setDatas replaces it and appendDatas extends it, and each change is followed by a full
 * notifyDataSetChanged. Each bind fills the amount, status, time and trade number, and sets a
 * click listener that opens the trade detail for that row.
 */
package com.lorvovan.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvovan.R;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易列表: 金额、状态、时间、交易号; 点击打开交易详情。
 */
public class TradeListAdapter extends RecyclerView.Adapter<TradeListAdapter.TradeHolder> {

    private final Context context;
    /**
     * This is a private copy, so later changes to the caller's list are not seen until that list
     * is passed to setDatas or appendDatas.
     */
    private final List<TradeModel> datas = new ArrayList<>();

    public TradeListAdapter(Context context, List<TradeModel> list) {
        this.context = context;
        if (list != null) {
            datas.addAll(list);
        }
    }

    /**
     * Replaces the list (a refresh or a new filter).
     */
    public void setDatas(List<TradeModel> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        // A null list clears the rows; in every case the whole list is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Appends a further page (load more).
     */
    public void appendDatas(List<TradeModel> list) {
        // A null page adds nothing but still triggers a redraw.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public TradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trade_list, parent, false);
        return new TradeHolder(view);
    }

    @Override
    public void onBindViewHolder(TradeHolder holder, int position) {
        TradeModel model = datas.get(position);
        // Holders are recycled, so every text, color and the click listener are set again on each
        // bind.
        holder.amount.setText("￥" + Utils.getDecStr(model.getRealTranAmt()));
        // refundStatus() is checked before the isRefund flag, so a trade for which both hold shows
        // 退款成功 in red. The row shows 已退款 only when refundStatus() is false and isRefund is
        // non-zero.
        if (model.refundStatus()) {
            holder.status.setText("退款成功");
            holder.status.setTextColor(context.getResources().getColor(R.color.color_red));
        } else if (model.getIsRefund() != 0) {
            holder.status.setText("已退款");
            holder.status.setTextColor(context.getResources().getColor(R.color.color_9));
        } else {
            holder.status.setText("交易成功");
            holder.status.setTextColor(context.getResources().getColor(R.color.main_color));
        }
        holder.time.setText(TimeDateUtils.timeFormatAllDisplay(model.getCreateTime()));
        holder.tradeNo.setText(model.getTranNo());
        // The newest trade comes first, so position 0 is passed as the last one.
        holder.itemView.setOnClickListener(v -> UINavgation.startTradeInfoActivity(context, model, position == 0));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class TradeHolder extends RecyclerView.ViewHolder {
        TextView amount;
        TextView status;
        TextView time;
        TextView tradeNo;

        TradeHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.tradeItemAmount);
            status = itemView.findViewById(R.id.tradeItemStatus);
            time = itemView.findViewById(R.id.tradeItemTime);
            tradeNo = itemView.findViewById(R.id.tradeItemNo);
        }
    }
}
