/*
 * Shows running batches in an ExpandableListView, with each batch as a group row showing its name
 * and the same four detail rows under every group. getChildView pairs a fixed title from
 * detailTitles with the value that getChild picks by child position, so the title array and the
 * branch order in getChild must stay in step. On every bind, each group row gets its own click
 * listener that passes the group position to GroupClickListener. The batch list is held by
 * reference.
 */
package com.mivivan.app.Adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mivivan.app.R;
import com.mivivan.app.Wrapper.RunningBatchesWrapper;

import java.util.List;

/**
 * Expandable list of running batches: a batch a group, its subject, start date, timing and
 * faculty as its children. A group tap goes to GroupClickListener, which expands or collapses it.
 */
public class BatchesAdapter extends BaseExpandableListAdapter {

    /**
     * Indexes 0 to 3 match the branches of getChild in order; adding a title here needs a matching
     * branch there, otherwise the new row shows the faculty.
     */
    private static final String[] detailTitles = {"Subject", "Start date", "Timing", "Faculty"};

    private LayoutInflater inflater;

    List<RunningBatchesWrapper.DataBean> batches;

    GroupClickListener listener;

    public BatchesAdapter(Context context, List<RunningBatchesWrapper.DataBean> batches, GroupClickListener listener) {
        this.batches = batches;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return batches.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every batch has exactly four detail rows, whatever its fields hold.
        return detailTitles.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return batches.get(groupPosition);
    }

    /**
     * The detail text of the batch, in the order of detailTitles.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        RunningBatchesWrapper.DataBean batch = batches.get(groupPosition);
        if (childPosition == 0) {
            return batch.getSubject();
        } else if (childPosition == 1) {
            return batch.getStart_date();
        } else if (childPosition == 2) {
            return batch.getTiming();
        } else {
            // Position 3, and any position past it, falls through to the faculty.
            return batch.getFaculty();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_batch_group, parent, false);
        }
        TextView batchname = convertView.findViewById(R.id.batchname);
        batchname.setText(batches.get(groupPosition).getBatch_name());
        // Set on every bind, so a recycled row reports its current group.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter never expands or collapses the group itself; that is left entirely
                // to the listener.
                listener.onGroupClick(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_batch_child, parent, false);
        }
        TextView detailtitle = convertView.findViewById(R.id.detailtitle);
        TextView detailvalue = convertView.findViewById(R.id.detailvalue);
        detailtitle.setText(detailTitles[childPosition]);
        // The cast holds because every branch of getChild returns one of the batch's String
        // getters.
        detailvalue.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Detail rows are display-only, so they cannot be selected.
        return false;
    }

    public interface GroupClickListener {
        void onGroupClick(int groupPosition);
    }
}
