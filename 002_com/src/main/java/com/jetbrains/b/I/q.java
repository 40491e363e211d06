package com.jetbrains.b.I;

import com.jetbrains.ls.responses.ObtainAgreementResponse;
import java.io.IOException;

/** The licence server's agreement request. No licence server is in the project: the request is always refused. */
public final class q {
  private q() {
  }

  public static ObtainAgreementResponse I(long key, String productCode, String agreementId, String version, String instanceId,
                                          String licence, String extra, long releaseDate, boolean eap) throws IOException, IA {
    throw new IA("no licence server: the request is refused");
  }
}
