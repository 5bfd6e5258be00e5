/*
 * Stores and reads one pro-version flag under the key PROVERSION in the private MYPROVERSION
 * shared preferences.
 */
package app.ads.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ProVersionPrefs {

    public static boolean isProVersion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MYPROVERSION", Context.MODE_PRIVATE);
        // Returns false when the flag has never been written.
        boolean bool = preferences.getBoolean("PROVERSION", false);
        return bool;
    }

    public static void setProVersion(Context context, boolean bool) {
        SharedPreferences preferences = context.getSharedPreferences("MYPROVERSION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("PROVERSION", bool);
        // commit writes synchronously and blocks until the value is saved, unlike apply.
        editor.commit();
    }

}
