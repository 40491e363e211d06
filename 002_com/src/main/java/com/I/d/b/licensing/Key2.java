/*
 * Immutable product key made of a code, a numeric id and a display name; of() reuses the code as
 * the name.
 */
package com.I.d.b.licensing;

/** The licence key of a product: its code, an id and a name. */
public final class Key2 {
  private final String code;
  private final long id;
  private final String name;

  private Key2(String code, long id, String name) {
    this.code = code;
    this.id = id;
    this.name = name;
  }

  public static Key2 of(String code, long id) { return new Key2(code, id, code); }
  public static Key2 create(String code, long id, String name) { return new Key2(code, id, name); }

  public String getCode() { return code; }
  public String getProductCode() { return code; }
  public String getValue() { return code; }
  public long getId() { return id; }
  public String getName() { return name; }
  public String getDisplayName() { return name; }
  /**
   * Joins code and id with a colon: code "AB" with id 7 gives "AB:7", which LicenseCache uses as
   * its identifier.
   */
  public String getKeyData() { return code + ":" + id; }

  /**
   * Equality and hash use only the code and id, so create("A", 1, "x") equals of("A", 1) although
   * their names differ.
   */
  @Override public boolean equals(Object o) { return o instanceof Key2 k && k.code.equals(code) && k.id == id; }
  @Override public int hashCode() { return code.hashCode() * 31 + Long.hashCode(id); }
}
