package com.lorvovel.ui;

/** The model behind an action panel. */
public class ActionContext extends BaseModel {
}
