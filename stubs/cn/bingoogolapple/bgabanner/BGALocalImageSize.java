// Stand-in for the BGABanner library (cn.bingoogolapple.bgabanner): largest size at which the
// banner's local images are shown.
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {
    private final int mMaxWidth;
    private final int mMaxHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }
}
