// Stand-in for the IDE platform's build number: a product code and build components.
package com.intellij.openapi.util;

public final class BuildNumber {
  private final String productCode;
  private final String build;

  public BuildNumber(String productCode, String build) {
    this.productCode = productCode;
    this.build = build;
  }

  public String getProductCode() {
    return productCode;
  }

  public String asStringWithoutProductCodeAndSnapshot() {
    return build;
  }
}
