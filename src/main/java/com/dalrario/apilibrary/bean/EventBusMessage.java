/*
 * Carries a single text command. Subscribers compare message with known strings to decide what to
 * do.
 */
package com.dalrario.apilibrary.bean;

/**
 * A command posted on the event bus, e.g. "MESSAGE_REFRESH_LIST".
 */
public class EventBusMessage {
    public String message;

    public EventBusMessage(String message) {
        this.message = message;
    }
}
