/*
 * Plain enum of three filter selector kinds with no attached values.
 */
package com.lorsano.app.services.tools.model;

public enum ToolsFilterSelectorType {
    STORAGE,
    WORKPLACE,
    PERSON
}
