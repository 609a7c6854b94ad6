/*
 * Turns one SAC LexicalUnit into CSS text. format switches on the unit type: dimensions get a
 * number plus the suffix from getUnitSuffix, and functions, rgb and counters format their
 * parameter chain through ValueUtil.formatChain, which calls back into a new UnitFormatter for
 * each unit. Numbers with no fraction lose their ".0".
 */
package com.belrolia.juststyle.css;

import org.w3c.css.sac.LexicalUnit;

public class UnitFormatter {

	/**
	 * The single unit formatted; format reads only this unit, and ValueUtil walks the chain after
	 * it.
	 */
	protected LexicalUnit unit;

	public UnitFormatter(LexicalUnit unit) {
		this.unit = unit;
	}
	/**
	 * Returns the unit suffix of a dimension value.
	 */
	public String getUnitSuffix() {
		// Throws for any type that is not a dimension; format calls it only from its dimension
		// cases.
		switch (unit.getLexicalUnitType()) {
			case LexicalUnit.SAC_PERCENTAGE     :	return "%";
			case LexicalUnit.SAC_CENTIMETER     :	return "cm";
			case LexicalUnit.SAC_MILLIMETER     :	return "mm";
			case LexicalUnit.SAC_POINT          :	return "pt";
			case LexicalUnit.SAC_PICA           :	return "pc";
			case LexicalUnit.SAC_PIXEL          :	return "px";
			case LexicalUnit.SAC_INCH           :	return "in";
			case LexicalUnit.SAC_EM             :	return "em";
			case LexicalUnit.SAC_EX             :	return "ex";
			case LexicalUnit.SAC_DEGREE         :	return "deg";
			case LexicalUnit.SAC_RADIAN         :	return "rad";
			case LexicalUnit.SAC_GRADIAN        :	return "grad";
			case LexicalUnit.SAC_MILLISECOND    :	return "ms";
			case LexicalUnit.SAC_SECOND         :	return "s";
			case LexicalUnit.SAC_HERTZ          :	return "Hz";
			case LexicalUnit.SAC_KILOHERTZ      :	return "kHz";
			case LexicalUnit.SAC_DIMENSION      :	return unit.getDimensionUnitText();
			default                             :	throw new IllegalStateException("invalid dimension "+unit.getLexicalUnitType());
		}
	}
	/**
	 * Formats this single unit as CSS text.
	 */
	public String format() {
		String value;
		switch (unit.getLexicalUnitType()) {
			case LexicalUnit.SAC_INHERIT          :
				value = "inherit";
				break;
			case LexicalUnit.SAC_PERCENTAGE       :
			case LexicalUnit.SAC_CENTIMETER       :
			case LexicalUnit.SAC_MILLIMETER       :
			case LexicalUnit.SAC_POINT            :
			case LexicalUnit.SAC_PICA             :
			case LexicalUnit.SAC_PIXEL            :
			case LexicalUnit.SAC_INCH             :
			case LexicalUnit.SAC_EM               :
			case LexicalUnit.SAC_EX               :
			case LexicalUnit.SAC_DEGREE           :
			case LexicalUnit.SAC_RADIAN           :
			case LexicalUnit.SAC_GRADIAN          :
			case LexicalUnit.SAC_MILLISECOND      :
			case LexicalUnit.SAC_SECOND           :
			case LexicalUnit.SAC_HERTZ            :
			case LexicalUnit.SAC_KILOHERTZ        :
			case LexicalUnit.SAC_DIMENSION        :
				// A whole value prints without a fraction: 12.0px gives "12px", 1.5em gives
				// "1.5em". For values past the int range the cast saturates, the comparison fails,
				// and 1e10px prints as "1.0E10px".
				int i = (int)unit.getFloatValue();
				if (i == unit.getFloatValue()) {
					value = String.valueOf(i) + getUnitSuffix();
				} else {
					value = String.valueOf(unit.getFloatValue()) + getUnitSuffix();
				}
				break;
			case LexicalUnit.SAC_OPERATOR_MOD     :
				value = "%";
				break;
			case LexicalUnit.SAC_FUNCTION         :
				// Parameters are joined with spaces and comma operators are units of their own, so
				// rgb(1,2,3) prints as "rgb(1 , 2 , 3)".
				value = unit.getFunctionName() + '(' + ValueUtil.formatChain(unit.getParameters()) + ')';
				break;
			case LexicalUnit.SAC_IDENT            :
				value = unit.getStringValue();
				break;
			case LexicalUnit.SAC_ATTR             :
				value = "attr(" + unit.getStringValue() + ")";
				break;
			case LexicalUnit.SAC_URI              :
				value = "url(" + unit.getStringValue() + ")";
				break;
			case LexicalUnit.SAC_STRING_VALUE     :
				// The text is wrapped in double quotes with its quotes and backslashes escaped, so
				// a"b gives "a\"b".
				value = '"' + unit.getStringValue().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
				break;
			case LexicalUnit.SAC_INTEGER          :
				value = Integer.toString(unit.getIntegerValue(), 10);
				break;
			case LexicalUnit.SAC_REAL             :
				// Float text always shows a fraction, so a real 2 prints as "2.0".
				value = String.valueOf(unit.getFloatValue());
				break;
			case LexicalUnit.SAC_COUNTER_FUNCTION :
			case LexicalUnit.SAC_COUNTERS_FUNCTION:
			case LexicalUnit.SAC_RECT_FUNCTION    :
				value = unit.getFunctionName() + "(" + ValueUtil.formatChain(unit.getParameters()) + ")";
				break;
			case LexicalUnit.SAC_RGBCOLOR         :
				value = "rgb(" + ValueUtil.formatChain(unit.getParameters()) + ")";
				break;
			case LexicalUnit.SAC_OPERATOR_COMMA   :
				value = ",";
				break;
			case LexicalUnit.SAC_OPERATOR_PLUS    :
				value = "+";
				break;
			case LexicalUnit.SAC_OPERATOR_MINUS   :
				value = "-";
				break;
			case LexicalUnit.SAC_OPERATOR_MULTIPLY:
				value = "*";
				break;
			case LexicalUnit.SAC_OPERATOR_SLASH   :
				value = "/";
				break;
			case LexicalUnit.SAC_OPERATOR_EXP     :
				value = "^";
				break;
			case LexicalUnit.SAC_OPERATOR_LT      :
				value = "<";
				break;
			case LexicalUnit.SAC_OPERATOR_GT      :
				value = ">";
				break;
			case LexicalUnit.SAC_OPERATOR_LE      :
				value = "<=";
				break;
			case LexicalUnit.SAC_OPERATOR_GE      :
				value = ">=";
				break;
			case LexicalUnit.SAC_OPERATOR_TILDE   :
				value = "~";
				break;
			case LexicalUnit.SAC_UNICODERANGE     :
				value = "@@UNSUPPORTED";
				break;
			case LexicalUnit.SAC_SUB_EXPRESSION   :
				value = unit.getSubValues().toString();
				break;
			default:
				value = "@UNSUPPORTED";
				break;
		}
		return value;
	}
}
