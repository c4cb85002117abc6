/*
 * Lists chapter names from a String array, one row each, and reports a tap on a row's container to
 * OnChapterClickListener with the row's index. Rows are recycled through a MyViewHolder stored as
 * the view tag, and both the text and the listener are reset on each getView call.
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

import com.mivivan.app.R;

public class NotesAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private Context context;

  String[] chapters;

  OnChapterClickListener listener;

  public NotesAdapter(Context context, OnChapterClickListener listener, String[] chapters) {
    this.context = context;
    this.chapters = chapters;
    inflater = LayoutInflater.from(context);
    this.listener = listener;
  }

  @Override
  public int getCount() {
    // An empty array shows no rows; a null chapters array makes this throw NullPointerException.
    return chapters.length;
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
  public View getView(final int position, View convertView, ViewGroup parent) {

    MyViewHolder holder;

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.custom_notes, null);
      holder = new MyViewHolder(convertView);
      convertView.setTag(holder);
    }
    else {
      holder = (MyViewHolder) convertView.getTag();
    }

    holder.chaptername.setText(chapters[position]);

    // Replaced on every call so a recycled row reports the index it now shows. The click is taken
    // on maincontainer rather than on the whole row view.
    holder.maincontainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onChapterClicked(position);
      }
    });

    return convertView;
  }


  static class MyViewHolder {
    @BindView(R.id.chaptername)
    TextView chaptername;
    @BindView(R.id.maincontainer)
    RelativeLayout maincontainer;

    MyViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

  }

  public interface OnChapterClickListener {
    void onChapterClicked(int position);
  }
}
