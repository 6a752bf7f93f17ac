package com.elverel.microservice.headlessbi.validation;

import com.elverel.grammar.TableauCalculationGrammarLexer;
import com.elverel.grammar.TableauCalculationGrammarParser;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.springframework.stereotype.Component;

/**
 * Grammar validation and field extraction for calculation formulas. Every entry point turns a
 * ParseCancellationException into a ValidationException carrying INVALID_FORMULA_FOR_CALCULATION
 * and the formula text.
 */
@Component
public final class CalculationValidator {

  private LocalizationService m_localizationService;
  private CalculationErrorListener m_calculationErrorListener;

  public CalculationValidator(LocalizationService localizationService,
      CalculationErrorListener calculationErrorListener) {
    m_localizationService = localizationService;
    m_calculationErrorListener = calculationErrorListener;
  }

  /**
   * Validates a calculation against grammar and rejects disallowed functions.
   *
   * @param calculation the caption formula to validate.
   * @return the set of fields found in the calculation.
   */
  public Set<String> validate(String calculation) {
    return parseAndCollectFields(calculation, true /* rejectDisallowedFunctions */);
  }

  /**
   * Shared by the user-facing and stored-formula paths; only the user path rejects disallowed
   * functions.
   */
  private Set<String> parseAndCollectFields(String calculation, boolean rejectDisallowedFunctions) {
    CharStream charStream = CharStreams.fromString(calculation);

    // The lexer is built outside the try, but tokens are pulled lazily while parser.calculation()
    // runs, so lexer errors still surface inside the try.
    TableauCalculationGrammarLexer lexer = new TableauCalculationGrammarLexer(charStream);
    lexer.addErrorListener(m_calculationErrorListener);

    try {
      CommonTokenStream tokens = new CommonTokenStream(lexer);
      TableauCalculationGrammarParser parser = new TableauCalculationGrammarParser(tokens);
      parser.addErrorListener(m_calculationErrorListener);

      TableauCalculationGrammarParser.CalculationContext calculationContext = parser.calculation();

      ParseTreeWalker walker = new ParseTreeWalker();
      // Runs before field collection, so a formula with a disallowed function returns no fields.
      // That ValidationException is not a ParseCancellationException, so it passes through the
      // catch unchanged.
      if (rejectDisallowedFunctions) {
        DisallowedFunctionDetectorListener disallowedFunctionDetector = new DisallowedFunctionDetectorListener();
        walker.walk(disallowedFunctionDetector, calculationContext);
        if (disallowedFunctionDetector.getDisallowedFunction() != null) {
          throw new ValidationException(m_localizationService.getMessage(
                "validation.calculation.disallowed_function", disallowedFunctionDetector.getDisallowedFunction()));
        }
      }

      FieldCollector collector = new FieldCollector();
      walker.walk(collector, calculationContext);

      // Copying into a set drops repeated references, e.g. "[Sales] + [Sales]" yields the single
      // entry "Sales".
      return new HashSet<>(collector.getFields());
    } catch (ParseCancellationException e) {
      // Report the syntax error carried by the parse cancellation exception together with the formula.
      throw new ValidationException(HeadlessBIErrorCode.INVALID_FORMULA_FOR_CALCULATION,
          m_localizationService.getMessage("validation.calculation.invalid_error", calculation,
              e.getMessage()));
    }
  }

  /**
   * Validates a calculation against grammar and replaces all fields with the remote equivalent.
   *
   * @param calculation the caption formula to validate.
   * @param forQuerySpecification whether the field keys should use the queryspec format
   * @return the calculation with fields replaced
   */
  public String replaceFields(String calculation, boolean forQuerySpecification,
      HBIDatasourceMetadataDelegator metadata) {

    // The throwaway list discards the object graph ids; callers that need them use the
    // four-argument overload.
    return replaceFields(calculation, forQuerySpecification, metadata, new ArrayList<>());
  }

