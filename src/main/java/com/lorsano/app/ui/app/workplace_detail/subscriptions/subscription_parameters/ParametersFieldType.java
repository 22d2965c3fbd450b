/*
 * Pairs each parameter field kind with a fixed lowercase string identifier, such as
 * select-multiple for SELECT_MULTIPLE, read through getIdentifier.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters;

public enum ParametersFieldType
{
    SELECT_MULTIPLE("select-multiple"),
    BOOLEAN("boolean");
    private final String identifier;
    
    private ParametersFieldType(final String identifier) {
        this.identifier = identifier;
    }
    
    public final String getIdentifier() {
        return this.identifier;
    }
}
