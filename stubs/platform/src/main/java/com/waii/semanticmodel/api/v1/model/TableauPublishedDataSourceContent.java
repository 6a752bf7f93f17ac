// Stand-in for the semantic model API's model class TableauPublishedDataSourceContent (com.waii.semanticmodel.api.v1.model):
// the published data source (or site) an external connection points at.
package com.waii.semanticmodel.api.v1.model;

/** Field names are the JSON property names of the model. */
public class TableauPublishedDataSourceContent
{
    private String siteId;
    private String dataSourceId;

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(final String siteId)
    {
        this.siteId = siteId;
    }

    public String getDataSourceId()
    {
        return dataSourceId;
    }

    public void setDataSourceId(final String dataSourceId)
    {
        this.dataSourceId = dataSourceId;
    }
}
