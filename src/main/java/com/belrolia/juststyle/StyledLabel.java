package com.belrolia.juststyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

/**
	Simple convenience label class with static font helper methods.
*/
public class StyledLabel extends JLabel {
//-----------------------------------------------------------------------------
/**
	Creating JLabel with Left alignment
	@param text label's text
*/
public StyledLabel( String text ) {
	this( text, LEFT );
}

/**
	Creating JLabel with specific alignment
	@param text label's text
	@param alignment constant (e.g. JLabel.LEFT)
*/
public StyledLabel( String text, int alignment ) {
	super( text, alignment );
	// LEFT_ALIGNMENT only sets where a BoxLayout places the label; the text alignment given to
	// super is separate.
	setAlignmentX( Component.LEFT_ALIGNMENT );
	// Runs after super() so the default label font exists, then drops any bold or italic it has.
	resetStyle();
	setForeground( new Color( 0, 0, 0 ) ); // black
}

/** Returns a copy of the font with another family. */
public static Font withFamily( final Font pF, final String family ) {
	// Only family, style and size carry over to the new font; other attributes are dropped.
	return new Font(	family,
					      	pF.getStyle(),
					      	pF.getSize()
					      );
}

/** Returns a copy of the font with its size changed by the given offset. */
public static Font withSizeOffset( final Font pF, final int offset ) {
	// Example: size 12 with offset -2 gives 10.
	return new Font(	pF.getName(),
					      	pF.getStyle(),
					      	pF.getSize() + offset
					      );
}

/**
 * Replaces the style rather than adding to it: BOLD on an italic font gives plain bold.
 */
public static Font withStyle( final Font pF, final int style ) {
	return new Font(	pF.getName(),
					        style,
					        pF.getSize()
					      );
}

void resetStyle() {
	setFont( withStyle( getFont(), Font.PLAIN ) );
}

/** Will remove any styles */
public static void applyPlainStyle( final Component pC ) {
  pC.setFont( withStyle( pC.getFont(), Font.PLAIN ) );
}
//-----------------------------------------------------------------------------
}
