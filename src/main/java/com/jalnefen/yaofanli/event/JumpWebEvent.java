package com.jalnefen.yaofanli.event;

/**
 * 接收消息，进行跳转
 */
public class JumpWebEvent {
}
