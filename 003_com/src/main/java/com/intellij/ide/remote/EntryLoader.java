package com.intellij.ide.remote;

import com.intellij.ide.cache.LicenseEntry;

import java.io.File;

/** Loads one licence entry of a project licence loader, with the loader's title and licence file. */
final class EntryLoader {
    final ProjectLicenseLoader owner;
    final LicenseEntry entry;
    final String title;
    final File licenseFile;

    EntryLoader(ProjectLicenseLoader owner, LicenseEntry entry, long key, String title, File licenseFile) {
        this.owner = owner;
        this.entry = entry;
        this.title = title;
        this.licenseFile = licenseFile;
    }
}
