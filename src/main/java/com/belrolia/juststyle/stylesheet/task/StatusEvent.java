/*
 * ChangeEvent that carries a text message; the file tasks send it to their listener to report each
 * file's result, and the InfoEvent subclass marks informational results.
 */
package com.belrolia.juststyle.stylesheet.task;

import javax.swing.event.ChangeEvent;

public class StatusEvent extends ChangeEvent {

    public StatusEvent(Object source, String message) {
        super(source);
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

    protected String message;
}
