/* Stand-in for Google Play Billing 3.x (see BillingClient): the members of the library build that SkuAdapter's inlined launchBillingFlow reads. */
package c.e.b.b.h.g;

import android.os.Bundle;
import android.util.Log;

/** The library build's internal helper (play_billing zza): response code and debug message of a bundle, logging. */
public class a_2 {
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : String.valueOf(bundle.getString("DEBUG_MESSAGE", ""));
    }

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
