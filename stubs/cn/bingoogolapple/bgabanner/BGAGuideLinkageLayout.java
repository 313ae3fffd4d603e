// Stand-in for the BGABanner library (cn.bingoogolapple.bgabanner): a frame that links the banners
// inside it, so when the page of one banner changes the others turn to the same page.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGAGuideLinkageLayout extends FrameLayout {

    public BGAGuideLinkageLayout(Context context) {
        super(context);
    }

    public BGAGuideLinkageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGAGuideLinkageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final List<BGABanner> banners = new ArrayList<>();
        collectBanners(this, banners);
        for (final BGABanner banner : banners) {
            banner.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (BGABanner other : banners) {
                        if (other != banner && other.getCurrentItem() != position && position < other.getItemCount()) {
                            other.setCurrentItem(position);
                        }
                    }
                }
            });
        }
    }

    private static void collectBanners(ViewGroup group, List<BGABanner> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BGABanner) {
                out.add((BGABanner) child);
            } else if (child instanceof ViewGroup) {
                collectBanners((ViewGroup) child, out);
            }
        }
    }
}
