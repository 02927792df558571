/*
 * Static text helpers: one looks up a string resource by name and falls back to the name itself;
 * the others test whether text is null or blank.
 */
package cn.nortaro.cnt.support.utils;

import android.content.Context;
import android.widget.EditText;

public class StringUtils {

    public static String getStringResourceByName(Context context, String name) {
        try {
            String packageName = context.getPackageName();
            // getIdentifier returns 0 for an unknown name, and getString then throws, so the catch
            // returns the name unchanged; for example, "app_title" with no such resource yields
            // "app_title".
            int resId = context.getResources().getIdentifier(name, "string", packageName);
            return context.getString(resId);
        } catch (Exception e) {
            return name;
        }
    }

    public static Boolean isNullOrEmpty(EditText editText) {
        return isNullOrEmpty(editText.getText());
    }

    public static Boolean isNullOrEmpty(CharSequence charSequence) {
        if (charSequence == null) {
            return true;
        } else if (charSequence.toString().trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
