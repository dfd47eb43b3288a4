/*
 * Uses the SDK's push receiver behaviour as it is, overriding nothing.
 */
package com.valvatro.qtchat.conversation;

import io.rong.push.notification.PushMessageReceiver;

public class MyPushMessageReceiverd extends PushMessageReceiver {



}
