/* Stand-in for CoCo (com.qw.photo), not the real library: one step of a request; then()
 * goes back to the request to add the next step. */
package com.qw.photo.functions;

import com.qw.photo.work.FunctionManager;

public abstract class BaseFunctionBuilder {

    protected final FunctionManager manager;

    protected BaseFunctionBuilder(FunctionManager manager) {
        this.manager = manager;
    }

    public FunctionManager then() {
        return manager;
    }
}
