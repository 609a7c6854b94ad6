/*
 * Integer constants for ordered levels from NONE up to VOID, plus an accessor that reports one.
 */
package com.belrolia.juststyle.model;

public interface Level {

    int NONE   = 0;
    int LOW    = 1;
    int MEDIUM = 2;
    int HIGH   = 3;
    int VOID = 4;

    int getLevel();
}
