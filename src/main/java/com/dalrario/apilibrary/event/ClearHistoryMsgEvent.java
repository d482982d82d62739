package com.dalrario.apilibrary.event;

/**
 * Posted on the event bus after a chat's history was cleared.
 */
public class ClearHistoryMsgEvent {
}
