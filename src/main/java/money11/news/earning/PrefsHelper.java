/*
 * Reads and writes single values in the private "PREF" shared-preferences file, where the withdraw
 * screens find the stored "memberID". Writes use apply, so the change is visible in memory at once
 * and is saved to disk in the background.
 */
package money11.news.earning;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper
{

    static void saveString(Context context, String key, String value)
    {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();

    }

    static void saveInt(Context context, String key, int value)
    {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }
    static int getInt(Context context,String key, int value)
    {
        SharedPreferences preferences =
                context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Returns the given default when the key was never stored, for example 0 when no member id
        // has been saved.
        return preferences.getInt(key,value);
    }
}
