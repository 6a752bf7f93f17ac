package com.elverel.microservice.headlessbi.validation;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.springframework.stereotype.Component;

/**
 * Error listener of the calculation lexer and parser. The first syntax error of a calculation stops its
 * parsing: it is raised as a {@link ParseCancellationException} whose message tells the position and the
 * cause of the error, which the callers turn into a validation error for the calculation.
 *
 * <p>The listener keeps no state, so one instance serves every parse.</p>
 */
@Component
public class CalculationErrorListener extends BaseErrorListener {

  @Override
  public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
      String msg, RecognitionException e) {
    throw new ParseCancellationException("line " + line + ":" + charPositionInLine + " " + msg, e);
  }
}
