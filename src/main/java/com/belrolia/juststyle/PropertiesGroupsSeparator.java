/*
 * Empty marker class used as a column class; CSSDocumentTable renders such cells with
 * LabelCellRenderer.
 */
package com.belrolia.juststyle;

public final class PropertiesGroupsSeparator
{
}
