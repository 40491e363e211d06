package com.I.d.b.paidplugins;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** Shows the licence dialog of a context; tells whether the machine is on a network. */
public final class LicenseUtils {
  private LicenseUtils() {
  }

  public static void show(long seed, LicenseContext context) {
    new LicenseWorkflow().runLicenseCheck(context, (int) (seed >>> 32), (int) (seed << 32 >>> 48), (short) (seed << 48 >>> 48));
  }

  /** True when a network interface other than the loopback is up. */
  static boolean hasNetwork() {
    try {
      for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        if (nic.isUp() && !nic.isLoopback()) return true;
      }
    } catch (SocketException ignored) {
    }
    return false;
  }
}
