/*
 * Identifies a process definition by one string: namespace "urn:x" and name "p" give "{urn:x}p".
 */
package org.ow2.orchestra.facade.uuid;

public class ProcessDefinitionUUID extends AbstractUUID {

  public ProcessDefinitionUUID(String namespace, String name) {
    super("{" + namespace + "}" + name);
  }
}
