/*
 * Lists the five tab identifiers used by the document-tags screen.
 */
package com.lorsano.app.ui.app.documents.document_tags;

public enum TabName {
    WORKPLACE,
    PERSON,
    VEHICLE,
    TOOL,
    DOCUMENTS
}
