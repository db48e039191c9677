/*
 * Converts objects to and from Java serialization bytes in memory, and turns stream failures into
 * IllegalStateException.
 */
package org.ow2.orchestra.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization to and from bytes, for the history and for full copies.
 */
public final class SerializationUtil {

  private SerializationUtil() {
  }

  public static byte[] serialize(Object object) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      // This throws NotSerializableException, an IOException, when any object reachable from the
      // argument is not Serializable.
      out.writeObject(object);
      // Closing flushes the object stream's buffered data into the byte array. Without it,
      // toByteArray could miss the tail.
      out.close();
      return bytes.toByteArray();
    } catch (IOException e) {
      throw new IllegalStateException("cannot serialize " + object, e);
    }
  }

  public static Object deserialize(byte[] bytes) {
    try {
      // The caller casts the result. ClassNotFoundException arises when the bytes name a class
      // that cannot be loaded.
      return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    } catch (IOException e) {
      throw new IllegalStateException("cannot deserialize", e);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("cannot deserialize", e);
    }
  }
}
