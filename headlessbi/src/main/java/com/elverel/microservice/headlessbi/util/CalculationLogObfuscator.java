package com.elverel.microservice.headlessbi.util;

import com.elverel.grammar.TableauCalculationGrammarBaseListener;
import com.elverel.grammar.TableauCalculationGrammarLexer;
import com.elverel.grammar.TableauCalculationGrammarParser;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStreamRewriter;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Redacts and hashes identifiable parts of a Tableau calculation before emitting it to logs. Field
 * references and string literals are hashed; comments are redacted.
 *
 * <p>Implementation: uses the ANTLR {@link TableauCalculationGrammarParser} and a
 * {@link TokenStreamRewriter} to rewrite tokens in-place, preserving the original characters,
 * spacing and comment placement outside the redacted/hashed regions. If the calculation fails to
 * lex or parse, the entire calculation is treated as sensitive and hashed as a single value rather
 * than risk leaking tokens.
 */
final class CalculationLogObfuscator {

  private static final String COMMENT_REDACTION = "<COMMENTS_REDACTED>";

  private CalculationLogObfuscator() {
    // utility class
  }

  /**
   * Hashes field names and string literals and redacts comments. A null calculation yields a fixed
   * mask and is never parsed.
   */
  static CharSequence obfuscate(CharSequence calculation) {
    if (calculation == null) {
      return "***";
    }
    try {
      String source = calculation.toString();
      CharStream charStream = CharStreams.fromString(source);
      TableauCalculationGrammarLexer lexer = new TableauCalculationGrammarLexer(charStream);
      // Throw on lexer errors instead of silently producing error tokens that the rewriter
      // would copy through unredacted.
      lexer.removeErrorListeners();
      lexer.addErrorListener(FailFastErrorListener.INSTANCE);
      CommonTokenStream tokens = new CommonTokenStream(lexer);
      TableauCalculationGrammarParser parser = new TableauCalculationGrammarParser(tokens);
      parser.removeErrorListeners();
      parser.addErrorListener(FailFastErrorListener.INSTANCE);
      // Parses fully before the walk. A syntax error throws here and sends control to the
      // whole-value hash below.
      TableauCalculationGrammarParser.CalculationContext tree = parser.calculation();
      ObfuscatingListener obfuscator = new ObfuscatingListener(tokens);
      new ParseTreeWalker().walk(obfuscator, tree);
      // The walk rewrites only grammar rules, so comments are found by scanning the token stream
      // itself.
      obfuscator.obfuscateComments(tokens);
      return obfuscator.getResult();
    } catch (Exception e) {
      // A failure to lex or parse is itself signal: something we can't understand. Hash the
      // whole calculation as one opaque value rather than risk leaking a field name or literal.
      return SensitiveValueHasher.hashSensitiveValue(calculation);
    }
  }

  private static final class ObfuscatingListener
      extends TableauCalculationGrammarBaseListener {
    private final TokenStreamRewriter m_rewriter;

    ObfuscatingListener(CommonTokenStream tokens) {
      m_rewriter = new TokenStreamRewriter(tokens);
    }

    @Override
    public void enterField(TableauCalculationGrammarParser.FieldContext ctx) {
      // The whole field span, which may cover several tokens, becomes one hashed bracketed token.
      replaceWithFieldToken(ctx.getStart(), ctx.getStop(), ctx.getText());
    }

    @Override
    public void enterVsInSet(TableauCalculationGrammarParser.VsInSetContext ctx) {
      obfuscateFieldNameTerminal(ctx.FIELDNAME());
    }

    @Override
    public void enterWhenClause(TableauCalculationGrammarParser.WhenClauseContext ctx) {
      obfuscateFieldNameTerminal(ctx.FIELDNAME());
    }

    @Override
    public void enterLiteral(TableauCalculationGrammarParser.LiteralContext ctx) {
      TerminalNode stringLiteral = ctx.STRINGLITERAL();
      if (stringLiteral != null) {
        // Only string literals are hashed. Any other literal kind is copied through unchanged.
        m_rewriter.replace(ctx.getStart(), ctx.getStop(),
            obfuscateStringLiteral(stringLiteral.getText()));
      }
    }

    void obfuscateComments(CommonTokenStream tokens) {
      // Buffers tokens up to EOF, so comments after the last parsed token are also redacted.
      tokens.fill();
      for (Token token : tokens.getTokens()) {
        int type = token.getType();
        if (type == TableauCalculationGrammarLexer.COMMENT || type == TableauCalculationGrammarLexer.LONGCOMMENT) {
          m_rewriter.replace(token, COMMENT_REDACTION);
        }
      }
    }

    private void obfuscateFieldNameTerminal(
        TerminalNode fieldName) {
      if (fieldName != null) {
        Token symbol = fieldName.getSymbol();
        replaceWithFieldToken(symbol, symbol, fieldName.getText());
      }
    }

    private void replaceWithFieldToken(Token start, Token stop, String fieldText) {
      m_rewriter.replace(start, stop, obfuscateFieldText(fieldText));
    }

    String getResult() {
      return m_rewriter.getText();
    }
  }

  private static String obfuscateFieldText(String fieldText) {
    // The output is always bracketed. For example, "[Sales]" and "Sales" both become "[" +
    // hash("Sales") + "]". A lone "[" is hashed as is.
    boolean bracketed = fieldText != null && fieldText.length() >= 2
        && fieldText.startsWith("[") && fieldText.endsWith("]");
    String name = bracketed ? fieldText.substring(1, fieldText.length() - 1) : fieldText;
    return "[" + SensitiveValueHasher.hashSensitiveValue(name) + "]";
  }

  private static String obfuscateStringLiteral(String literalText) {
    // Text this short cannot hold two delimiters, so it is hashed whole with no quotes.
    if (literalText.length() < 2) {
      return SensitiveValueHasher.hashSensitiveValue(literalText).toString();
    }
    char delimiter = literalText.charAt(0);
    // Takes the first character as the closing delimiter too. For example, 'abc' becomes ' +
    // hash("abc") + '.
    String value = literalText.substring(1, literalText.length() - 1);
    return delimiter + SensitiveValueHasher.hashSensitiveValue(value).toString() + delimiter;
  }

  /**
   * Converts any lexer/parser syntax error into a {@link ParseCancellationException}, which
   * propagates out of {@link com.elverel.grammar.TableauCalculationGrammarParser
   * #calculation()} and causes {@link CalculationLogObfuscator#obfuscate} to fall back to hashing
   * the entire calculation.
   */
  private static final class FailFastErrorListener extends BaseErrorListener {

    /**
     * Holds no state, so one instance serves every lexer and parser.
     */
    static final FailFastErrorListener INSTANCE = new FailFastErrorListener();

    @Override
    public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
        int charPositionInLine, String msg, RecognitionException e) {
      // Aborts on the first error instead of letting ANTLR recover and keep going.
      throw new ParseCancellationException(msg);
    }
  }
}
