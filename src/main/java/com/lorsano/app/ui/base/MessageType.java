/*
 * Maps each message kind to a lowercase string through getValue, for example LOCK_CHANGED to
 * lock_changed.
 */
package com.lorsano.app.ui.base;

public enum MessageType
{
    CONNECTION_LOST("connection_lost"),
    ARMING_CHANGED("arming_changed"),
    LOCK_CHANGED("lock_changed"),
    CONNECTED("connected");

     private final String value;
     public  final String getValue () {return this.value;}

     MessageType(String value) {
        this.value=value;
     }

}
