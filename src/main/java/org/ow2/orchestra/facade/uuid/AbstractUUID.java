package org.ow2.orchestra.facade.uuid;

import java.io.Serializable;

/**
 * A UUID is a value: two of one class are equal when their values are.
 */
public abstract class AbstractUUID implements Serializable {

  private final String value;

  protected AbstractUUID(String value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object other) {
    // Class must match exactly, so UUIDs of two kinds sharing a text stay unequal; the value must
    // be non-null.
    return other != null && other.getClass().equals(getClass()) && ((AbstractUUID) other).value.equals(value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return value;
  }
}
