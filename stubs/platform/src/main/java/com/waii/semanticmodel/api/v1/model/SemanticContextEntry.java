// Stand-in for the semantic model API's model class SemanticContextEntry (com.waii.semanticmodel.api.v1.model):
// one statement of semantic context attached to a semantic model, with its scope.
package com.waii.semanticmodel.api.v1.model;

/** Field names are the JSON property names of the model. */
public class SemanticContextEntry
{
    private String statement;
    private String scope;

    public String getStatement()
    {
        return statement;
    }

    public void setStatement(final String statement)
    {
        this.statement = statement;
    }

    public String getScope()
    {
        return scope;
    }

    public void setScope(final String scope)
    {
        this.scope = scope;
    }
}
