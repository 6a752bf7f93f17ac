/*
 * Declares read accessors for an expression node's fields, with text and source data source
 * available as both String and ByteString, and an optional collation tested through hasCollation.
 */
package com.vallalor.datasourcemodel.v1.expression;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ExpressionNodeOrBuilder extends MessageOrBuilder {
    String getText();

    ByteString getTextBytes();

    int getPosition();

    int getBegin();

    int getEnd();

    int getType();

    boolean getIsAggregate();

    boolean getHasAggregateExpression();

    boolean getIsConstant();

    boolean getIsLocal();

    boolean getIsCollationCast();

    /**
     * Reports whether the collation field is set, since the message-typed collation field can be
     * absent.
     */
    boolean hasCollation();

    Collation getCollation();

    CollationOrBuilder getCollationOrBuilder();

    String getSourceDs();

    ByteString getSourceDsBytes();

    boolean getIsMultiDs();
}
