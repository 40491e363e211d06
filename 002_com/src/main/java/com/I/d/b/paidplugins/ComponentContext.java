package com.I.d.b.paidplugins;

/** The services a licence screen is made with. */
public interface ComponentContext {
}
