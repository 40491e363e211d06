// Stand-in for the IDE platform's project frame.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.wm.IdeFrame;

import javax.swing.JFrame;

public class IdeFrameImpl extends JFrame implements IdeFrame {
}
