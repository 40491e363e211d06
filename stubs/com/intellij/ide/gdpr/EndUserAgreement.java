// Stand-in for the IDE platform's end-user agreements: the agreement documents that plug-ins ask to keep updated.
package com.intellij.ide.gdpr;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EndUserAgreement {
  private EndUserAgreement() {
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
}
