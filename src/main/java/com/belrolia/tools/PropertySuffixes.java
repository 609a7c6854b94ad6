/*
 * Shared string constants for building property keys, each starting with a dot so it can be
 * appended straight to a base key name.
 */
package com.belrolia.tools;

/**
 * Holds some usefull constants for working with locales and properties
 *
 **/

public interface PropertySuffixes {

  /**
   * DOT is the bare separator; DOT + "label" gives the same text as LABEL_SUFFIX.
   */
  String DOT = ".";
  String LABEL_SUFFIX = ".label";
  String NAME_SUFFIX = ".name";
  String VALUE_SUFFIX = ".value";
  String VALUES_SUFFIX = ".values";
  String DEFVALUE_SUFFIX = ".defvalue";
  String TOOLTIP_SUFFIX = ".tooltip";
  String MNEMONIC_SUFFIX = ".mnemonic";
  String ACCELERATOR_SUFFIX = ".accelerator";
  String CLASS_SUFFIX = ".class";
  String SELECTED_SUFFIX = ".selected";
  String ACTION_SUFFIX = ".action";
  String ACTIONS_SUFFIX = ".actions";
  String ICON_SUFFIX = ".icon";
  String IMAGE_SUFFIX = ".image";
  String EDITABLE_SUFFIX = ".editable";
  String ALLOWS_CHILDREN_SUFFIX = ".allowsChildren";
  String STYLE_SUFFIX = ".style";
  String CHECKBOX_SUFFIX = ".checkbox";
}
