package com.elverel.microservice.headlessbi.util;

import com.elverel.microservice.headlessbi.v1.model.Datasource;
import com.elverel.microservice.headlessbi.v1.model.ReadMetadataRequest;
import com.elverel.microservices.headlessbi.waii.SemanticModelApiNameParser;

import java.util.Optional;

public final class DatasourceIdentifierUtil {

  private DatasourceIdentifierUtil() {
  }

  /**
   * Parses the various Datasource Model formats into an equivalent {@link ReadMetadataRequest}.
   * This method handles both legacy opaque identifiers and known
   * {@link SemanticModelApiNameParser} formats.
   *
   * @param datasourceModel the datasource identifier parsed from the Semantic Model ApiName
   * @return a populated {@link ReadMetadataRequest} representing the target datasource
   */
  public static ReadMetadataRequest buildReadMetadataRequestFromModel(String datasourceModel) {
    ReadMetadataRequest readMetadataRequest = new ReadMetadataRequest();
    Datasource datasource = new Datasource();

    // The workbook-embedded form is tried first. When it matches, only the workbook datasource id
    // is set and the datasource luid stays unset.
    var workbookEmbedded = SemanticModelApiNameParser.parseWorkbookEmbeddedTriple(datasourceModel);

    if (workbookEmbedded.isPresent()) {
      datasource.setWorkbookDatasourceId(workbookEmbedded.get().workbookDatasourceId());
    } else {
      Optional<String> datasourceLuid = SemanticModelApiNameParser.parsePublishedDatasourceLuid(datasourceModel);
      // When no published-datasource form matches, the whole input is used unchanged as the luid,
      // so legacy opaque identifiers pass through. Exactly one of the two ids is set on every
      // call.
      String resolvedDatasourceLuid = datasourceLuid.orElse(datasourceModel);
      datasource.setDatasourceLuid(resolvedDatasourceLuid);
    }

    readMetadataRequest.setDatasource(datasource);
    return readMetadataRequest;
  }
}
