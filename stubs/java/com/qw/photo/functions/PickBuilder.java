/* Stand-in for CoCo (com.qw.photo), not the real library: pick one picture from the album
 * (Intent.ACTION_PICK on the images). */
package com.qw.photo.functions;

import com.qw.photo.work.FunctionManager;

public class PickBuilder extends BaseFunctionBuilder {

    public PickBuilder(FunctionManager manager) {
        super(manager);
    }
}
