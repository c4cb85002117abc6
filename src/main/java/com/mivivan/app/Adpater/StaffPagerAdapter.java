/*
 * Supplies a ViewPager with one staff card per teacher. instantiateItem inflates item_staff, fills
 * the name and designation, starts a Picasso load of the picture, then adds the card to the
 * container and returns it as the page key. destroyItem removes that same view, and
 * isViewFromObject compares by identity, so the three stay consistent.
 */
package com.mivivan.app.Adpater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.app.R;
import com.mivivan.app.Wrapper.OurStaffWrapper;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages of staff cards: a teacher's picture, name and what they teach.
 */
public class StaffPagerAdapter extends PagerAdapter {

    List<OurStaffWrapper.DataBean> staff;
    Context context;

    public StaffPagerAdapter(Context context, List<OurStaffWrapper.DataBean> staff) {
        this.context = context;
        this.staff = staff;
    }

    @Override
    public int getCount() {
        return staff.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the card is added to the container explicitly before it is
        // returned.
        View view = LayoutInflater.from(context).inflate(R.layout.item_staff, container, false);
        ImageView staffimage = view.findViewById(R.id.staffimage);
        TextView staffname = view.findViewById(R.id.staffname);
        TextView staffdesignation = view.findViewById(R.id.staffdesignation);
        // The picture loads asynchronously, while the two text fields below are set at once.
        Picasso.with(context).load(staff.get(position).getImage_url()).into(staffimage);
        staffname.setText(staff.get(position).getName());
        staffdesignation.setText(staff.get(position).getDesignation());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
