// Stand-in for the CircleIndicator3 page indicator (an AAR): one dot per page of a ViewPager2, the
// current page's dot selected and drawn light, the others dim.
package me.relex.circleindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public class CircleIndicator3 extends LinearLayout {

    private ViewPager2 pager;

    public CircleIndicator3(Context context) {
        super(context);
    }

    public CircleIndicator3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager2 pager) {
        this.pager = pager;
        pager.pageListeners.add(this::drawDots);
        drawDots();
    }

    /**
     * Rebuilds every dot on each page change, without the library's scale animation between dots.
     */
    private void drawDots() {
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().itemCount();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int page = 0; page < count; page++) {
            boolean current = page == pager.getCurrentItem();
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(current ? Color.rgb(0x2E, 0x7D, 0x32) : Color.LTGRAY);
            View dot = new View(getContext());
            dot.setBackground(circle);
            dot.setSelected(current);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }
}
