/*
 * Exercises the calculation grammar and validator on formulas. A helper lexes and parses the text
 * with the validator's error listener attached to both stages. It then walks the tree and records
 * field references, function names and comments in the order they are met. One test matches that
 * record against a formula that mixes many constructs. The validator, built over a single-message
 * source, must return the referenced field names for a good formula and throw ValidationException
 * for malformed ones. A last test checks detection of a lowercase level-of-detail keyword.
 */
package com.elverel.microservice.headlessbi.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.grammar.TableauCalculationGrammarBaseListener;
import com.elverel.grammar.TableauCalculationGrammarLexer;
import com.elverel.grammar.TableauCalculationGrammarParser;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.QueryUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.StaticMessageSource;

class CalculationValidatorTest
{
    /**
     * Only fields, function names and comment tokens from this formula appear in the expected
     * list. The IN list, the FIXED keyword, the string, number and date literals and the operators
     * leave no entry.
     */
    private static final String VALID_CALCULATION = "// share of the region\n"
            + "IF [Orders].[Region] IN ('East', 'West') AND NOT ISNULL([Sales]) THEN\n"
            + "  SUM([Sales]) / {FIXED [Region] : SUM([Sales])} /* LOD */\n"
            + "ELSEIF [Parameters].[Mode] = \"all\" THEN 1.5 ELSE #2020-01-01# - [Order Date] END";

    /** Parses with the validator's error listener and walks the tree, recording what the listeners see. */
    private static List<String> parse(String calculation)
    {
        // The listener type the validator uses is added to both lexer and parser, so lexing and
        // syntax errors reach it here as they would in the validator.
        TableauCalculationGrammarLexer lexer = new TableauCalculationGrammarLexer(CharStreams.fromString(calculation));
        lexer.addErrorListener(new CalculationErrorListener());
        TableauCalculationGrammarParser parser = new TableauCalculationGrammarParser(new CommonTokenStream(lexer));
        parser.addErrorListener(new CalculationErrorListener());
        List<String> seen = new ArrayList<>();
        // All arguments are evaluated before walk runs, so parser.calculation() parses the whole
        // text first. The walk then enters nodes depth-first in source order, which records a
        // function before the fields inside its arguments.
        new ParseTreeWalker().walk(new TableauCalculationGrammarBaseListener()
        {
            @Override
            public void enterField(TableauCalculationGrammarParser.FieldContext ctx)
            {
                // getText joins the rule's tokens without hidden-channel text, so a qualified
                // reference is recorded whole, as [Orders].[Region].
                seen.add(ctx.getText());
            }

            @Override
            public void enterVsFunction(TableauCalculationGrammarParser.VsFunctionContext ctx)
            {
                // Only the function name token is kept, marked with (), and its arguments are
                // recorded by the entries that follow.
                seen.add(ctx.functionName.getText() + "()");
            }

            @Override
            public void visitTerminal(TerminalNode node)
            {
                // Comments are matched by token type in visitTerminal because they reach the tree
                // as terminal nodes, not as rules of their own.
                if (node.getSymbol().getType() == TableauCalculationGrammarLexer.COMMENT
                        || node.getSymbol().getType() == TableauCalculationGrammarLexer.LONGCOMMENT)
                {
                    seen.add(node.getText());
                }
            }
        }, parser.calculation());
        return seen;
    }

    private static CalculationValidator validator()
    {
        StaticMessageSource messages = new StaticMessageSource();
        // The message source holds a single message under the default locale. Its {0} and {1} are
        // filled from the arguments the validator passes.
        messages.addMessage("validation.calculation.invalid_error", Locale.getDefault(),
                "The formula {0} is invalid: {1}");
        return new CalculationValidator(new LocalizationService(messages), new CalculationErrorListener());
    }

    @Test
    void grammarAcceptsValidCalculation()
    {
        assertEquals(List.of("// share of the region", "[Orders].[Region]", "ISNULL()", "[Sales]", "SUM()", "[Sales]",
                "[Region]", "SUM()", "[Sales]", "/* LOD */", "[Parameters].[Mode]", "[Order Date]"),
                parse(VALID_CALCULATION));
    }

    @Test
    void validatorReturnsFieldsOfValidCalculation()
    {
        // The result is a set of bare names: brackets are dropped and each field appears once,
        // whether it is passed straight to SUM or through ZN.
        assertEquals(Set.of("Sales", "Profit"), validator().validate("SUM([Sales]) + ZN([Profit])"));
    }

    @Test
    void validatorReportsMalformedCalculation()
    {
        // One input has a call left unclosed at the end of the text.
        assertThrows(ValidationException.class, () -> validator().validate("SUM([Sales]"));
        // The other has two fields side by side with no operator between them.
        assertThrows(ValidationException.class, () -> validator().validate("[Sales] [Profit]"));
    }

    @Test
    void levelOfDetailKeywordIsFoundInAnyCase()
    {
        // The keyword is lowercase here, while the grammar test used FIXED, so detection must not
        // depend on case.
        assertTrue(QueryUtility.isLODCalculation("{fixed [Region] : SUM([Sales])}"));
    }
}
