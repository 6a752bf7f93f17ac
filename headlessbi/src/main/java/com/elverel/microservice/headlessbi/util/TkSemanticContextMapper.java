package com.elverel.microservice.headlessbi.util;

import com.salesforce.tableau.kg.knowledge.v1.GetSemanticContextResponse;
import com.waii.semanticmodel.api.v1.model.SemanticContextEntry;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Maps the semantic context that Tableau Knowledge returns for a workbook or datasource onto the
 * semantic context entries of the semantic model: one statement per knowledge node that has a
 * name or a description ({@code name: description}), scoped to the semantic model of the request.
 */
@Component
public class TkSemanticContextMapper {

  /**
   * @param response the Tableau Knowledge response (may be null)
   * @param sdmApiName the API name of the semantic model the entries belong to (may be null)
   * @return the entries, in the order of the nodes; empty when there are none
   */
  public List<SemanticContextEntry> toSemanticContextEntries(GetSemanticContextResponse response, String sdmApiName) {
    List<SemanticContextEntry> entries = new ArrayList<>();
    if (response == null) {
      return entries;
    }
    // A blank model name counts as absent, and the entries then carry no scope.
    String modelApiName = StringUtils.trimToNull(sdmApiName);
    for (var node : response.getNodesList()) {
      String name = StringUtils.trimToNull(node.getName());
      String description = StringUtils.trimToNull(node.getDescription());
      // Nodes with neither a name nor a description after trimming are skipped, so there can be
      // fewer entries than nodes.
      if (name == null && description == null) {
        continue;
      }
      SemanticContextEntry entry = new SemanticContextEntry();
      // Both present give "name: description", e.g. "Sales: Net revenue"; otherwise the statement
      // is whichever one exists.
      entry.setStatement(name == null ? description : description == null ? name : name + ": " + description);
      if (modelApiName != null) {
        entry.setScope(modelApiName);
      }
      entries.add(entry);
    }
    return entries;
  }
}
