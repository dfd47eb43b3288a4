/*
 * Empty contract that pairs a BaseView-based View with a Presenter interface.
 */
package com.valvatro.base.mvp;

//契约类  统一管理某一个功能模块的业务接口
public interface DefaultContacts {
    interface View extends BaseView {

    }

    interface Presenter {

    }
}
