package com.elverel.microservice.headlessbi.validation;

import com.elverel.grammar.TableauCalculationGrammarBaseListener;
import com.elverel.grammar.TableauCalculationGrammarLexer;
import com.elverel.grammar.TableauCalculationGrammarParser;
import com.elverel.microservice.headlessbi.constants.TableauConstants;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.util.QueryUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.TokenStreamRewriter;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/** This class replaces field captions or names, depending on whether the query is produced by the query specification,
 * or is entered by the user in an rpc expression directly.
 * When replacing field captions by names, captions without a mapping to a field name are left unchanged.
 */

public class FieldReplacerListener extends TableauCalculationGrammarBaseListener
{
	private final HBIDatasourceMetadataDelegator m_metadata;
	private final TokenStreamRewriter m_rewriter;
	private final boolean m_forQuerySpecification;
	private List<String> m_objectGraphIdsInCalculation;

	/**
	 * @param replaceFieldCaptionsWithFieldNames If true then this is replacing field captions with field names
	 * (for the purpose of executing a query that is built from the query specification). Otherwise,
	 * it is replacing field names with caption's from a query that is entered into the microservice
	 */
	public FieldReplacerListener(HBIDatasourceMetadataDelegator metadata, CommonTokenStream tokens, boolean replaceFieldCaptionsWithFieldNames)
	{
		m_metadata = metadata;
		// Replacements are recorded against the token stream without altering the tokens;
		// getResult renders them.
		m_rewriter = new TokenStreamRewriter(tokens);
		m_forQuerySpecification = replaceFieldCaptionsWithFieldNames;
		m_objectGraphIdsInCalculation = new ArrayList<>();
	}

	/**
	 * Returns a replacer listener that performs a substition.
	 * @param forQuerySpecification If true then we are replacing field captions with names (when processing
	 *                             query specification) otherwise we are replacing names by captions
	 * @return A listener containing the result of performing the substition
	 */
	public static FieldReplacerListener from(HBIDatasourceMetadataDelegator metadata, String calculation, boolean forQuerySpecification, CalculationErrorListener errorListener)
	{
		// Create token stream from calculation
		CharStream charStream = CharStreams.fromString(calculation);
		TableauCalculationGrammarLexer lexer = new TableauCalculationGrammarLexer(charStream);
		lexer.addErrorListener(errorListener);
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		TableauCalculationGrammarParser parser = new TableauCalculationGrammarParser(tokens);
		parser.addErrorListener(errorListener);
		// Lexer and parser errors go to errorListener, but nothing here stops the walk. A
		// calculation with syntax errors is still rewritten from whatever tree the parser returns.
		TableauCalculationGrammarParser.CalculationContext calculationContext = parser.calculation();

		// Walk through and replace field captions or names
		FieldReplacerListener replacerListener = new FieldReplacerListener(metadata, tokens, forQuerySpecification);
		ParseTreeWalker walker = new ParseTreeWalker();
		walker.walk(replacerListener, calculationContext);
		return replacerListener;
	}

	/**
	 * Replaces field captions with their field names, or field names with their captions.
	 * When replacing field captions, if no mapping from the display name to a field name exists,
	 * no substitution is made, even though it may cause an error later when trying to execute the query.
	 */

    @Override
    public void enterField(TableauCalculationGrammarParser.FieldContext ctx){
		String fieldNameOrCaption = ctx.getText();
		// In caption mode, [Parameters].[…] and [__tableau_internal_object_id__].[…] references
		// are resolved first; if one is replaced, the plain field lookup below is skipped. An
		// unresolved reference falls through to that lookup unchanged.
		if (!m_forQuerySpecification && tryExtractingParametersOrObjectGraphNodes(ctx, fieldNameOrCaption)) {
			return;
		}
		// Both ends must be brackets for stripping. A field such as "[a" is looked up as written.
		boolean hasBracketsOriginally = fieldNameOrCaption.startsWith("[") && fieldNameOrCaption.endsWith("]");
		String strippedFieldCaption = hasBracketsOriginally ? stripBracketsFromField(fieldNameOrCaption) : fieldNameOrCaption;

		if (m_forQuerySpecification)
		{
			replaceDisplayNamesWithFieldNames(ctx, strippedFieldCaption, hasBracketsOriginally);
		}
		else
		{
			replaceFieldNamesWithDisplayNames(ctx, strippedFieldCaption, hasBracketsOriginally);
		}
	}

