// Stand-in for the VerticalTabLayout library (q.rorbin.verticaltablayout): one tab, a frame with the
// title text; the checked tab shows the title's selected colour and is in the selected state (so a
// selector background marks it).
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TabView extends FrameLayout implements ITabView {
    private final TextView mTitleView;
    private ITabView.TabTitle mTitle;
    private boolean mChecked;

    public TabView(Context context) {
        super(context);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        mTitleView.setPadding(padding, padding, padding, padding);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TabView setTitle(ITabView.TabTitle title) {
        mTitle = title;
        if (title != null) {
            mTitleView.setText(title.getContent());
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.getTextSize());
        }
        refresh();
        return this;
    }

    public ITabView.TabTitle getTitle() {
        return mTitle;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        refresh();
    }

    public boolean isChecked() {
        return mChecked;
    }

    private void refresh() {
        setSelected(mChecked);
        if (mTitle != null) {
            mTitleView.setTextColor(mChecked ? mTitle.getColorSelected() : mTitle.getColorNormal());
        }
    }
}
