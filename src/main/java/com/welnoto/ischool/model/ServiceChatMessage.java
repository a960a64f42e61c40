/*
 * Only the nested Message is Serializable; the outer class has no fields of its own.
 */
package com.welnoto.ischool.model;

import java.io.Serializable;

public class ServiceChatMessage {

    public static class Message implements Serializable {
        public String content;
        public long time;
    }
}
