// Stand-in for the semantic model API's model class ExternalConnection (com.waii.semanticmodel.api.v1.model):
// the connection of a semantic model to the data source it describes.
package com.waii.semanticmodel.api.v1.model;

/** Field names are the JSON property names of the model. */
public class ExternalConnection
{
    private String id;
    private String apiName;
    private String label;
    private SemanticExternalConnectionType type;
    private String lastModifiedDate;
    private TableauPublishedDataSourceContent tableauPublishedDataSource;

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

    public SemanticExternalConnectionType getType()
    {
        return type;
    }

    public void setType(final SemanticExternalConnectionType type)
    {
        this.type = type;
    }

    public String getLastModifiedDate()
    {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(final String lastModifiedDate)
    {
        this.lastModifiedDate = lastModifiedDate;
    }

    public TableauPublishedDataSourceContent getTableauPublishedDataSource()
    {
        return tableauPublishedDataSource;
    }

    public void setTableauPublishedDataSource(final TableauPublishedDataSourceContent tableauPublishedDataSource)
    {
        this.tableauPublishedDataSource = tableauPublishedDataSource;
    }
}
