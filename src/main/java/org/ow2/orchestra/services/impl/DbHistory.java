/*
 * Keeps the history in a relational table on the single JDBC connection that the constructor opens
 * and close releases. archive inserts a row and getProcessInstance selects it and deserializes it.
 * Both methods turn any SQLException into an IllegalStateException that names the UUID.
 */
package org.ow2.orchestra.services.impl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.ow2.orchestra.facade.runtime.full.ProcessFullInstance;
import org.ow2.orchestra.facade.uuid.ProcessInstanceUUID;
import org.ow2.orchestra.services.Archiver;
import org.ow2.orchestra.services.Querier;
import org.ow2.orchestra.util.SerializationUtil;

/**
 * The history in a database: each archived process instance is kept whole, serialized, under its
 * UUID.
 */
public class DbHistory implements Archiver, Querier {

  private final Connection connection;

  /** Connects to the database and creates the history table. */
  public DbHistory(String url) throws SQLException {
    connection = DriverManager.getConnection(url);
    Statement statement = connection.createStatement();
    try {
      // There is no IF NOT EXISTS, so this fails if the table is already there. Each DbHistory
      // therefore needs a database without the table, such as a fresh in-memory one.
      statement.execute("CREATE TABLE PROCESS_INSTANCE (UUID VARCHAR(1000) PRIMARY KEY, CONTENT BLOB NOT NULL)");
    } finally {
      // The statement is closed even when the CREATE fails, and the SQLException then leaves the
      // constructor.
      statement.close();
    }
  }

  public void archive(ProcessFullInstance processFullInstance) {
    try {
      // UUID is the primary key, so archiving a second instance with the same UUID makes this
      // insert fail, and the caller sees an IllegalStateException.
      PreparedStatement statement = connection.prepareStatement("INSERT INTO PROCESS_INSTANCE (UUID, CONTENT) VALUES (?, ?)");
      try {
        statement.setString(1, processFullInstance.getUUID().toString());
        // A serialization failure raises IllegalStateException from SerializationUtil, not
        // SQLException. It passes the catch below untouched, while finally still closes the
        // statement.
        statement.setBytes(2, SerializationUtil.serialize(processFullInstance));
        statement.executeUpdate();
      } finally {
        statement.close();
      }
    } catch (SQLException e) {
      throw new IllegalStateException("cannot archive " + processFullInstance.getUUID(), e);
    }
  }

  public ProcessFullInstance getProcessInstance(ProcessInstanceUUID processInstanceUUID) {
    try {
      PreparedStatement statement = connection.prepareStatement("SELECT CONTENT FROM PROCESS_INSTANCE WHERE UUID = ?");
      try {
        statement.setString(1, processInstanceUUID.toString());
        ResultSet resultSet = statement.executeQuery();
        // The primary key allows at most one row. No row means the UUID was never archived, so the
        // result is null. The result set is read before finally closes the statement, which also
        // closes the result set.
        return resultSet.next() ? (ProcessFullInstance) SerializationUtil.deserialize(resultSet.getBytes(1)) : null;
      } finally {
        statement.close();
      }
    } catch (SQLException e) {
      throw new IllegalStateException("cannot read " + processInstanceUUID, e);
    }
  }

  public void close() throws SQLException {
    connection.close();
  }
}
