package com.elverel.grammar;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link TableauCalculationGrammarParser}.
 */
public interface TableauCalculationGrammarListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#wss}.
	 * @param ctx the parse tree
	 */
	void enterWss(TableauCalculationGrammarParser.WssContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#wss}.
	 * @param ctx the parse tree
	 */
	void exitWss(TableauCalculationGrammarParser.WssContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#calculation}.
	 * @param ctx the parse tree
	 */
	void enterCalculation(TableauCalculationGrammarParser.CalculationContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#calculation}.
	 * @param ctx the parse tree
	 */
	void exitCalculation(TableauCalculationGrammarParser.CalculationContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#vsLOD}.
	 * @param ctx the parse tree
	 */
	void enterVsLOD(TableauCalculationGrammarParser.VsLODContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#vsLOD}.
	 * @param ctx the parse tree
	 */
	void exitVsLOD(TableauCalculationGrammarParser.VsLODContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#vsFunction}.
	 * @param ctx the parse tree
	 */
	void enterVsFunction(TableauCalculationGrammarParser.VsFunctionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#vsFunction}.
	 * @param ctx the parse tree
	 */
	void exitVsFunction(TableauCalculationGrammarParser.VsFunctionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#vsInSet}.
	 * @param ctx the parse tree
	 */
	void enterVsInSet(TableauCalculationGrammarParser.VsInSetContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#vsInSet}.
	 * @param ctx the parse tree
	 */
	void exitVsInSet(TableauCalculationGrammarParser.VsInSetContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#vsField}.
	 * @param ctx the parse tree
	 */
	void enterVsField(TableauCalculationGrammarParser.VsFieldContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#vsField}.
	 * @param ctx the parse tree
	 */
	void exitVsField(TableauCalculationGrammarParser.VsFieldContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#vsLiteral}.
	 * @param ctx the parse tree
	 */
	void enterVsLiteral(TableauCalculationGrammarParser.VsLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#vsLiteral}.
	 * @param ctx the parse tree
	 */
	void exitVsLiteral(TableauCalculationGrammarParser.VsLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#vsInList}.
	 * @param ctx the parse tree
	 */
	void enterVsInList(TableauCalculationGrammarParser.VsInListContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#vsInList}.
	 * @param ctx the parse tree
	 */
	void exitVsInList(TableauCalculationGrammarParser.VsInListContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#vsParen}.
	 * @param ctx the parse tree
	 */
	void enterVsParen(TableauCalculationGrammarParser.VsParenContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#vsParen}.
	 * @param ctx the parse tree
	 */
	void exitVsParen(TableauCalculationGrammarParser.VsParenContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#vsCase}.
	 * @param ctx the parse tree
	 */
	void enterVsCase(TableauCalculationGrammarParser.VsCaseContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#vsCase}.
	 * @param ctx the parse tree
	 */
	void exitVsCase(TableauCalculationGrammarParser.VsCaseContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#whenClause}.
	 * @param ctx the parse tree
	 */
	void enterWhenClause(TableauCalculationGrammarParser.WhenClauseContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#whenClause}.
	 * @param ctx the parse tree
	 */
	void exitWhenClause(TableauCalculationGrammarParser.WhenClauseContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#lodDimensions}.
	 * @param ctx the parse tree
	 */
	void enterLodDimensions(TableauCalculationGrammarParser.LodDimensionsContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#lodDimensions}.
	 * @param ctx the parse tree
	 */
	void exitLodDimensions(TableauCalculationGrammarParser.LodDimensionsContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#orderByClause}.
	 * @param ctx the parse tree
	 */
	void enterOrderByClause(TableauCalculationGrammarParser.OrderByClauseContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#orderByClause}.
	 * @param ctx the parse tree
	 */
	void exitOrderByClause(TableauCalculationGrammarParser.OrderByClauseContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#orderByExpression}.
	 * @param ctx the parse tree
	 */
	void enterOrderByExpression(TableauCalculationGrammarParser.OrderByExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#orderByExpression}.
	 * @param ctx the parse tree
	 */
	void exitOrderByExpression(TableauCalculationGrammarParser.OrderByExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#inList}.
	 * @param ctx the parse tree
	 */
	void enterInList(TableauCalculationGrammarParser.InListContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#inList}.
	 * @param ctx the parse tree
	 */
	void exitInList(TableauCalculationGrammarParser.InListContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#literal}.
	 * @param ctx the parse tree
	 */
	void enterLiteral(TableauCalculationGrammarParser.LiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#literal}.
	 * @param ctx the parse tree
	 */
	void exitLiteral(TableauCalculationGrammarParser.LiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link TableauCalculationGrammarParser#field}.
	 * @param ctx the parse tree
	 */
	void enterField(TableauCalculationGrammarParser.FieldContext ctx);
	/**
	 * Exit a parse tree produced by {@link TableauCalculationGrammarParser#field}.
	 * @param ctx the parse tree
	 */
	void exitField(TableauCalculationGrammarParser.FieldContext ctx);
}
