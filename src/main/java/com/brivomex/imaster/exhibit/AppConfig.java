package com.brivomex.imaster.exhibit;

/**
 * Build/feature flags of this app variant (fixed at build time; the runtime state of a session is
 * in {@code exhibit.utils.AppConfig}).
 */
public class AppConfig {

    /** Customer build ("baoli"): its own splash layout and theme parameter. */
    public static final boolean isCustomBuild = true;
    /** Partner build: partner splash layout. */
    public static final boolean isPartnerBuild = false;
    /** The business circle shows a "limited" tip instead of the exhibitor filter. */
    public static final boolean isBusinessCircleLimited = false;
    /** Hides the business card on the exhibitor QR page. */
    public static final boolean isHideCard = false;
    /** Simplified "mine" page (no VIP and extra functions). */
    public static final boolean isSimpleVersion = false;
    /** VIP functions switched off. */
    public static final boolean isVipDisabled = false;
    /** Search bar on the home page. */
    public static final boolean SHOW_SEARCH = true;
    /** Phone calls from the virtual phone screen switched off. */
    public static final boolean callDisabled = false;
    /** Hides the call button on the invitation editor. */
    public static final boolean hideCallPhone = false;
    /** Hides the role switch in the settings. */
    public static final boolean hideRoleSwitch = false;
    /** Hides the exhibition switch in the settings. */
    public static final boolean hideExhibitionSwitch = false;
}
