/* Stand-in for CoCo (com.qw.photo), not the real library: the entry point. A request is built
 * as a chain (pick or take, then dispose and/or crop) and run by FunctionManager. */
package com.qw.photo;

import android.app.Activity;

import com.qw.photo.work.FunctionManager;

public class CoCo {

    public static FunctionManager with(Activity activity) {
        return new FunctionManager(activity);
    }
}
