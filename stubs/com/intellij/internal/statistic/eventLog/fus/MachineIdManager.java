// Stand-in for the IDE platform's machine id service: the machine's id (/etc/machine-id, else its host name), salted and hashed.
package com.intellij.internal.statistic.eventLog.fus;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  /** The machine's id hashed with the salt, or null where the machine has no readable id. */
  public String getAnonymizedMachineId(String salt) {
    try {
      Path file = Path.of("/etc/machine-id");
      String id = Files.isReadable(file) ? Files.readString(file).trim() : InetAddress.getLocalHost().getHostName();
      if (id.isEmpty()) return null;
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(salt.getBytes(StandardCharsets.UTF_8));
      return Base64.getEncoder().encodeToString(digest.digest(id.getBytes(StandardCharsets.UTF_8)));
    }
    catch (Exception e) {
      return null;
    }
  }
}
