/*
 * Has no fields, so its type alone signals that personal info changed.
 */
package com.valvatro.qtchat.model.event;

public class PersonInfoUpdateEvent {
}
