package com.belrolia.juststyle;

import com.belrolia.tools.TextPopupMenu;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.text.JTextComponent;

/**
	Simple helper class that configures a text component as a read-only
	monospaced view and adds a popup menu.
*/
public final class TextComponentConfigurator {
//-----------------------------------------------------------------------------
protected void finalize() {
	// Prints only while Debug.enabled is set.
	if( Debug.enabled ) {
		System.err.println( getClass().getName() + " finalized" );
	}
}

public static void configure( JTextComponent jtc ) {
	jtc.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
	jtc.setMargin( new Insets( 2, 5, 2, 5 ) );
	// Non-editable even for the styled pane; content changes only through setText.
	jtc.setEditable( false );
	new TextPopupMenu( jtc );
}
//-----------------------------------------------------------------------------
}
