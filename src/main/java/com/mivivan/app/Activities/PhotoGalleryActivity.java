/*
 * Full-screen pager over a list of banner images passed in the intent, opening at a given index
 * and showing a "current/total" counter. onCreate reads the "imagelist" and "position" extras,
 * builds the adapter and listens for page changes, and onPageSelected keeps the counter in step as
 * the user swipes.
 */
package com.mivivan.app.Activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivivan.app.Adpater.ImagePagerAdapter;
import com.mivivan.app.R;
import com.mivivan.app.Utils.ExtendedViewPager;
import com.mivivan.app.Wrapper.BannerWrapper;

import java.util.List;

public class PhotoGalleryActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    /**
     * Set in onCreate from the intent; onPageSelected reads its size for the counter.
     */
    List<BannerWrapper.DataBean> images;
    ImagePagerAdapter adapter;
    int position=0;

    @BindView(R.id.imagepager)
    ExtendedViewPager imagepager;
    @BindView(R.id.pagertxt)
    TextView pagertxt;




    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based, so the third page of five shows "3/5".
        pagertxt.setText((position+1)+"/"+images.size());

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photogallery);
        ButterKnife.bind(this);
        // Defaults to the first image when no position extra is given.
        position=getIntent().getIntExtra("position",0);
        images= (List<BannerWrapper.DataBean>) getIntent().getSerializableExtra("imagelist");
        adapter=new ImagePagerAdapter(this,images);
        imagepager.setAdapter(adapter);
        imagepager.addOnPageChangeListener(this);
        imagepager.setCurrentItem(position,true);
        // Allows as many offscreen pages as there are images, so no page is torn down while
        // swiping.
        imagepager.setOffscreenPageLimit(images.size());
        // Set directly because onPageSelected does not fire when the start position is already the
        // current page, for example position 0.
        pagertxt.setText((position+1)+"/"+images.size());


    }

    @OnClick(R.id.backbtn)
    public void OnclickBack(View view)
    {
      onBackPressed();
    }
}
