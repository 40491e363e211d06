package com.evrifen.recording;

/** The screen of the trial and login flow an event comes from. */
public enum TrialScreen implements EventData {
  LoginDialog
}
