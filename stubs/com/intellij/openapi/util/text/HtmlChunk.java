// Stand-in for the IDE platform's HTML chunks: raw text and elements with attributes and children.
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class HtmlChunk {
  public static HtmlChunk raw(String html) {
    return new Raw(html);
  }

  public static Element tag(String name) {
    return new Element(name);
  }

  public static Element div() {
    return tag("div");
  }

  public static Element body() {
    return tag("body");
  }

  public static Element html() {
    return tag("html");
  }

  public Element wrapWith(Element element) {
    return element.child(this);
  }

  abstract void appendTo(StringBuilder builder);

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    appendTo(builder);
    return builder.toString();
  }

  private static final class Raw extends HtmlChunk {
    private final String html;

    private Raw(String html) {
      this.html = html;
    }

    @Override
    void appendTo(StringBuilder builder) {
      builder.append(html);
    }
  }

  public static final class Element extends HtmlChunk {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<HtmlChunk> children = new ArrayList<>();

    private Element(String name) {
      this.name = name;
    }

    public Element attr(String name, String value) {
      attributes.put(name, value);
      return this;
    }

    public Element child(HtmlChunk chunk) {
      children.add(chunk);
      return this;
    }

    public Element addRaw(String html) {
      return child(raw(html));
    }

    @Override
    void appendTo(StringBuilder builder) {
      builder.append('<').append(name);
      attributes.forEach((key, value) -> builder.append(' ').append(key).append("=\"").append(value).append('"'));
      builder.append('>');
      for (HtmlChunk child : children) child.appendTo(builder);
      builder.append("</").append(name).append('>');
    }
  }
}
