// Stand-in for the IDE platform's end-user agreements: the agreement documents that plug-ins ask to keep updated.
package com.intellij.ide.gdpr;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EndUserAgreement {
  private static final java.util.Map<String, String> contents = new java.util.concurrent.ConcurrentHashMap<>();

  private EndUserAgreement() {
  }

  /** The version of the document the user accepted; the example host has accepted none. */
  public static Version getAcceptedVersion(String documentName) {
    return new Version(-1, -1);
  }

  /** Keeps a newer text of the document. */
  public static void updateContent(String documentName, String content) {
    contents.put(documentName, content);
  }

  public static final class PluginAgreementUpdateDescriptor {
    private static final List<PluginAgreementUpdateDescriptor> descriptors = new CopyOnWriteArrayList<>();

    private final String productCode;
    private final String documentName;

    public PluginAgreementUpdateDescriptor(String productCode, String documentName) {
      this.productCode = productCode;
      this.documentName = documentName;
    }

    public String getProductCode() {
      return productCode;
    }

    public String getDocumentName() {
      return documentName;
    }

    public static List<PluginAgreementUpdateDescriptor> getDescriptors() {
      return descriptors;
    }

    public static void register(PluginAgreementUpdateDescriptor descriptor) {
      descriptors.add(descriptor);
    }
  }

  /** An agreement document: its text and its HTML. */
  public static final class Document {
    private final String text;
    private final String html;

    public Document(String text, String html) {
      this.text = text;
      this.html = html;
    }
  }
}
