// Stand-in for the semantic model API's model class SemanticDataObject (com.waii.semanticmodel.api.v1.model):
// a data object (logical table) of a semantic model with its dimensions and measurements.
package com.waii.semanticmodel.api.v1.model;

import java.util.List;

/** Field names are the JSON property names of the model. */
public class SemanticDataObject
{
    private String apiName;
    private String label;
    private String externalId;
    private String dataObjectName;
    private List<SemanticDimension> semanticDimensions;
    private List<SemanticMeasurement> semanticMeasurements;

    public String getApiName()
    {
        return apiName;
    }

    public void setApiName(final String apiName)
    {
        this.apiName = apiName;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(final String label)
    {
        this.label = label;
    }

    public String getExternalId()
    {
        return externalId;
    }

    public void setExternalId(final String externalId)
    {
        this.externalId = externalId;
    }

    public String getDataObjectName()
    {
        return dataObjectName;
    }

    public void setDataObjectName(final String dataObjectName)
    {
        this.dataObjectName = dataObjectName;
    }

    public List<SemanticDimension> getSemanticDimensions()
    {
        return semanticDimensions;
    }

    public void setSemanticDimensions(final List<SemanticDimension> semanticDimensions)
    {
        this.semanticDimensions = semanticDimensions;
    }

    public List<SemanticMeasurement> getSemanticMeasurements()
    {
        return semanticMeasurements;
    }

    public void setSemanticMeasurements(final List<SemanticMeasurement> semanticMeasurements)
    {
        this.semanticMeasurements = semanticMeasurements;
    }
}
