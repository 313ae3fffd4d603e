package com.valvodor.switchbot.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager that reports no support for predictive item animations, so RecyclerView
 * skips the pre-layout pass that those animations need.
 */
public class NoPredictiveItemAnimationGridLayoutManager extends GridLayoutManager {

	public NoPredictiveItemAnimationGridLayoutManager(Context context,
			AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

	}

	public NoPredictiveItemAnimationGridLayoutManager(Context context,
			int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	public NoPredictiveItemAnimationGridLayoutManager(Context context,
			int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean supportsPredictiveItemAnimations() {
		return false;
	}

}
