/*
 * Enumerates the section headers of the tools list, each carrying a hyphenated string id that
 * getId returns.
 */
package com.lorsano.app.ui.app.person.tools.list;

public enum MelmeLorRecyclerAdapter$Companion$HeaderItem {
    /**
     * Ids use hyphens, not underscores, so code that matches them must use this exact form.
     */
    TOOLS_TO_APPROVE("tools-to-approve"),
    BORROWED_TOOLS("borrowed-tools"),
    TOOL_MOVEMENTS("tool-movements");

    private final String id;

    MelmeLorRecyclerAdapter$Companion$HeaderItem(String str) {
        this.id = str;
    }

    public final String getId() {
        return this.id;
    }
}
