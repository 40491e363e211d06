// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

import java.util.List;

/** A licence server's answer with the licences it hands out. */
public class ObtainLicenseResponse extends AbstractResponse {
    private List<EncodedAsset> assets = List.of();

    public List<EncodedAsset> getAssets() {
        return assets;
    }
}
