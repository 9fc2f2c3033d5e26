/*
 * A workflow notification's message text.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiWorkflowNotification {
    public String message;
}
