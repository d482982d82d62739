package com.dalrario.apilibrary.bean;

/**
 * 刷新会话事件
 */
public class RefreshSessionEvent {
}
