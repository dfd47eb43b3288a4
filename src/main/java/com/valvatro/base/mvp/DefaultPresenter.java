package com.valvatro.base.mvp;

//mvp  presenter
public class DefaultPresenter extends BasePresenter<DefaultContacts.View> implements DefaultContacts.Presenter{

}
