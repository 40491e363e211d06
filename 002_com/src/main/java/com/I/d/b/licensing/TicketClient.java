package com.I.d.b.licensing;

/** The trial ticket client of a licence server. No licence server is in the project: every request is refused. */
public class TicketClient extends StoredLicenseHandler {
  public void open() {
  }

  public void request(ResultCallback callback) throws LicenseServerError {
    throw new LicenseServerError("no licence server: the trial request is refused", true, null);
  }

  @Override
  public void close() {
    data = null;
  }
}
