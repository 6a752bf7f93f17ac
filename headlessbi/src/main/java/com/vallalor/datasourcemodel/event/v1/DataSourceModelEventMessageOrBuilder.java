/*
 * Defines the read-only accessors shared by an event message and its builder, so code can read
 * either through one type. Four deprecated getters expose the flat resource type, event type, site
 * id and resource identifier. Four has/get/getOrBuilder triples expose the payload variants, and
 * getEventsCase reports which variant, if any, is set.
 */
package com.vallalor.datasourcemodel.event.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DataSourceModelEventMessageOrBuilder extends MessageOrBuilder {

  /**
   * Returns the raw enum number, which stays available even when it matches no ResourceType
   * constant.
   */
  @Deprecated
  int getResourceTypeValue();

  @Deprecated
  DataSourceModelEventMessage.ResourceType getResourceType();

  @Deprecated
  int getEventTypeValue();

  @Deprecated
  DataSourceModelEventMessage.EventType getEventType();

  @Deprecated
  String getSiteId();

  /**
   * Returns the UTF-8 bytes of the same value getSiteId returns as a String.
   */
  @Deprecated
  ByteString getSiteIdBytes();

  @Deprecated
  String getResourceIdentifier();

  @Deprecated
  ByteString getResourceIdentifierBytes();

  boolean hasDataSourceCreatedOrUpdated();

  DataSourceModelEventMessage.DataSourceCreatedOrUpdated getDataSourceCreatedOrUpdated();

  DataSourceModelEventMessage.DataSourceCreatedOrUpdatedOrBuilder
      getDataSourceCreatedOrUpdatedOrBuilder();

  boolean hasDataSourceDeleted();

  DataSourceModelEventMessage.DataSourceDeleted getDataSourceDeleted();

  DataSourceModelEventMessage.DataSourceDeletedOrBuilder getDataSourceDeletedOrBuilder();

  boolean hasFieldMetadataUpdated();

  DataSourceModelEventMessage.DataSourceFieldMetadataUpdated getFieldMetadataUpdated();

  DataSourceModelEventMessage.DataSourceFieldMetadataUpdatedOrBuilder
      getFieldMetadataUpdatedOrBuilder();

  boolean hasDrillPathMetadataUpdated();

  DataSourceModelEventMessage.DrillPathMetadataUpdated getDrillPathMetadataUpdated();

  DataSourceModelEventMessage.DrillPathMetadataUpdatedOrBuilder
      getDrillPathMetadataUpdatedOrBuilder();

  DataSourceModelEventMessage.EventsCase getEventsCase();
}
