/*
 * A directory entry that carries only a user id.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiDirectoryUser {
    public long userId;
}
