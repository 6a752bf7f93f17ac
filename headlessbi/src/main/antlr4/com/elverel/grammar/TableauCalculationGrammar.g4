/*
 * Grammar of Tableau calculations (calculated-field formulas), used to validate calculations, collect
 * and replace their fields, detect aggregations, LOD expressions and disallowed functions, and to
 * obfuscate calculations before logging.
 *
 * Whitespace is hidden; comments are kept in the parse tree (rule wss) so that listeners can inspect
 * them. Every token is preceded by wss (a field or literal by the wss of vsField or vsLiteral); the
 * outermost calculation also takes the trailing comments and the end of the input. Keywords are
 * case-insensitive.
 */
grammar TableauCalculationGrammar;

options { caseInsensitive = true; }

// Comments in front of a token.
wss
    : (COMMENT | LONGCOMMENT)*
    ;

// A calculation: alternatives are listed from the highest to the lowest operator precedence.
calculation
@after {
    if ($ctx.getParent() == null)
    {
        // The outermost calculation must cover the whole input, trailing comments included.
        while (_input.LA(1) == COMMENT || _input.LA(1) == LONGCOMMENT)
        {
            consume();
        }
        match(EOF);
    }
}
    : wss MINUS calculation
    | <assoc=right> calculation wss POWER calculation
    | calculation wss (MULTIPLY | DIVIDE | MODULO) calculation
    | calculation wss (PLUS | MINUS) calculation
    | calculation wss (EQ | EQEQ | NEQ | LT | LTE | GT | GTE) calculation
    | calculation (vsInSet | vsInList)
    | wss NOT calculation
    | calculation wss AND calculation
    | calculation wss OR calculation
    | wss IF calculation wss THEN calculation (wss ELSEIF calculation wss THEN calculation)* (wss ELSE calculation)? wss END
    | vsLOD
    | vsFunction
    | vsField
    | vsLiteral
    | vsParen
    | vsCase
    ;

// Level of detail expression: {FIXED [a], [b] : SUM([c])}, {INCLUDE ...}, {EXCLUDE ...}, {SUM([c])},
// and the table calculation scopes {PARTITION [a] : ...} and {ORDERBY [b] DESC : ...}.
vsLOD
    : wss LBRACE ((wss (FIXED | INCLUDE | EXCLUDE | PARTITION) lodDimensions? | orderByClause) wss COLON)? calculation wss RBRACE
    ;

// Function call, e.g. SUM([Sales]), IIF([a] > 0, 'yes', 'no'), TODAY().
vsFunction
    : wss functionName=IDENTIFIER wss LPAREN (calculation (wss COMMA calculation)*)? wss RPAREN
    ;

// Membership in a set or combined field: [Region] IN [Top Regions].
vsInSet
    : wss IN wss FIELDNAME
    ;

vsField
    : wss field
    ;

vsLiteral
    : wss literal
    ;

// Membership in a list of values: [Region] IN ('East', 'West').
vsInList
    : wss IN wss LPAREN inList wss RPAREN
    ;

vsParen
    : wss LPAREN calculation wss RPAREN
    ;

vsCase
    : wss CASE calculation whenClause+ (wss ELSE calculation)? wss END
    ;

// WHEN value THEN result, or WHEN IN [Set] / WHEN IN (values) THEN result.
whenClause
    : wss WHEN (wss IN wss (FIELDNAME | LPAREN inList wss RPAREN) | calculation) wss THEN calculation
    ;

lodDimensions
    : calculation (wss COMMA calculation)*
    ;

orderByClause
    : wss ORDERBY orderByExpression (wss COMMA orderByExpression)*
    ;

orderByExpression
    : calculation (wss (ASC | DESC))?
    ;

inList
    : calculation (wss COMMA calculation)*
    ;

literal
    : STRINGLITERAL
    | NUMBER
    | DATELITERAL
    | TRUE
    | FALSE
    | NULL
    ;

// [Field], unbracketed Field, or a dotted name such as [Table].[Field], [Parameters].[Name] or Table.Field.
field
    : (FIELDNAME | IDENTIFIER) (SECONDARYFIELDNAME | SECONDARYOBJECTNAME)?
    ;

WS          : [ \t\f\u00A0\uFEFF]+ -> channel(HIDDEN);
NEWLINE     : ('\r'? '\n' | '\r')+ -> channel(HIDDEN);
COMMENT     : '//' ~[\r\n]*;
LONGCOMMENT : '/*' .*? '*/';

IF        : 'IF';
THEN      : 'THEN';
ELSEIF    : 'ELSEIF';
ELSE      : 'ELSE';
END       : 'END';
CASE      : 'CASE';
WHEN      : 'WHEN';
AND       : 'AND';
OR        : 'OR';
NOT       : 'NOT';
IN        : 'IN';
TRUE      : 'TRUE';
FALSE     : 'FALSE';
NULL      : 'NULL';
FIXED     : 'FIXED';
INCLUDE   : 'INCLUDE';
EXCLUDE   : 'EXCLUDE';
PARTITION : 'PARTITION';
ORDERBY   : 'ORDERBY';
ASC       : 'ASC';
DESC      : 'DESC';

LPAREN   : '(';
RPAREN   : ')';
LBRACE   : '{';
RBRACE   : '}';
COMMA    : ',';
COLON    : ':';
PLUS     : '+';
MINUS    : '-';
MULTIPLY : '*';
DIVIDE   : '/';
MODULO   : '%';
POWER    : '^';
EQEQ     : '==';
EQ       : '=';
NEQ      : '!=' | '<>';
LTE      : '<=';
LT       : '<';
GTE      : '>=';
GT       : '>';

// Strings in single or double quotes; the quote is escaped by doubling it.
STRINGLITERAL
    : '"' (~'"' | '""')* '"'
    | '\'' (~'\'' | '\'\'')* '\''
    ;

NUMBER
    : DIGITS ('.' DIGITS?)? EXPONENT?
    | '.' DIGITS EXPONENT?
    ;

// Date and date-time literals: #2020-01-01#, #2020-01-01 10:30:00#.
DATELITERAL : '#' ~[#\r\n]+ '#';

// Bracketed name; a closing bracket inside the name is escaped as ]].
FIELDNAME : BRACKETED;

// Second part of a dotted name: .[Field] or .Field
SECONDARYFIELDNAME  : '.' BRACKETED;
SECONDARYOBJECTNAME : '.' NAME;

IDENTIFIER : NAME;

fragment BRACKETED : '[' (~']' | ']]')* ']';
fragment NAME      : [\p{L}_] [\p{L}\p{N}_]*;
fragment DIGITS    : [0-9]+;
fragment EXPONENT  : 'E' [+-]? DIGITS;
