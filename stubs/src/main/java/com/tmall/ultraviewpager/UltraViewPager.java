// Stand-in for the UltraViewPager library's UltraViewPager: a frame hosting its pages in a ViewPager
// (the container the adapter's pages are added to). setMultiScreen makes each page that share of
// the width, centred with its neighbours showing beside it; setItemRatio sets the pages' height to
// that share of their width; setInfiniteLoop pages round from the last page to the first and back;
// a(boolean, PageTransformer) sets the pager's page transformer.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UltraViewPager extends FrameLayout {

    private final ViewPager viewPager;
    private PagerAdapter adapter;
    private LoopPagerAdapter loopPagerAdapter;
    private float multiScreen = 1f;
    private double itemRatio;
    private boolean infiniteLoop;

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        if (loopPagerAdapter != null) {
            loopPagerAdapter.release();
            loopPagerAdapter = null;
        }
        if (infiniteLoop && adapter.getCount() > 1) {
            loopPagerAdapter = new LoopPagerAdapter(adapter);
            viewPager.setAdapter(loopPagerAdapter);
            viewPager.setCurrentItem(loopPagerAdapter.middlePosition(), false);
        } else {
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * The share of the width each page takes.
     */
    public void setMultiScreen(float multiScreen) {
        this.multiScreen = multiScreen;
        requestLayout();
    }

    /**
     * The pages' height as a share of their width.
     */
    public void setItemRatio(double itemRatio) {
        this.itemRatio = itemRatio;
        requestLayout();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        if (adapter != null)
            setAdapter(adapter);
    }

    /**
     * Sets the page transformer (reverseDrawingOrder as in ViewPager.setPageTransformer).
     */
    public void a(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int sidePadding = Math.round(width * (1f - multiScreen) / 2);
        viewPager.setPadding(sidePadding, 0, sidePadding, 0);
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        if (itemRatio > 0)
            params.height = (int) ((width - 2 * sidePadding) * itemRatio);
        else
            params.height = LayoutParams.MATCH_PARENT;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the app's pages over and over: position p is the app's page p modulo its page count.
     */
    private static class LoopPagerAdapter extends PagerAdapter {

        private static final int ROUNDS = 1000;

        private final PagerAdapter adapter;
        private final DataSetObserver adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        LoopPagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(adapterObserver);
        }

        /**
         * Stops following the app's adapter once the pager no longer shows it through this one.
         */
        void release() {
            adapter.unregisterDataSetObserver(adapterObserver);
        }

        int middlePosition() {
            return ROUNDS / 2 * adapter.getCount();
        }

        @Override
        public int getCount() {
            return adapter.getCount() * ROUNDS;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, position % adapter.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position % adapter.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, position % adapter.getCount(), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(position % adapter.getCount());
        }
    }
}
