package com.elverel.microservice.headlessbi.validation;

import com.elverel.grammar.TableauCalculationGrammarBaseListener;
import com.elverel.grammar.TableauCalculationGrammarLexer;
import com.elverel.grammar.TableauCalculationGrammarParser;
import com.elverel.microservice.headlessbi.constants.TableauConstants;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.model.HBIFieldMetadataRecord;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.Function;

import java.util.HashSet;
import java.util.Set;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.apache.commons.lang3.StringUtils;

/**
 * Walks one parsed formula and flags it as aggregated when it calls an aggregate function,
 * references a field whose default aggregation is AGG, or references a calculated field whose own
 * formula is aggregated. Once the flag is set every callback returns at once, so the rest of the
 * walk does nothing.
 */
public class AggregationDetectorListener extends TableauCalculationGrammarBaseListener {
  private boolean m_containsAggregateFunction = false;
  private String m_calculation;
  private HBIDatasourceMetadataDelegator m_metadata;
  private boolean m_forceFieldNameOnly;
  /**
   * Shared by every nested detector within one top-level check and keyed by record field name. A
   * calculated field is therefore examined at most once, which also ends recursion when calculated
   * fields refer to each other in a cycle.
   */
  private Set<String> m_visited;

  private AggregationDetectorListener(HBIDatasourceMetadataDelegator metadata,
      boolean forceFieldNameOnly, Set<String> visited) {
    m_metadata = metadata;
    m_forceFieldNameOnly = forceFieldNameOnly;
    m_visited = visited;
  }

  /**
   * Parses the given formula and checks to see if it has an aggregate function.
   * @param calculation the calculated formula to parse
   * @param errorListener an error listener to track errors in the calculation, or null if none
   * @param metadata metadata to use when parsing field names in the calculation
   * @param forceFieldNameOnly If true, field names must match directly to a field caption.
   * Otherwise, remote field names are also allowed.
   *
   * @return the listener after walking the formula; query it with {@link #isAggregated()}
   */
  public static AggregationDetectorListener from(String calculation, CalculationErrorListener errorListener,
                                                 HBIDatasourceMetadataDelegator metadata, boolean forceFieldNameOnly) {
    return AggregationDetectorListener.from(calculation, errorListener, metadata, forceFieldNameOnly, new HashSet<>());
  }

  private static AggregationDetectorListener from(String calculation, CalculationErrorListener errorListener,
      HBIDatasourceMetadataDelegator metadata, boolean forceFieldNameOnly, Set<String> visited) {

    CharStream charStream = CharStreams.fromString(calculation);

    TableauCalculationGrammarLexer lexer = new TableauCalculationGrammarLexer(charStream);
    if (errorListener != null) {
      lexer.addErrorListener(errorListener);
    }

    CommonTokenStream tokens = new CommonTokenStream(lexer);
    TableauCalculationGrammarParser parser = new TableauCalculationGrammarParser(tokens);
    if (errorListener != null) {
      parser.addErrorListener(errorListener);
    }

    TableauCalculationGrammarParser.CalculationContext calculationContext = parser.calculation();
    AggregationDetectorListener detector = new AggregationDetectorListener(metadata, forceFieldNameOnly, visited);
    // Set right after construction because isAggregated() reads it for the LOD check.
    detector.m_calculation = calculation;
    ParseTreeWalker walker = new ParseTreeWalker();

    walker.walk(detector, calculationContext);

    return detector;
  }

  @Override
  public void enterVsFunction(TableauCalculationGrammarParser.VsFunctionContext ctx) {
    if (m_containsAggregateFunction) {
      return;
    }

    String functionName = null;
    if (ctx.functionName != null) {
      // Uppercased so the lookup ignores the case the formula was typed in, e.g. "sum" matches
      // "SUM".
      functionName = ctx.functionName.getText().toUpperCase();
    }

    if (functionName != null && TableauConstants.AGGREGATE_FUNCTIONS.contains(functionName)) {
      m_containsAggregateFunction = true;
    }
  }

  @Override
  public void enterField(TableauCalculationGrammarParser.FieldContext ctx) {
    // Without metadata, field references cannot be resolved, so only function names and the LOD
    // check count.
    if (m_containsAggregateFunction || (m_metadata == null)) {
      return;
    }

    final boolean isDottedMultiName = ctx.SECONDARYFIELDNAME() != null
        || ctx.SECONDARYOBJECTNAME() != null;
    String fieldName = FieldCollector.stripOuterBracketsIfSingleName(ctx.getText(), isDottedMultiName);
    HBIFieldMetadataRecord record = (m_forceFieldNameOnly) ?
      m_metadata.tryGetMetadataForFieldByName(fieldName)
      : m_metadata.tryGetMetadataForField(fieldName);

    // Fields the metadata does not know are ignored rather than rejected.
    if (record == null) {
      return;
    }

    if (!m_visited.add(record.getFieldName())) {
      return;
    }

    if (record.getDefaultAggregation() == Function.AGG) {
      m_containsAggregateFunction = true;
    } else if (record.getColumnClass() == FieldMetadata.ColumnClassEnum.CALCULATION
        && (!StringUtils.isEmpty(record.getFormula()))) {
      // Nested formulas are stored formulas, so they are always matched by field name only,
      // whatever the outer flag. Their syntax errors go to no listener.
      AggregationDetectorListener nested = AggregationDetectorListener.from(record.getFormula(),
          null,
          m_metadata,
              true,
          m_visited);
      if (nested.isAggregated()) {
        m_containsAggregateFunction = true;
      }
    }
  }

  /**
   * Checks if the formula passed to from() contained an aggregate function.
   * @return true if an aggregate function was in the formula, false otherwise.
   */
  public boolean isAggregated() {
    // An LOD expression counts as aggregated even when no aggregate function or aggregated field
    // was found; this test reads the raw formula text.
    return m_containsAggregateFunction || QueryUtility.isLODCalculation(m_calculation);
  }
}
