// Stand-in for the IDE platform's A/B experiment option that shows the trial survey.
package com.intellij.platform.experiment.ab.temporary;

public final class ShowTrialSurveyOption {
  private ShowTrialSurveyOption() {
  }

  /** The stand-in host runs no experiments: the survey is off. */
  public static boolean isTrialSurveyEnabled() {
    return false;
  }
}
