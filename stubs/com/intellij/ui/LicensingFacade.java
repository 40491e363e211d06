// Stand-in for the IDE platform's licensing facade, the licence state it hands to plug-ins.
package com.intellij.ui;

public class LicensingFacade {
}
