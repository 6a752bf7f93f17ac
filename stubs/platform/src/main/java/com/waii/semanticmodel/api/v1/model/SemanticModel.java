// Stand-in for the semantic model API's model class SemanticModel (com.waii.semanticmodel.api.v1.model):
// a semantic model: its data objects, calculated fields, parameters, relationships,
// external connections and semantic context.
package com.waii.semanticmodel.api.v1.model;

import java.util.ArrayList;
import java.util.List;

/** Field names are the JSON property names of the model. */
public class SemanticModel
{
    private String id;
    private String apiName;
    private String label;
    private String dataspace;
    private String lastModifiedDate;
    private List<SemanticDataObject> semanticDataObjects;
    private List<SemanticCalculation> semanticCalculatedDimensions;
    private List<SemanticCalculation> semanticCalculatedMeasurements;
    private List<SemanticParameter> semanticParameters;
    private List<SemanticRelationship> semanticRelationships;
    private List<ExternalConnection> externalConnections;
    private List<SemanticContextEntry> semanticContext;

    public String getId()
    {
        return id;
    }

    public void setId(final String id)
    {
        this.id = id;
    }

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

    public String getDataspace()
    {
        return dataspace;
    }

    public void setDataspace(final String dataspace)
    {
        this.dataspace = dataspace;
    }

    public String getLastModifiedDate()
    {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(final String lastModifiedDate)
    {
        this.lastModifiedDate = lastModifiedDate;
    }

    public List<SemanticDataObject> getSemanticDataObjects()
    {
        return semanticDataObjects;
    }

    public void setSemanticDataObjects(final List<SemanticDataObject> semanticDataObjects)
    {
        this.semanticDataObjects = semanticDataObjects;
    }

    public SemanticModel addSemanticDataObjectsItem(final SemanticDataObject item)
    {
        if (this.semanticDataObjects == null)
        {
            this.semanticDataObjects = new ArrayList<>();
        }
        this.semanticDataObjects.add(item);
        return this;
    }

    public List<SemanticCalculation> getSemanticCalculatedDimensions()
    {
        return semanticCalculatedDimensions;
    }

    public void setSemanticCalculatedDimensions(final List<SemanticCalculation> semanticCalculatedDimensions)
    {
        this.semanticCalculatedDimensions = semanticCalculatedDimensions;
    }

    public SemanticModel addSemanticCalculatedDimensionsItem(final SemanticCalculation item)
    {
        if (this.semanticCalculatedDimensions == null)
        {
            this.semanticCalculatedDimensions = new ArrayList<>();
        }
        this.semanticCalculatedDimensions.add(item);
        return this;
    }

    public List<SemanticCalculation> getSemanticCalculatedMeasurements()
    {
        return semanticCalculatedMeasurements;
    }

    public void setSemanticCalculatedMeasurements(final List<SemanticCalculation> semanticCalculatedMeasurements)
    {
        this.semanticCalculatedMeasurements = semanticCalculatedMeasurements;
    }

    public SemanticModel addSemanticCalculatedMeasurementsItem(final SemanticCalculation item)
    {
        if (this.semanticCalculatedMeasurements == null)
        {
            this.semanticCalculatedMeasurements = new ArrayList<>();
        }
        this.semanticCalculatedMeasurements.add(item);
        return this;
    }

    public List<SemanticParameter> getSemanticParameters()
    {
        return semanticParameters;
    }

    public void setSemanticParameters(final List<SemanticParameter> semanticParameters)
    {
        this.semanticParameters = semanticParameters;
    }

    public List<SemanticRelationship> getSemanticRelationships()
    {
        return semanticRelationships;
    }

    public void setSemanticRelationships(final List<SemanticRelationship> semanticRelationships)
    {
        this.semanticRelationships = semanticRelationships;
    }

    public List<ExternalConnection> getExternalConnections()
    {
        return externalConnections;
    }

    public void setExternalConnections(final List<ExternalConnection> externalConnections)
    {
        this.externalConnections = externalConnections;
    }

    public List<SemanticContextEntry> getSemanticContext()
    {
        return semanticContext;
    }

    public void setSemanticContext(final List<SemanticContextEntry> semanticContext)
    {
        this.semanticContext = semanticContext;
    }
}
