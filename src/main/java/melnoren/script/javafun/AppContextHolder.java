/*
 * Static slot holding a Context, set by GlobalApplication during onCreate.
 */
package melnoren.script.javafun;

import android.content.Context;

public class AppContextHolder {
    public static Context context;
}
