/*
 * Four delivery filter selector kinds; constants carry no values.
 */
package com.lorsano.app.services.delivery.model;

public enum DeliveryFilterSelectorType {
    SUBCONTRACTOR, DELIVERY, PARTNER, COMMODITY
}
