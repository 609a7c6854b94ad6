package com.belrolia.juststyle.model;

import com.belrolia.tools.SystemConstants;

/**
 * Only contains static method for
 * this class.
 *
 */
public class CssComment {

	public static void appendComment(StringBuffer sb, CssCommentable cc) {
		String comment = cc.getComment();
		
		if (comment.length() > 0)
			sb.append("/*").append(comment).append("*/").append(SystemConstants.LINE_SEPARATOR);
	} // end of appendComment(StringBuffer, CssCommentable)

} // eof CssComment
