/*
 * Serves a caller-supplied list of views as ViewPager pages, using each view itself as its page
 * key, so adding, matching and removing a page all act on the same view object.
 */
package com.brirevan.widget.phone.popup.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class Custom5PagerAdapter extends PagerAdapter {

    private List<View> childViews;

    public Custom5PagerAdapter(List<View> childViews) {
        this.childViews = childViews;
    }

    @Override
    public int getCount() {
        return childViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the very view it attached.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that still has a parent cannot be added again, so the matching destroyItem
        // removal must run before this position is instantiated once more.
        container.addView(childViews.get(position));
        return childViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
