/*
 * Reads and writes values by key in two private SharedPreferences files: my_ShareP holds strings
 * and AdNo holds ints.
 */
package oblebex.profit.checker.bussiness.calculator.Classes;

import android.content.Context;
import android.content.SharedPreferences;

public class HelperClass {
    private Context context;
    public HelperClass(Context context) {
        this.context = context;
    }

    public void SetSharedPrefrence(String Key,String value) {
        // apply() writes asynchronously, so there is no result to check.
        SharedPreferences.Editor editor = context.getSharedPreferences("my_ShareP", Context.MODE_PRIVATE).edit();
        editor.putString(Key, value);
        editor.apply();
    }
    public String GetSharedPrefrence(String Key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("my_ShareP", Context.MODE_PRIVATE);
        // A key that was never set reads as an empty string.
        return sharedPreferences.getString(Key, "");
    }

    public void SetAdNo(String Key,int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AdNo", Context.MODE_PRIVATE).edit();
        editor.putInt(Key, value);
        editor.apply();
    }
    /**
     * Returns the stored int as text: a stored 3 gives "3", and a key that was never set gives
     * "0".
     */
    public String GetAdNo(String Key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("AdNo", Context.MODE_PRIVATE);
        return String.valueOf(sharedPreferences.getInt(Key, 0));
    }


}
