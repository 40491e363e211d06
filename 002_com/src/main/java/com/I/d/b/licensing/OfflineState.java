package com.I.d.b.licensing;

/** The licence a product keeps while offline; none is kept until one is stored. */
public class OfflineState extends StoredLicenseHandler {
}
