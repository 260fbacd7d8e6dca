/*
 * Groups theme settings for four screen areas, each held in its own nested static class: button,
 * header, navigation and tab bar. The four nested classes declare the same six String fields with
 * plain accessors but share no supertype, so code must handle each type separately, and a field
 * added to one is not added to the others. Each part stays null until its setter runs. Callers
 * reach a value in two steps, such as getHeader() then getColorStart(), so a missing part gives
 * null at the first step.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 主题配置数据
 */
public class ThemeConfigData {

    /**
     * Any of these four references may be null; nothing here supplies a default part.
     */
    private ButtonBean button;
    private HeaderBean header;
    private NavigationBean navigation;
    private TabBarBean tabBar;

    /**
     * Returns the stored reference itself, so changes made through it show up in this object.
     */
    public ButtonBean getButton() {
        return button;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public NavigationBean getNavigation() {
        return navigation;
    }

    public TabBarBean getTabBar() {
        return tabBar;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setNavigation(NavigationBean navigation) {
        this.navigation = navigation;
    }

    public void setTabBar(TabBarBean tabBar) {
        this.tabBar = tabBar;
    }

    /**
     * Values are stored as the raw strings given. Nothing here parses colorStart or colorEnd, or
     * checks the picture fields.
     */
    public static class HeaderBean {

        private String colorEnd;
        private String colorStart;
        private String keyword;
        private String name;
        /**
         * pictureDefault and pictureIphoneX are two separate values. This class never falls back
         * from one to the other, so a caller that wants a fallback must choose it.
         */
        private String pictureDefault;
        private String pictureIphoneX;

        public String getColorEnd() {
            return colorEnd;
        }

        public String getColorStart() {
            return colorStart;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getName() {
            return name;
        }

        public String getPictureDefault() {
            return pictureDefault;
        }

        public String getPictureIphoneX() {
            return pictureIphoneX;
        }

        public void setColorEnd(String colorEnd) {
            this.colorEnd = colorEnd;
        }

        public void setColorStart(String colorStart) {
            this.colorStart = colorStart;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPictureDefault(String pictureDefault) {
            this.pictureDefault = pictureDefault;
        }

        public void setPictureIphoneX(String pictureIphoneX) {
            this.pictureIphoneX = pictureIphoneX;
        }
    }

    /**
     * Has the same six fields and accessors as HeaderBean but is a separate type, so a HeaderBean
     * cannot be passed where a NavigationBean is expected.
     */
    public static class NavigationBean {

        /**
         * As in HeaderBean, each field stays null until set.
         */
        private String colorEnd;
        private String colorStart;
        private String keyword;
        private String name;
        private String pictureDefault;
        private String pictureIphoneX;

        public String getColorEnd() {
            return colorEnd;
        }

        public String getColorStart() {
            return colorStart;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getName() {
            return name;
        }

        public String getPictureDefault() {
            return pictureDefault;
        }

        public String getPictureIphoneX() {
            return pictureIphoneX;
        }

        public void setColorEnd(String colorEnd) {
            this.colorEnd = colorEnd;
        }

        public void setColorStart(String colorStart) {
            this.colorStart = colorStart;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPictureDefault(String pictureDefault) {
            this.pictureDefault = pictureDefault;
        }

        public void setPictureIphoneX(String pictureIphoneX) {
            this.pictureIphoneX = pictureIphoneX;
        }
    }

    /**
     * Another copy of the same six-field shape. Edits made to HeaderBean or NavigationBean must be
     * repeated here by hand.
     */
    public static class TabBarBean {

        private String colorEnd;
        private String colorStart;
        private String keyword;
        private String name;
        private String pictureDefault;
        private String pictureIphoneX;

        public String getColorEnd() {
            return colorEnd;
        }

        public String getColorStart() {
            return colorStart;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getName() {
            return name;
        }

        public String getPictureDefault() {
            return pictureDefault;
        }

        public String getPictureIphoneX() {
            return pictureIphoneX;
        }

        public void setColorEnd(String colorEnd) {
            this.colorEnd = colorEnd;
        }

        public void setColorStart(String colorStart) {
            this.colorStart = colorStart;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPictureDefault(String pictureDefault) {
            this.pictureDefault = pictureDefault;
        }

        public void setPictureIphoneX(String pictureIphoneX) {
            this.pictureIphoneX = pictureIphoneX;
        }
    }

    /**
     * The fourth copy of the shared field shape. Its values are kept as raw strings with no
     * parsing, just like the other three.
     */
    public static class ButtonBean {

        private String colorEnd;
        private String colorStart;
        private String keyword;
        private String name;
        private String pictureDefault;
        private String pictureIphoneX;

        public String getColorEnd() {
            return colorEnd;
        }

        public String getColorStart() {
            return colorStart;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getName() {
            return name;
        }

        public String getPictureDefault() {
            return pictureDefault;
        }

        public String getPictureIphoneX() {
            return pictureIphoneX;
        }

        public void setColorEnd(String colorEnd) {
            this.colorEnd = colorEnd;
        }

        public void setColorStart(String colorStart) {
            this.colorStart = colorStart;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPictureDefault(String pictureDefault) {
            this.pictureDefault = pictureDefault;
        }

        public void setPictureIphoneX(String pictureIphoneX) {
            this.pictureIphoneX = pictureIphoneX;
        }
    }
}
