/*
 * Lists the row kinds in the tools list: a header, three item kinds, a next-page button and an
 * empty-section row.
 */
package com.lorsano.app.ui.app.person.tools.list;

public enum MelmeLorRecyclerAdapter$Companion$ViewType {
    TOOLS_HEADER_ITEM,
    TOOL_TO_CONFIRM_ITEM,
    BORROWED_TOOL_ITEM,
    TOOL_MOVEMENT_ITEM,
    NEXT_PAGE_BUTTON_ITEM,
    NO_SECTION_DATA_ITEM
}
