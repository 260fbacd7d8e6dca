package com.brivomex.imaster.exhibit.manager;

/**
 * Holds the filter screens of the search result tabs (exhibitors, exhibits), which register
 * themselves, so the host's filter button can open the one of the current tab.
 */
public class ListManager {

    /** A list screen that can open its filter. */
    public interface Filter {
        void openFilter();
    }

    private static final ListManager INSTANCE = new ListManager();
    /** Used while a tab has not registered yet: nothing to open. */
    private static final Filter NONE = () -> {
    };

    private Filter exhibitorFilter;
    private Filter exhibitFilter;

    public static ListManager getInstance() {
        return INSTANCE;
    }

    public Filter getExhibitorFilter() {
        return exhibitorFilter != null ? exhibitorFilter : NONE;
    }

    public void setExhibitorFilter(Filter filter) {
        this.exhibitorFilter = filter;
    }

    public Filter getExhibitFilter() {
        return exhibitFilter != null ? exhibitFilter : NONE;
    }

    public void setExhibitFilter(Filter filter) {
        this.exhibitFilter = filter;
    }
}
