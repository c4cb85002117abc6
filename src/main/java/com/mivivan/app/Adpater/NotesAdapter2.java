/*
 * Shows a subject's notes in an ExpandableListView, with each chapter as a group showing its name
 * and each of its notes as a child row showing the note title. Both kinds of row get fresh click
 * listeners on every bind. A group tap passes the group position to
 * NotesClickListener.onGroupClick, and a note tap passes the note's title and PDF URL to openPdf.
 * Opening the PDF and expanding groups are left to the listener, and the chapter list is held by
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
import com.mivivan.app.Wrapper.NotesWrapper;

import java.util.List;

/**
 * Expandable list of a subject's notes: a chapter a group, its notes as children. A group tap
 * goes to onGroupClick, a note tap to openPdf with the note's title and URL.
 */
public class NotesAdapter2 extends BaseExpandableListAdapter {

    private LayoutInflater inflater;

    List<NotesWrapper.DataBean> chapters;

    NotesClickListener listener;

    public NotesAdapter2(Context context, List<NotesWrapper.DataBean> chapters, NotesClickListener listener) {
        this.chapters = chapters;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the chapter's notes list, so getChild and
        // getChildView index the same list.
        return chapters.get(groupPosition).getNotes().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getNotes().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within their group, and hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notes_group, parent, false);
        }
        TextView chaptername = convertView.findViewById(R.id.chaptername);
        chaptername.setText(chapters.get(groupPosition).getChapter_name());
        // Set on every bind, so a recycled row reports its current group.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notes_child, parent, false);
        }
        // Declared final so the click listener below can capture this note; because the listener
        // is replaced on each bind, a recycled row opens the note it currently shows.
        final NotesWrapper.DataBean.NotesBean note = chapters.get(groupPosition).getNotes().get(childPosition);
        TextView notestitle = convertView.findViewById(R.id.notestitle);
        notestitle.setText(note.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openPdf(note.getTitle(), note.getPdf_url());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Note rows report themselves selectable, because they act on taps.
        return true;
    }

    public interface NotesClickListener {
        void onGroupClick(int groupPosition);

        void openPdf(String title, String url);
    }
}
