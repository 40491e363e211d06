package com.I.d.b.paidplugins;

import com.I.d.b.licensing.EntryReadException;
import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.LicenseAction;
import com.I.d.b.licensing.LicenseData;
import java.util.List;

/** What a licence check asks of the user: errors shown, a licence action chosen, confirmations. */
public interface LicenseHandler {
  boolean isSilent();

  void showError(Key2 key);

  void showExceptionError(Key2 key, EntryReadException exception);

  List<String> buildReport(Key2 key, LicenseData data);

  LicenseAction askLicenseAction(Key2 key, boolean isItem, boolean isTrial);

  boolean askConfirmation(Key2 key, boolean isItem, boolean isEarlyAccessProgram);

  void showPromptAndBrowse(Key2 key, boolean isItem, boolean isTrial);

  String getMessage(Key2 key, boolean isItem);

  String getUrl(Key2 key, boolean isItem);

  LicenseLinks getLinks();
}
