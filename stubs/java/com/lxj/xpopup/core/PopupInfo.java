/* Stand-in for XPopup (com.lxj.xpopup), not the real library: the options an XPopup.Builder collects. */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean isDestroyOnDismiss;
    public Boolean dismissOnBackPressed = true;
    public boolean isLightNavigationBar;
    public boolean isViewMode;
    public View atView;
    public Boolean hasShadowBg = true;
}
