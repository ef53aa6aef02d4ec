// Stand-in for MobTech's com.mob.MobSDK, the base of its share SDK. There is no share service
// here; init only keeps the application context, as the SDK does.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
