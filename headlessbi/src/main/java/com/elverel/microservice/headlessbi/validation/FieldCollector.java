package com.elverel.microservice.headlessbi.validation;

import com.elverel.grammar.TableauCalculationGrammarBaseListener;
import com.elverel.grammar.TableauCalculationGrammarParser;
import com.elverel.microservice.headlessbi.util.QueryUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every field reference in walk order, duplicates included; callers that need uniqueness
 * copy into a set.
 */
public class FieldCollector extends TableauCalculationGrammarBaseListener {
  List<String> m_fields;

  /**
   * Create a new instance of a field collector
   */
  public FieldCollector() {
    m_fields = new ArrayList<>();
  }

  @Override
  public void enterField(TableauCalculationGrammarParser.FieldContext ctx) {
    /* ctx.getText() returns the full text of a field including any "Table1." or "[Table1].[Field1]" prefix.
        Single names have their outer brackets stripped; dotted multi-names are kept as written.
    */
    final boolean isDottedMultiName = ctx.SECONDARYFIELDNAME() != null
            || ctx.SECONDARYOBJECTNAME() != null;
    m_fields.add(stripOuterBracketsIfSingleName(ctx.getText(), isDottedMultiName));
  }

  /**
   * @return all fields encountered within the calculation.
   */
  public List<String> getFields() {
    return m_fields;
  }

  /**
   * A bracketed single field name is returned without its outer brackets and with grammar
   * bracket escapes unescaped. Dotted multi-names and unbracketed text are returned unchanged.
   */
  static String stripOuterBracketsIfSingleName(String text, boolean isDottedMultiName) {
    // Text shorter than two characters, such as an empty string, is never stripped.
    boolean wrapped = text.length() >= 2 && text.charAt(0) == '[' && text.charAt(text.length() - 1) == ']';
    // Example: "[Sales]" becomes "Sales", while "[Table1].[Field1]" with the dotted flag set is
    // returned unchanged.
    if (wrapped && !isDottedMultiName) {
      return QueryUtility.unescapeBracketedFieldText(text.substring(1, text.length() - 1));
    }
    return text;
  }
}
