package com.I.d.b.licensing;

/** The trial ticket client of a licence server. No licence server is in the project: every request is refused. */
public class TicketClient implements Handler<Object> {
  private volatile DataItem data;

  public void open() {
  }

  public void request(ResultCallback callback) throws LicenseServerError {
    throw new LicenseServerError("no licence server: the trial request is refused", true, null);
  }

  @Override
  public void load() {
  }

  @Override
  public DataItem getData() {
    return data;
  }

  @Override
  public void invalidate(boolean force) {
    data = null;
  }

  @Override
  public void close() {
    data = null;
  }
}
