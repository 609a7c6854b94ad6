package com.belrolia.juststyle.model;

/**
 * Empty interface used by CSS classes to indicate
 * some of them that are not "real" rules.
 * If a class implements this interface, that means
 * <i>"this class is not a standard Rule, but some special 
 * rule"</i>.
 * At this time, implementing this interface means a Rule
 * has a '@' special character, or does not accept other 
 * rules. <code>CssImportRule</code> is one of these classes.
 */
public interface CssMarker { } // eof CssMarker
