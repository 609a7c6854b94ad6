/*
 * A Vector holding 17 common font names in a fixed order, filled once by the constructor.
 */
package com.belrolia.juststyle;

import java.util.Vector;

/**
 * Common font names.
 */
public final class FontNameList extends Vector {

    public FontNameList() {

        // An initial capacity of 17 fits the 17 names added below with no regrowth, and later
        // additions grow the Vector by 5 at a time.
        super(17, 5);

        addElement("Arial");
        addElement("Courier");
        addElement("Helv");
        addElement("Helvetica");
        addElement("Lucida Console");
        addElement("Roman");
        addElement("Serif");
        addElement("Sans Serif");
        addElement("Swiss");
        addElement("Symbol Set");
        addElement("System Monospaced");
        addElement("System Proportional");
        addElement("System VIO");
        addElement("Times New Roman");
        addElement("Tms Rmn");
        addElement("Verdana");
        addElement("WarpSans");
    }
}
