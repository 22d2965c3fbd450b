/*
 * Enumerates document upload file types, each paired with the lowercase extension string that
 * getValue returns.
 */
package com.lorsano.app.ui.app.documents.document_upload;

public enum FileType {
    DOCX("docx"),
    DOC("doc"),
    XLSX("xlsx"),
    XLS("xls"),
    PDF("pdf");

    private final String value;

    FileType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
