/*
 * Static helpers for light/dark theming: they report the current night mode as a name or a code,
 * set AppCompat's night mode from a code, resolve theme attributes and color resources, tint
 * images, and wrap HTML content with the theme's text and link colors. getThemeCode returns the
 * same 0 and 1 codes that applyNightMode accepts.
 */
package com.teldetor.novotek.novotek.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.ImageViewCompat;

import com.teldetor.novotek.novotek.R;

public class ThemeUtils {

    public static int resolveThemeAttribute(Context ctx, int resColorAttribute) {
        TypedValue themeTypedValue = new TypedValue();
        // Passing true resolves references, so for a color attribute the data field holds the
        // final ARGB color int rather than a resource id.
        ctx.getTheme().resolveAttribute(resColorAttribute, themeTypedValue, true);
        return themeTypedValue.data;
    }

    public static String getThemeName(Context context) {
        // Masking uiMode keeps only the night bits; an undefined night mode falls through to the
        // default branch and is reported as "light".
        switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                return "dark";
            case Configuration.UI_MODE_NIGHT_NO:
            default:
                return "light";
        }
    }

    // Color string resources are "#AARRGGBB"; the alpha part is dropped
    @SuppressLint("ResourceType")
    public static String getColorHex(Context context, int colorId){
        // For example "#FF212121" becomes "#212121"; a string shorter than three characters makes
        // substring throw.
        return "#" + context.getString(colorId).substring(3);
    }

    public static String wrapInHtml(Context context, String innerContent) {
        String textColor = getColorHex(context, R.color.textColorPrimary);
        String accentColor = getColorHex(context, R.color.colorAccent);
        // innerContent is inserted unchanged, so it must already be valid body markup.
        return "<html>"
                + "<head>"
                + "<style type=\"text/css\">"
                + "@font-face {"
                + "font-family: MyFont;"
                + "src: url(\"file:///android_asset/fonts/LatoLight.ttf\")"
                + "}"
                + "body { color: " + textColor + "; }"
                + "a { color: " + accentColor + "; }"
                + "</style>"
                + "</head>"
                + "<body>"
                + innerContent
                + "</body>"
                + "</html>";
    }

    public static void applyNightMode(int code) {
        switch(code) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            // -1 chooses by platform: before API 29 (Android Q) light mode is forced, and from Q
            // on the system setting is followed. Any code other than 0, 1, 2 or -1 leaves the
            // night mode unchanged.
            case -1:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                }
                break;
        }
    }


    public static void tintImage(ImageView view, int color) {
        ImageViewCompat.setImageTintList(view,
                ColorStateList.valueOf(color));
    }

    public static int getThemeCode(Context context) {
        switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                return 1;
            case Configuration.UI_MODE_NIGHT_NO:
            default:
                return 0;
        }
    }
}
