// Stand-in for the IDE platform's XML helpers: an XML text read into a JDOM element.
package com.intellij.openapi.util;

import java.io.IOException;
import java.io.StringReader;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public final class JDOMUtil {
  private JDOMUtil() {
  }

  public static Element load(String xml) throws JDOMException, IOException {
    return new SAXBuilder().build(new StringReader(xml)).getRootElement();
  }
}
