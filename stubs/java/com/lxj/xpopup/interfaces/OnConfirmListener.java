/* Stand-in for XPopup (com.lxj.xpopup), not the real library: confirm callback of asConfirm. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
