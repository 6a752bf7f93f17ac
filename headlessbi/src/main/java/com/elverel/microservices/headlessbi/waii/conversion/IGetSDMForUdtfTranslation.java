package com.elverel.microservices.headlessbi.waii.conversion;

import com.elverel.microservice.headlessbi.v1.model.Datasource;
import com.waii.semanticmodel.api.v1.model.SemanticModel;

/**
 * Supplies the semantic model (SDM) of a datasource while a semantic view is converted into a
 * Headless BI query.
 */
public interface IGetSDMForUdtfTranslation {

  /**
   * @param datasource the datasource the semantic view names
   * @return the semantic model of the datasource
   * @throws Exception if the metadata of the datasource cannot be read
   */
  SemanticModel getSDM(Datasource datasource) throws Exception;
}
