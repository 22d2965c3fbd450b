/*
 * Contract for objects that expose a key and bind their SQL arguments onto a statement.
 */
package app.bridge;

import sqlite.SqlStatement;

public interface SqlBindable {

    String getKey();

    void bindArguments(final SqlStatement statement);

}
