/*
 * Shows notifications as list rows, each with its message and a relative time for its creation
 * date, as produced by MyApplication.formatRelativeTime. Rows are recycled through a holder kept
 * in the view tag, and only the first row shows the topheight layout.
 */
package com.mivivan.app.Adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Wrapper.NotificationWrapper;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    List<NotificationWrapper.DataBean> notifications;

    public NotificationAdapter(Context context, List<NotificationWrapper.DataBean> notifications) {
        this.context = context;
        this.notifications = notifications;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_notification, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.notification.setText(notifications.get(position).getMessage());
        // created_on is passed unchanged together with the context; the row shows whatever text
        // formatRelativeTime returns for it.
        holder.notificationdate.setText(MyApplication.getInstance().formatRelativeTime(context, notifications.get(position).getCreated_on()));
        // Both branches are needed: without the GONE branch, a recycled view that was once row 0
        // would keep topheight visible at another position.
        if (position == 0)
            holder.topheight.setVisibility(View.VISIBLE);
        else
            holder.topheight.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills its fields through
     * NotificationAdapter$MyViewHolder_ViewBinding.
     */
    static class MyViewHolder {

        @BindView(R.id.notificationdate)
        TextView notificationdate;
        @BindView(R.id.notification)
        TextView notification;
        @BindView(R.id.topheight)
        RelativeLayout topheight;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
