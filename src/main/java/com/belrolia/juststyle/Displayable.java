package com.belrolia.juststyle;

/**
 * Implemented by objects that supply the name shown for them on screen.
 */
public interface Displayable {

    /**
     * Returns the name shown for this element.
     */
    public abstract String getDisplayName();
}
