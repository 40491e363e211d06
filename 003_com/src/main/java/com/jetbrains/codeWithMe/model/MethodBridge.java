package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The hidden member lookup: callers name a method or field by a numeric id and a key, and the table that maps ids to
 * members is not in the project. Nothing is resolved: every lookup throws, naming the id. The argument packers hand
 * their arguments on as they are. The other names the callers use (ReflectionHelper, MemberLookup, ReflectionLookup,
 * ReflectionIndex, ReflectionTable, MethodResolver, x) are this class.
 */
public class MethodBridge {
    protected MethodBridge() {
    }

    private static UnsupportedOperationException unresolved(String kind, long id) {
        return new UnsupportedOperationException("the member table is not in the project: " + kind + " " + id + " is not resolved");
    }

    public static Method method(long id, long key) {
        throw unresolved("method", id);
    }

    public static Method resolve(long id, long key) {
        return method(id, key);
    }

    public static Method findMethod(long id, long key) {
        return method(id, key);
    }

    public static Method resolveMethod(long id, long key) {
        return method(id, key);
    }

    public static Method lookupMethod(long id, long key) {
        return method(id, key);
    }

    public static Method d(long id, long key) {
        return method(id, key);
    }

    public static Field field(long id, long key) {
        throw unresolved("field", id);
    }

    public static Field resolveField(long id, long key) {
        return field(id, key);
    }

    public static Field lookupField(long id, long key) {
        return field(id, key);
    }

    public static Field c(long id, long key) {
        return field(id, key);
    }

    public static Object[] args(Object... args) {
        return args;
    }

    public static Object[] packArguments(Object... args) {
        return args;
    }

    public static Object[] pack(Object... args) {
        return args;
    }

    public static Object[] packArgs(Object... args) {
        return args;
    }

    public static Object[] arguments(Object... args) {
        return args;
    }

    public static Object[] argsOf(Object... args) {
        return args;
    }

    public static Object[] argumentsFor(Object... args) {
        return args;
    }

    public static Object[] invocationArgs(Object... args) {
        return args;
    }

    public static Object[] invocationArguments(Object... args) {
        return args;
    }

    public static Object[] callArguments(Object... args) {
        return args;
    }

    public static Object[] a(Object... args) {
        return args;
    }

    public static Object[] noArgs() {
        return new Object[0];
    }

    public static Object[] d() {
        return noArgs();
    }

    public static Object[] emptyArgs() {
        return noArgs();
    }

    public static Object[] noArguments() {
        return noArgs();
    }
}
