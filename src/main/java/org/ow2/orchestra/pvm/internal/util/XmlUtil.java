/*
 * Writes a DOM element out as XML text, using a JAXP transformer that has no stylesheet and so
 * copies the source unchanged.
 */
package org.ow2.orchestra.pvm.internal.util;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public final class XmlUtil {

  private XmlUtil() {
  }

  /** The element written out as XML text, without an XML declaration. */
  public static String toString(Element element) {
    try {
      // A new factory and transformer are made on each call, so calls never share a Transformer.
      // newTransformer's configuration failure is a TransformerException, so the catch below
      // handles it too.
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter writer = new StringWriter();
      transformer.transform(new DOMSource(element), new StreamResult(writer));
      return writer.toString();
    } catch (TransformerException e) {
      // A failure is rethrown unchecked, with the element's toString in the message, so callers
      // need no throws clause.
      throw new IllegalStateException("cannot write " + element, e);
    }
  }
}
