package com.I.d.b.licensing;

/** The account web service: builds the addresses of its pages. */
public final class AccountService {
  private static final AccountService INSTANCE = new AccountService();
  private final Service service = new Service();

  private AccountService() {
  }

  public static AccountService getInstance() {
    return INSTANCE;
  }

  public Service getService() {
    return service;
  }

  public static final class Service {
    private final UrlBuilder builder = new UrlBuilder();

    public UrlBuilder getBuilder() {
      return builder;
    }
  }

  public static final class UrlBuilder {
    /** The purchase page's address is hidden and not in the project: there is no address to build. */
    public String buildUrl(String ticket, String paymentId, String coupon, long seed) {
      return null;
    }
  }
}
