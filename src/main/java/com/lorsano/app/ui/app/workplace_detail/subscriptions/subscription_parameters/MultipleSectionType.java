/*
 * Names three ordered sections, first, second and third, with no attached data.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters;

public enum MultipleSectionType
{
    FIRST,
    SECOND,
    THIRD;
}
