/*
 * Fills a list with one row per contact, showing the contact's name and position along with call
 * and email buttons. Each button reports the row's position to an OnContactActionListener. getView
 * reuses recycled rows through a MyViewHolder kept in the view's tag, and it rebinds the text and
 * listeners on every call.
 */
package com.mivivan.app.Adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivivan.app.R;
import com.mivivan.app.Wrapper.ContactUsWrapper;

import java.util.List;

public class ContactUsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    List<ContactUsWrapper.DataBean> contacts;

    OnContactActionListener listener;

    public ContactUsAdapter(Context context, OnContactActionListener listener, List<ContactUsWrapper.DataBean> contacts) {
        this.context = context;
        this.contacts = contacts;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return contacts.size();
    }

    /**
     * Returns null for every position; row data leaves the adapter only as the position passed to
     * the listener.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;

        // A new row is inflated, and its holder stored as the tag, only when no recycled view is
        // offered. A recycled view already carries its holder, so the cast in the else branch
        // relies on every row having come through this branch.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_contactus, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.name.setText(contacts.get(position).getName());
        holder.position.setText(contacts.get(position).getPosition());
        // New listeners replace the old ones on each call, so a recycled row reports the position
        // it shows now, not the one it was first built for.
        holder.callbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCallClicked(position);
            }
        });
        holder.emailidbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmailClicked(position);
            }
        });

        return convertView;
    }

    /**
     * ButterKnife.bind fills its fields through ContactUsAdapter$MyViewHolder_ViewBinding.
     */
    static class MyViewHolder {
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.callbtn)
        Button callbtn;
        @BindView(R.id.emailidbtn)
        Button emailidbtn;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public interface OnContactActionListener {
        void onCallClicked(int position);

        void onEmailClicked(int position);
    }
}
