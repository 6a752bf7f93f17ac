package com.vallalor.datasourcemodel.v1;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by the ObjectGraph message and its builder, so callers can inspect a graph
 * without building it. Objects are field 1 and relationships are field 2. Indexed getters expect 0
 * to count minus one. The OrBuilder list and getters may hand back live builders, so those views
 * can change while a builder is still being edited.
 */
public interface ObjectGraphOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphNode objects = 1;</code>
     */
    List<ObjectGraphNode> getObjectsList();

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphNode objects = 1;</code>
     */
    ObjectGraphNode getObjects(int index);

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphNode objects = 1;</code>
     */
    int getObjectsCount();

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphNode objects = 1;</code>
     */
    List<? extends ObjectGraphNodeOrBuilder> getObjectsOrBuilderList();

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphNode objects = 1;</code>
     */
    ObjectGraphNodeOrBuilder getObjectsOrBuilder(
            int index);

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 2;</code>
     */
    List<ObjectGraphRelationship> getRelationshipsList();

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 2;</code>
     */
    ObjectGraphRelationship getRelationships(int index);

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 2;</code>
     */
    int getRelationshipsCount();

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 2;</code>
     */
    List<? extends ObjectGraphRelationshipOrBuilder>
    getRelationshipsOrBuilderList();

    /**
     * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 2;</code>
     */
    ObjectGraphRelationshipOrBuilder getRelationshipsOrBuilder(
            int index);
}
