// Stand-in for the VerticalTabLayout library (q.rorbin.verticaltablayout): a tab's look, given by the
// tab adapter as title, icon and badge descriptions.
package q.rorbin.verticaltablayout.widget;

/**
 * This stub declares no methods, unlike the library's ITabView, which gives tab views setters and
 * getters for their badge, icon and title.
 */
public interface ITabView {

    /** Badge of a tab; the adapter here gives none. */
    class TabBadge {
    }

    /** Icon of a tab; the adapter here gives none. */
    class TabIcon {
    }

    class TabTitle {
        private final String content;
        private final int colorSelected;
        private final int colorNormal;
        private final int textSize;

        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            textSize = builder.textSize;
        }

        public String getContent() {
            return content;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public int getTextSize() {
            return textSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;
            private int textSize = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            /** Text size in sp. */
            public Builder setTextSize(int sizeSp) {
                this.textSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
