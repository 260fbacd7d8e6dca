/* Stand-in for com.liu.languagelib (in-house language module, not served by any registry): only the members this app calls. */
package com.liu.languagelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Locale;

/**
 * The app language: 1 = Chinese, 3 = English. The choice is kept in SharedPreferences; until one is
 * made it follows the system locale (Chinese when the system language is Chinese, else English).
 */
public final class LanguageUtils {

    private static final int LANGUAGE_CHINESE = 1;
    private static final int LANGUAGE_ENGLISH = 3;

    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "language_type";

    /** The system locale as it was before the app changed the default. */
    private static Locale systemLocale;

    private LanguageUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Locale systemLocale() {
        if (systemLocale == null) {
            Configuration config = Resources.getSystem().getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList list = config.getLocales();
                systemLocale = list.isEmpty() ? Locale.getDefault() : list.get(0);
            } else {
                systemLocale = config.locale != null ? config.locale : Locale.getDefault();
            }
        }
        return systemLocale;
    }

    /** The chosen language, or the one that follows the system locale when none was chosen. */
    public static int getLanguageType(Context context) {
        int saved = prefs(context).getInt(KEY_LANGUAGE, 0);
        if (saved == LANGUAGE_CHINESE || saved == LANGUAGE_ENGLISH) {
            return saved;
        }
        return "zh".equalsIgnoreCase(systemLocale().getLanguage()) ? LANGUAGE_CHINESE : LANGUAGE_ENGLISH;
    }

    public static int getLanguage(Context context) {
        return getLanguageType(context);
    }

    public static int getAppLanguage(Context context) {
        return getLanguageType(context);
    }

    public static boolean isChinese(Context context) {
        return getLanguageType(context) == LANGUAGE_CHINESE;
    }

    public static boolean isChineseLanguage(Activity activity) {
        return isChinese(activity);
    }

    public static boolean isEnglish(Context context) {
        return getLanguageType(context) == LANGUAGE_ENGLISH;
    }

    /** Whether the app locale is written right to left. */
    public static boolean isRtl(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(getLocale(context)) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Saves the language (1 Chinese, 3 English) and applies it to the application's resources;
     * screens created afterwards (attachBaseContext -> wrapContext) use it.
     */
    public static void setLanguage(Context context, int language) {
        if (language != LANGUAGE_CHINESE && language != LANGUAGE_ENGLISH) {
            return;
        }
        prefs(context).edit().putInt(KEY_LANGUAGE, language).commit();
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            updateResources(app.getResources(), locale);
        }
    }

    private static Locale getLocale(Context context) {
        return toLocale(getLanguageType(context));
    }

    private static Locale toLocale(int language) {
        return language == LANGUAGE_CHINESE ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }

    /** Remembers the system locale and makes the app language the process default. */
    public static void initLanguage(Context context) {
        systemLocale();
        Locale.setDefault(getLocale(context));
    }

    /** A context whose resources are configured for the app language. */
    public static Context wrapContext(Context context) {
        Locale locale = getLocale(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        setLocale(config, locale);
        return context.createConfigurationContext(config);
    }

    /** Applies the app language to the application's own resources. */
    public static void applyLanguage(Application application) {
        Locale locale = getLocale(application);
        Locale.setDefault(locale);
        updateResources(application.getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        setLocale(config, locale);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(config, metrics);
    }

    private static void setLocale(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        }
        config.setLocale(locale);
        config.setLayoutDirection(locale);
    }
}
