package com.valvodor.switchbot.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment that loads its content only once it is shown to the user (pager page selected, or
 * resumed while visible). isVisible holds whether the page is shown now.
 */
public abstract class LazyFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Shown before it is resumed, the page waits; onResume then finds the hint set with
            // isVisible false and loads.
            if (isResumed()) {
                isVisible = true;
                onVisible();
            }
        } else {
            // Resetting isVisible makes the next showing load again.
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is not reset on pause, so resuming a page that is already shown does not load
        // a second time.
        if (getUserVisibleHint() && !isVisible) {
            isVisible = true;
            onVisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();
}
