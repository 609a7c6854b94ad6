/*
 * Marker type for any entry that a StyleContainer can hold.
 */
package com.belrolia.juststyle.model;

public interface Rule {
}