  /**
   * Validates a calculation against grammar and replaces all fields with the remote equivalent.
   *
   * @param calculation the caption formula to validate.
   * @param forQuerySpecification whether the field keys should use the queryspec format
   * @param objectGraphIdsInCalculation the list to which all the object graphs in the calculation will be appended
   * @return the calculation with fields replaced
   */
  public String replaceFields(String calculation, boolean forQuerySpecification,
      HBIDatasourceMetadataDelegator metadata, List<String> objectGraphIdsInCalculation) {

    try {
      FieldReplacerListener replacer = FieldReplacerListener.from(metadata, calculation, forQuerySpecification,
          m_calculationErrorListener);

      // Ids are appended to the caller's list, which must therefore be mutable. If the parse
      // fails, the list is left untouched.
      objectGraphIdsInCalculation.addAll(replacer.getObjectGraphIdsInCalculation());
      return replacer.getResult();
    } catch (ParseCancellationException e) {
      throw new ValidationException(HeadlessBIErrorCode.INVALID_FORMULA_FOR_CALCULATION,
          m_localizationService.getMessage("validation.calculation.invalid_error", calculation,
              e.getMessage()));
    }
  }

  /**
   * Validates a calculation against grammar and returns a list of fields.
   *
   * @param calculation the caption formula to validate.
   * @param excludedFields any fields in the calculation to exclude from the output.
   * @see #excludeFields
   * @return a set of captions of all the fields found in the calculation.
   */
  public Set<String> validateAndReturnFields(String calculation, Set<String> excludedFields) {
    return excludeFields(validate(calculation), excludedFields);
  }

  /**
   * Parses a stored calculated-field formula and returns its fields.
   *
   * <p>Unlike {@link #validate}, this skips the disallowed-function check; grammar errors are
   * still rejected. Use this only for formulas coming from the metadata record, never
   * user-submitted formulas.</p>
   *
   * @param formula the raw stored formula.
   * @param excludedFields any fields in the formula to exclude from the output.
   * @return a set of captions of all the fields found in the formula.
   */
  public Set<String> validateStoredFormulaAndReturnFields(String formula, Set<String> excludedFields) {
    // Skips the disallowed-function walk but still rejects grammar errors.
    return excludeFields(parseAndCollectFields(formula, false /* rejectDisallowedFunctions */), excludedFields);
  }

  /**
   * Excludes any value in the set of fields matching a field name in the exclusion set.
   * @param fields the fields to filter.
   * @param excludedFields any values to exclude from the fields.
   * @return a subset of {@code fields} with any value in {@code excludedFields} removed.
   */
  private static Set<String> excludeFields(Set<String> fields, Set<String> excludedFields) {
    // Returns the same set instance when there is nothing to exclude, otherwise a new set.
    // Matching is exact string equality, so captions differing only in case are kept.
    if (excludedFields == null || excludedFields.isEmpty()) { return fields; }
    return fields.stream().filter(caption -> !excludedFields.contains(caption)).collect(Collectors.toSet());
  }

  /**
   * Parses the given formula and returns whether the formula has an aggregate function.
   * @param calculation the formula to parse.
   * @param metadata the metadata with which to parse the formula fields.
   * @return if the formula has an aggregate function.
   */
  public boolean isAggregated(String calculation, HBIDatasourceMetadataDelegator metadata) {
    // User formulas may name fields by caption or by remote name.
    return isAggregated(calculation, metadata, false);
  }

  /**
   * Parses a stored calculated-field formula's aggregation, matching fields by name only.
   */
  public boolean isAggregatedStoredFormula(String calculation, HBIDatasourceMetadataDelegator metadata) {
    // Stored formulas must match a field caption directly.
    return isAggregated(calculation, metadata, true);
  }

  private boolean isAggregated(String calculation, HBIDatasourceMetadataDelegator metadata,
      boolean forceFieldNameOnly) {
    try {
      AggregationDetectorListener detector = AggregationDetectorListener.from(calculation,
          m_calculationErrorListener, metadata, forceFieldNameOnly);
      return detector.isAggregated();
    } catch (ParseCancellationException e) {
      throw new ValidationException(HeadlessBIErrorCode.INVALID_FORMULA_FOR_CALCULATION,
          m_localizationService.getMessage("validation.calculation.invalid_error", calculation,
              e.getMessage()));
    }
  }
}
