// Stand-in for the badgeview library (q.rorbin.badgeview): a number badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View view);

    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeBackgroundColor(int color);

    Badge setShowShadow(boolean showShadow);
}
