/*
 * Hides and shows the soft keyboard through the system InputMethodManager, and checks whether a
 * string mixes letters and digits. Hiding needs a window token, taken either from the activity's
 * decor view or from a given view, while showing first moves focus to the target view.
 */
package com.valvatro.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘相关工具类
 */
public class KeyBoardUtil {
    /**
     * 字母+数字的组合
     *
     * @param str
     * @return
     */
    public static boolean isNumberLetter(String str) {
        // matches() tests the whole string, so the leading and trailing .* make each pattern a
        // contains check: "abc123" gives true, while "abc" or "123" gives false; a null str throws
        // NullPointerException.
        boolean isLetter = str.matches(".*[a-zA-Z].*");
        boolean isDight = str.matches(".*[0-9].*");
        if (isLetter && isDight) {
            return true;
        } else {
            return false;
        }
    }

    public static void hintKeyBoard(Activity activity) {
        //拿到InputMethodManager
        InputMethodManager imm= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //拿到view的token 不为空
        View view = activity.getWindow().peekDecorView();
        // peekDecorView returns null before the window's decor view exists, and then nothing is
        // hidden.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * 隐藏键盘
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出键盘
     *
     * @param edt
     */
    public static void showKeyboard(View edt) {
        InputMethodManager imm = (InputMethodManager) edt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            edt.requestFocus();
            imm.showSoftInput(edt, 0);
        }
    }
}
