package com.vallalor.datasourcemodel.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * For relationship_type, the int getter returns the raw number as received, while the enum getter
 * maps numbers this build does not know to UNRECOGNIZED. Use the int form to keep such values
 * intact.
 */
public interface ObjectGraphRelationshipOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>string from_object_id = 1;</code>
     */
    String getFromObjectId();

    /**
     * <code>string from_object_id = 1;</code>
     */
    ByteString
    getFromObjectIdBytes();

    /**
     * <code>string to_object_id = 2;</code>
     */
    String getToObjectId();

    /**
     * <code>string to_object_id = 2;</code>
     */
    ByteString
    getToObjectIdBytes();

    /**
     * <pre>
     * The type of relationship.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.ObjectGraphRelationship.RelationshipType relationship_type = 3;</code>
     */
    int getRelationshipTypeValue();

    /**
     * <pre>
     * The type of relationship.
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.ObjectGraphRelationship.RelationshipType relationship_type = 3;</code>
     */
    ObjectGraphRelationship.RelationshipType getRelationshipType();
}