	private void replaceDisplayNamesWithFieldNames(TableauCalculationGrammarParser.FieldContext ctx, String strippedFieldCaption, boolean hasBrackets)
	{
		// Lookup order is parameter, then object graph node, then field, and the first match wins.
		// A caption shared by a parameter and a field therefore becomes the parameter reference.
		String parameterName = m_metadata.tryGetParameterName(strippedFieldCaption);
		if (parameterName != null)
		{
			String replacement = "[Parameters].[" + QueryUtility.escapeFieldTextForBrackets(parameterName) + "]";
			m_rewriter.replace(ctx.getStart(), ctx.getStop(), replacement);
			return;
		}
		String objectId = m_metadata.tryGetObjectGraphNodeId(strippedFieldCaption);
		if (objectId != null)
		{
			// Only this mode records ids. One id is added per occurrence, so a node referenced
			// twice appears twice.
			m_objectGraphIdsInCalculation.add(objectId);
			String replacement = "[__tableau_internal_object_id__].[" + QueryUtility.escapeFieldTextForBrackets(objectId) + "]";
			m_rewriter.replace(ctx.getStart(), ctx.getStop(), replacement);
			return;
		}
		String fieldName = m_metadata.getFieldName(strippedFieldCaption);
		if (fieldName != null)
		{
			// Bracketed input gets escaped, bracketed output. Unbracketed input receives the raw
			// field name.
			String replacement = hasBrackets ? "[" + QueryUtility.escapeFieldTextForBrackets(fieldName) + "]" : fieldName;
			m_rewriter.replace(ctx.getStart(), ctx.getStop(), replacement);
		}
		// Unknown field captions are left unchanged
	}

	private boolean tryExtractingParametersOrObjectGraphNodes(TableauCalculationGrammarParser.FieldContext ctx, String fieldName)
	{
		return tryExtractAndReplace(ctx, fieldName, "\\[Parameters\\]\\.\\[(.*?)\\]", TableauConstants.PARAMETER_NAME_EXTRACTION_PATTERN, m_metadata::getParameterDisplayName) ||
				tryExtractAndReplace(ctx, fieldName, "\\[__tableau_internal_object_id__\\]\\.\\[(.*?)\\]", TableauConstants.OBJECT_GRAPH_NODE_ID_EXTRACTION_PATTERN, m_metadata::getObjectGraphNodeDisplayName);
	}

	private boolean tryExtractAndReplace(TableauCalculationGrammarParser.FieldContext ctx, String fieldName, String regexPattern, Pattern extractionPattern, Function<String, String> displayNameProvider)
	{
		// The whole field text must match the reference form before the extraction pattern runs.
		// Returning false here sends the field on to name-to-caption replacement.
		if (!fieldName.matches(regexPattern)) return false;

		Matcher matcher = extractionPattern.matcher(fieldName);
		if (!matcher.find()) return false;

		String extractedDisplayName = matcher.group(1);
		if (extractedDisplayName == null) return false;

		String displayName = displayNameProvider.apply(extractedDisplayName);
		if (displayName == null) return false;

		// The display name is re-escaped so that closing brackets inside it cannot end the field
		// early.
		String replacement = "[" + QueryUtility.escapeFieldTextForBrackets(displayName) + "]";
		m_rewriter.replace(ctx.getStart(), ctx.getStop(), replacement);
		return true;
	}

	private void replaceFieldNamesWithDisplayNames(TableauCalculationGrammarParser.FieldContext ctx, String strippedFieldName, boolean hasBrackets)
	{
		String fieldCaption = m_metadata.getFieldDisplayCaptionByFieldName(strippedFieldName);
		if (fieldCaption != null && !fieldCaption.equals(strippedFieldName))
		{
			// If the substitute field caption is the same as the field name, no replacement is made
			String replacement = hasBrackets ? "[" + QueryUtility.escapeFieldTextForBrackets(fieldCaption) + "]" : fieldCaption;
			m_rewriter.replace(ctx.getStart(), ctx.getStop(), replacement);
		}
	}

	public String getResult()
	{
		// Before any walk this is the original calculation text.
		return m_rewriter.getText();
	}

	public List<String> getObjectGraphIdsInCalculation() {
		// The list is returned directly rather than copied.
		return m_objectGraphIdsInCalculation;
	}

	private String stripBracketsFromField(String field)
	{
		// This drops exactly the first and last characters and then unescapes the inner text. It
		// relies on the caller's check that the text is at least "[]".
		return QueryUtility.unescapeBracketedFieldText(field.substring(1, field.length() - 1));
	}
}
