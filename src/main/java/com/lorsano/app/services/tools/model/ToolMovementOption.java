/*
 * Plain enum of four movement choices, carrying no values or serialized names.
 */
package com.lorsano.app.services.tools.model;

public enum ToolMovementOption {
    BORROW_FROM_STORAGE,
    RETURN_TO_STORAGE,
    HANDOVER,
    TRANSFER_TO_STORAGE
}
