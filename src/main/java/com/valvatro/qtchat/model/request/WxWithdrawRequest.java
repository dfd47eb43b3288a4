package com.valvatro.qtchat.model.request;

/**
 * Has no fields: the withdrawal request is sent with an empty body.
 */
public class WxWithdrawRequest {
}
