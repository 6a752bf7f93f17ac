package com.elverel.microservice.headlessbi.validation;

import com.elverel.grammar.TableauCalculationGrammarBaseListener;
import com.elverel.grammar.TableauCalculationGrammarLexer;
import com.elverel.grammar.TableauCalculationGrammarParser;
import com.elverel.microservice.headlessbi.util.HBILogger;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/**
 * Records whether a calculation holds a level-of-detail expression. Each VsLOD node entered
 * overwrites the flag, so with several such nodes the last one entered decides.
 */
public class CalculationsDetailsListener extends TableauCalculationGrammarBaseListener {
  private boolean m_isLodExpression = false;

  @Override
  public void enterVsLOD(TableauCalculationGrammarParser.VsLODContext ctx) {
    final String calculationString = ctx.getText();
    // check if the calculation has a LOD expression like fixed, include or exclude
    // this will match 'FIXED' followed by ':' or just '{'
    if (calculationString != null
        && calculationString.matches("(?i).*\\b(FIXED|INCLUDE|EXCLUDE)\\b.*")) {
      // Keywords match case-insensitively as whole words. With a keyword the flag is set only if a
      // colon appears anywhere, e.g. "{fixed [Region]: SUM([Sales])}" gives true and "{FIXED
      // [Region]}" gives false.
      m_isLodExpression = calculationString.contains(":");   // a keyword LOD expression needs a colon
      return;
    } else if (calculationString != null
        && calculationString.matches("\\s*\\{[^:]*\\}\\s*")) {
      // Reached only when no keyword is present: braces whose content has no colon, e.g.
      // "{SUM([Sales])}".
      m_isLodExpression = true;  // valid LOD expression like { 1 }
      return;
    }
    // Null text, or text of any other shape, clears the flag.
    m_isLodExpression = false;
  }

  /**
   * check if the calculation has LOD into its formula like FIXED, INCLUDE or EXCLUDE
   * @return true if an LOD expression was found
   */
  public boolean hasLodExpression() {
    return m_isLodExpression;
  }

  /**
   * Parses the given calculation and create CalculationsDetailsListener to detect FIXED, INCLUDE, or EXCLUDE
   * in calculation. Parsing errors are logged and yield a listener with default values.
   * @param calculation the formula to parse.
   * @return the listener after walking the calculation
   */
  public static CalculationsDetailsListener from(String calculation) {

    // if the input is null return a listener with default values
    if(calculation == null) {
      return new CalculationsDetailsListener();
    }

    CharStream charStream = CharStreams.fromString(calculation);

    TableauCalculationGrammarLexer lexer = new TableauCalculationGrammarLexer(charStream);

    try {
      CommonTokenStream tokens = new CommonTokenStream(lexer);
      TableauCalculationGrammarParser parser = new TableauCalculationGrammarParser(tokens);

      TableauCalculationGrammarParser.CalculationContext calculationContext = parser.calculation();

      ParseTreeWalker walker = new ParseTreeWalker();
      // A new listener per call keeps the flag scoped to this calculation.
      CalculationsDetailsListener calculationsDetailsListener = new CalculationsDetailsListener();
      walker.walk(calculationsDetailsListener, calculationContext);
      return calculationsDetailsListener;
    } catch (Exception e) {
      // Log the error
      HBILogger.logErrorDirect("Failed evaluating the LOD calc for " + calculation, e );
    }
    // Any failure while lexing, parsing or walking ends here, so callers see false, the same as
    // for a calculation without a LOD expression.
    return new CalculationsDetailsListener();
  }
}
