/* Stand-in for XPopup (com.lxj.xpopup), not the real library: cancel callback of asConfirm. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
