package com.elverel.microservice.headlessbi.validation;

import com.elverel.grammar.TableauCalculationGrammarBaseListener;
import com.elverel.grammar.TableauCalculationGrammarLexer;
import com.elverel.grammar.TableauCalculationGrammarParser;
import com.elverel.microservice.headlessbi.constants.TableauConstants;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Rejects calculations that call a function whose normalized name starts with a disallowed
 * prefix, that call a function with a non-ASCII name, or whose whitespace/comment terminals
 * contain a disallowed name or start with the engine-only comment marker.
 */
public class DisallowedFunctionDetectorListener extends TableauCalculationGrammarBaseListener {

  // Matches any disallowed prefix followed by the rest of an identifier.
  private static final Pattern DISALLOWED_NAME_PATTERN = Pattern.compile(
      "(?:" + TableauConstants.DISALLOWED_CALCULATION_FUNCTION_PREFIXES.stream()
          .map(Pattern::quote)
          .collect(Collectors.joining("|")) + ")[\\p{L}\\p{N}_]*");
  private static final String ENGINE_ONLY_COMMENT = "/*/";

  /**
   * Holds the first finding only. Every callback returns early once it is set, and null means
   * nothing was found.
   */
  private String m_disallowedFunction = null;

  private static boolean isAscii(String text) {
    return text.chars().allMatch(c -> c < 128);
  }

  /**
   * NFKC folds compatibility forms, e.g. full-width "ａ" to "a", and ROOT upper-casing keeps the
   * result independent of the default locale. The prefix list must therefore be upper-case to
   * match anything.
   */
  private static String normalize(String text) {
    return Normalizer.normalize(text, Normalizer.Form.NFKC).toUpperCase(Locale.ROOT);
  }

  @Override
  public void enterVsFunction(TableauCalculationGrammarParser.VsFunctionContext ctx) {
    if (m_disallowedFunction != null || ctx.functionName == null) {
      return;
    }
    String rawName = ctx.functionName.getText();
    // Non-ASCII function names are rejected outright.
    String functionName = normalize(rawName);
    // Checked on the raw text, because NFKC would turn full-width letters into ASCII and let the
    // name through.
    if (!isAscii(rawName)) {
      m_disallowedFunction = functionName;
      return;
    }
    for (String prefix : TableauConstants.DISALLOWED_CALCULATION_FUNCTION_PREFIXES) {
      if (functionName.startsWith(prefix)) {
        m_disallowedFunction = functionName;
        return;
      }
    }
  }

  @Override
  public void visitTerminal(TerminalNode node) {
    int tokenType = node.getSymbol().getType();
    // Only long comment and comment tokens are scanned for disallowed names.
    if (m_disallowedFunction != null
        || (tokenType != TableauCalculationGrammarLexer.LONGCOMMENT
            && tokenType != TableauCalculationGrammarLexer.COMMENT)) {
      return;
    }
    String text = node.getText();
    // find() is unanchored, so a prefix inside a longer word of the comment also matches. The
    // reported value runs from the prefix to the end of that word.
    Matcher matcher = DISALLOWED_NAME_PATTERN.matcher(normalize(text));
    if (matcher.find()) {
      m_disallowedFunction = matcher.group();
    } else if (tokenType == TableauCalculationGrammarLexer.LONGCOMMENT && text.startsWith(ENGINE_ONLY_COMMENT)) {
      m_disallowedFunction = ENGINE_ONLY_COMMENT;
    }
  }

  /**
   * @return the normalized name of the disallowed function found, or null if none was found.
   */
  public String getDisallowedFunction() {
    return m_disallowedFunction;
  }
}
