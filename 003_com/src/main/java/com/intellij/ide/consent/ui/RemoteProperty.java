package com.intellij.ide.consent.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.core.OperationException;
import com.intellij.ide.consent.core.Registry;
import com.intellij.ide.consent.core.Request;
import com.intellij.ide.consent.core.Target;
import com.intellij.ide.consent.model.RegistryEntry;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteProperty extends PropertyBase {
    @NotNull
    private final Registry<RegistryEntry> listeners;
    private final boolean active;
    @Nullable
    private final String label;
    private boolean dirty;
    private Future<?> pending;
    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    // Decrypts the string table in two segments with different seeds.
    static {
        String[] table = new String[18];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = '$';
        int position = -1;
        int seed = 124;
        boolean lastSegment = false;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (dataLength == 0) break;
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int xorKey;
                switch (index % 7) {
                    case 0: xorKey = 46; break;
                    case 1: xorKey = 11; break;
                    case 2: xorKey = 74; break;
                    case 3: xorKey = 20; break;
                    case 4: xorKey = 5; break;
                    case 5: xorKey = 64; break;
                    default: xorKey = 50; break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ xorKey));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastSegment) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0011';
            position = -1;
            seed = 34;
            lastSegment = true;
        }
        encryptedStrings = table;
        decodedStrings = new String[18];
    }

    public RemoteProperty(int keyHigh, @NotNull RemoteSessionImpl session, int keyMid, @NotNull @Nullable Registry registry, short keyLow, boolean active, @Nullable String label) {
        super(session);
        long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        if (registry == null) {
            reportNull(0);
        }
        this.listeners = registry;
        this.active = active;
        this.label = label;
    }

    @Nullable
    public String resolveName(long key) {
        try {
            long nameKey = key ^ 0x441ad0ff76bdL;
            Object owner = MemberLookup.field(7614665674129910328L, key).get(this);
            Object[] args = MemberLookup.args(nameKey);
            Method method = MemberLookup.method(7632487533582214933L, key);
            try {
                return (String) method.invoke(owner, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    protected void bindTo(@NotNull Target target, long key) {
        try {
            long notifyKey = key ^ 0x2264c8329567L;
            if (target == null) {
                Object[] args = MemberLookup.args(1);
                Method method = MemberLookup.method(4091829644159001333L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = MemberLookup.args(notifyKey, target, false);
            Method method = MemberLookup.method(4091528007758464024L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void notifyChanged(@NotNull long key, @NotNull Target target, boolean flag) {
        try {
            long readyKey = key ^ 0x496579dd9c50L;
            String token = Guard.token();
            if (token == null && target == null) {
                Object[] args = MemberLookup.args(2);
                Method method = MemberLookup.method(-5931738766309836910L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] readyArgs = MemberLookup.args(readyKey);
            Method readyMethod = MemberLookup.method(-5782754126069099382L, key);
            boolean ready;
            try {
                ready = (Boolean) readyMethod.invoke(target, readyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object items = token;
            if (token == null) {
                if (!ready) {
                    ((Collection) MemberLookup.field(-6043313231020909171L, key).get(this))
                            .forEach((Consumer<PropertyObserver>) observer -> {
                        try {
                            long lambdaKey = 103043809981256L;
                            long valueKey = lambdaKey ^ 0x6cde7c0ad001L;
                            Object source = MemberLookup.field(-5712480620550847053L, lambdaKey).get(this);
                            Object[] valueArgs = MemberLookup.args(valueKey);
                            Method valueMethod = MemberLookup.method(-5669000176994853181L, lambdaKey);
                            Object value;
                            try {
                                value = valueMethod.invoke(source, valueArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] updateArgs = MemberLookup.args(value);
                            Method update = MemberLookup.method(-5635675567867551590L, lambdaKey);
                            try {
                                update.invoke(observer, updateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    });
                }
                ((Collection) MemberLookup.field(-6043404158219194903L, key).get(this))
                        .forEach((Consumer<PropertyListener>) listener -> {
                    try {
                        long lambdaKey = 93033891581782L;
                        long callKey = lambdaKey ^ 0x11d65e5fcc88L;
                        Object[] callArgs = MemberLookup.args((int) (callKey >>> 32),
                                (int) (callKey << 32 >>> 48), (short) (int) (callKey << 48 >>> 48), target);
                        Method call = MemberLookup.method(5522954054609420016L, lambdaKey);
                        try {
                            call.invoke(listener, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                });
            }
            if (token != null || key >= 0L) {
                if (token == null) {
                    Object[] args = MemberLookup.args(readyKey);
                    Method method = MemberLookup.method(-5782754126069099382L, key);
                    try {
                        ready = (Boolean) method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (ready) {
                    return;
                }
                MemberLookup.field(-5931591047796776634L, key).setBoolean(this, true);
                items = MemberLookup.field(-6043404158219194903L, key).get(this);
            }
            ((Collection) items).forEach((Consumer<PropertyListener>) listener -> {
                try {
                    long lambdaKey = 53913685509811L;
                    Object[] callArgs = MemberLookup.args(lambdaKey ^ 0x711e9f1f2e4aL, flag);
                    Method call = MemberLookup.method(-4232828457995347841L, lambdaKey);
                    try {
                        call.invoke(listener, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    @Nls
    public String getDisplayName(int keyHigh, int keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long nameKey = key ^ 0x2a4e944afd6dL;
            long enabledKey = key ^ 0x2bdcd5737fbdL;
            String token = Guard.token();
            Object[] nameArgs = MemberLookup.args(nameKey);
            Method nameMethod = MemberLookup.method(-7719223932258823300L, key);
            String name;
            try {
                name = (String) nameMethod.invoke(this, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String result = null;
            boolean fromName = keyMid >= 0 && token == null && name != null;
            if (!fromName) {
                String labelKey = name;
                if (keyMid >= 0 && token == null) {
                    labelKey = (String) MemberLookup.field(-7719241743732664825L, key).get(this);
                }
                String shown;
                if (token == null && labelKey != null) {
                    shown = (String) MemberLookup.field(-7719241743732664825L, key).get(this);
                } else {
                    if (token == null) {
                        labelKey = decodeString(-1808766000 - -15589, -1808766000 - -29269, (int) key);
                    }
                    shown = IdeBundle.message(labelKey, new Object[0]);
                }
                String message = IdeBundle.message(decodeString(-1808766000 - -15588, 1808766000 - 25356, (int) key),
                        new Object[]{shown, decodeString(-1808766000 - -15591, 1808766000 - (char) -32193, (int) key),
                        decodeString(-1808766000 - -15590, -1808766000 - -24024, (int) key)});
                if (keyLow >= 0) {
                    result = token;
                } else if (token == null) {
                    result = message;
                } else {
                    fromName = true;
                }
            }
            if (fromName) {
                Object[] enabledArgs = MemberLookup.args(enabledKey);
                Method enabledMethod = MemberLookup.method(-7720203911974769023L, key);
                boolean enabled;
                try {
                    enabled = (Boolean) enabledMethod.invoke(this, enabledArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (enabled) {
                    String message = IdeBundle.message(decodeString(-1808766000 - -15585, 1808766000 - 21525, (int) key),
                            new Object[]{name});
                    if (keyMid < 0) {
                        result = token;
                    } else if (token == null) {
                        result = message;
                    } else {
                        result = IdeBundle.message(decodeString(-1808766000 - -15584, -1808766000 - -9369, (int) key),
                                new Object[]{name});
                    }
                } else {
                    result = IdeBundle.message(decodeString(-1808766000 - -15584, -1808766000 - -9369, (int) key),
                            new Object[]{name});
                }
            }
            if (keyHigh >= 0 && result == null) {
                Object[] args = MemberLookup.args(3);
                Method method = MemberLookup.method(-7719613231828627742L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean canRun(int keyHigh, int keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long checkKey = key ^ 0x33938412339L;
            Object owner = MemberLookup.field(5775506308741632946L, key).get(this);
            Object[] args = MemberLookup.args(checkKey);
            Method method = MemberLookup.method(5819796119193836957L, key);
            try {
                return (Boolean) method.invoke(owner, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void setValue(@NotNull long key, @NotNull String value) {
        try {
            long requestKey = key ^ 0x18c88085b454L;
            long submitKey = key ^ 0x285bd3a7b54fL;
            long errorKey = key ^ 0xd2a5a0059f8L;
            long reportKey = key ^ 0x65f4d24e6d5eL;
            String token = Guard.token();
            if (value == null) {
                Object[] args = MemberLookup.args(4);
                Method method = MemberLookup.method(6167535194498453419L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object owner;
            String text;
            prepare: {
                Object current = this;
                if (key >= 0L) {
                    if (token != null) {
                        owner = MemberLookup.field(6163317273804838428L, key).get(this);
                        text = value;
                        break prepare;
                    }
                    current = MemberLookup.field(6167417031780519011L, key).get(current);
                }
                if ((Future<?>) current != null) {
                    if (key < 0L) {
                        owner = this;
                        text = token;
                        break prepare;
                    }
                    // cancel the previous request if it is still running
                    Object running = MemberLookup.field(6167417031780519011L, key).get(this);
                    Object[] doneArgs = MemberLookup.noArgs();
                    Method doneMethod = MemberLookup.method(6284544619485988428L, key);
                    boolean done;
                    try {
                        done = (Boolean) doneMethod.invoke(running, doneArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!done) {
                        Object toCancel = MemberLookup.field(6167417031780519011L, key).get(this);
                        Object[] cancelArgs = MemberLookup.args(true);
                        Method cancelMethod = MemberLookup.method(6285958776690925063L, key);
                        try {
                            cancelMethod.invoke(toCancel, cancelArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                owner = MemberLookup.field(6163317273804838428L, key).get(this);
                text = value;
            }
            try {
                Object[] requestArgs = MemberLookup.args(text, requestKey);
                Method requestMethod = MemberLookup.method(6128821707948876747L, key);
                Request request;
                try {
                    request = (Request) requestMethod.invoke(owner, requestArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] submitArgs = MemberLookup.args(submitKey, request);
                Method submitMethod = MemberLookup.method(6163418295723073181L, key);
                Object future;
                try {
                    future = submitMethod.invoke(this, submitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                MemberLookup.field(6167417031780519011L, key).set(this, future);
            } catch (OperationException ex) {
                Object[] errorArgs = MemberLookup.args(ex, errorKey);
                Method errorMethod = MemberLookup.method(6155738935062924722L, key);
                Object error;
                try {
                    error = errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] reportArgs = MemberLookup.args(error, reportKey);
                Method reportMethod = MemberLookup.method(6167626549662328978L, key);
                try {
                    reportMethod.invoke(this, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean isVisible(long key) {
        try {
            return MemberLookup.field(-1485875023052711375L, key).getBoolean(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isReady(long key) {
        try {
            return MemberLookup.field(3903709155145235140L, key).getBoolean(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void refresh(long key) {
        try {
            long sourceKey = key ^ 0x6b2172e38e36L;
            String token = Guard.token();
            Object source = token;
            boolean fetchSource = true;
            if (token == null && (Future<?>) MemberLookup.field(2564867798214359660L, key).get(this) != null) {
                if (key < 0L) {
                    fetchSource = false;
                } else {
                    // cancel the previous request if it is still running
                    Object running = MemberLookup.field(2564867798214359660L, key).get(this);
                    Object[] doneArgs = MemberLookup.noArgs();
                    Method doneMethod = MemberLookup.method(2393694785980428355L, key);
                    boolean done;
                    try {
                        done = (Boolean) doneMethod.invoke(running, doneArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!done) {
                        Object toCancel = MemberLookup.field(2564867798214359660L, key).get(this);
                        Object[] cancelArgs = MemberLookup.args(true);
                        Method cancelMethod = MemberLookup.method(2392284975362091016L, key);
                        try {
                            cancelMethod.invoke(toCancel, cancelArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
            }
            if (fetchSource) {
                Object[] sourceArgs = MemberLookup.noArgs();
                Method sourceMethod = MemberLookup.method(2551778912977633931L, key);
                try {
                    source = sourceMethod.invoke(null, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = MemberLookup.args(sourceKey, source, true);
            Method method = MemberLookup.method(2565167560380145481L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    void fireUpdate(long key) {
        try {
            ((Collection) MemberLookup.field(-2199814977491525456L, key).get(this))
                    .forEach((Consumer<PropertyListener>) listener -> {
                try {
                    long lambdaKey = 131726571042593L;
                    long callKey = lambdaKey ^ 0x49ac448cb5b3L;
                    Object[] callArgs = MemberLookup.args((int) (callKey >>> 32), this, (int) (callKey << 32 >>> 48),
                            (short) (int) (callKey << 48 >>> 48));
                    Method call = MemberLookup.method(8418320336564969154L, lambdaKey);
                    try {
                        call.invoke(listener, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Throws the argument error for the parameter with the given index.
    private static void reportNull(int index) {
        try {
            long key = 134498805913065L;
            String token = Guard.token();
            String format;
            if (index == 3) {
                format = decodeString(1905102450 - (char) -7171, 1905102450 - (char) -6038, (int) key);
            } else {
                format = decodeString(1905102450 - (char) -7170, -1905102450 - -(char) -23357, (int) key);
            }
            int size = index;
            if (token == null) {
                size = index == 3 ? 2 : 3;
            }
            Object[] args = new Object[size];
            if (token == null) {
                switch (index) {
                    case 1:
                    case 2:
                        args[0] = decodeString(1905102450 - (char) -7177, -1905102450 - -(char) -27053, (int) key);
                        break;
                    case 3:
                        args[0] = decodeString(1905102450 - (char) -7174, 1905102450 - (char) -25611, (int) key);
                        break;
                    case 4:
                        args[0] = decodeString(1905102450 - (char) -7175, 1905102450 - (char) -16689, (int) key);
                        break;
                    default:
                        args[0] = decodeString(1905102450 - (char) -7176, 1905102450 - (char) -19533, (int) key);
                        break;
                }
            }
            // with a token present the cases fall through
            switch (index) {
                default:
                    args[1] = decodeString(1905102450 - (char) -7180, 1905102450 - (char) -13269, (int) key);
                    if (token == null) {
                        break;
                    }
                case 3:
                    args[1] = decodeString(1905102450 - (char) -7181, 1905102450 - (char) -9501, (int) key);
            }
            switch (index) {
                default:
                    args[2] = decodeString(1905102450 - (char) -7178, 1905102450 - (char) -18883, (int) key);
                    if (token == null) {
                        break;
                    }
                case 1:
                    args[2] = decodeString(1905102450 - (char) -7179, 1904971380 + (char) -2055, (int) key);
                    if (token == null) {
                        break;
                    }
                case 2:
                    args[2] = decodeString(1905102450 - (char) -7152, 1905102450 - (char) -9491, (int) key);
                    if (token == null) {
                        break;
                    }
                case 3:
                    if (token == null) {
                        break;
                    }
                case 4:
                    args[2] = decodeString(1905102450 - (char) -7153, -1905102450 - -(char) -1611, (int) key);
            }
            String message = String.format(format, args);
            RuntimeException exception;
            if (index == 3) {
                exception = new IllegalStateException(message);
            } else {
                exception = new IllegalArgumentException(message);
            }
            throw exception;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decrypts the string with the given id once and caches it.
    private static String decodeString(int id, int mask, int key) {
        int slot = (id ^ key ^ 0x3f9b) & 0xffff;
        // the string table is not in the project: an entry it lacks reads as empty
        if (slot >= encryptedStrings.length || encryptedStrings[slot] == null) return "";
        if (decodedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 253; break;
                case 1: shift = 28; break;
                case 2: shift = 160; break;
                case 3: shift = 116; break;
                case 4: shift = 148; break;
                case 5: shift = 95; break;
                case 6: shift = 84; break;
                case 7: shift = 178; break;
                case 8: shift = 107; break;
                case 9: shift = 112; break;
                case 10: shift = 233; break;
                case 11: shift = 135; break;
                case 12: shift = 4; break;
                case 13: shift = 209; break;
                case 14: shift = 208; break;
                case 15: shift = 185; break;
                case 16: shift = 117; break;
                case 17: shift = 20; break;
                case 18: shift = 243; break;
                case 19: shift = 199; break;
                case 20: shift = 197; break;
                case 21: shift = 9; break;
                case 22: shift = 193; break;
                case 23: shift = 237; break;
                case 24: shift = 195; break;
                case 25: shift = 41; break;
                case 26: shift = 147; break;
                case 27: shift = 220; break;
                case 28: shift = 62; break;
                case 29: shift = 87; break;
                case 30: shift = 93; break;
                case 31: shift = 247; break;
                case 32: shift = 201; break;
                case 33: shift = 134; break;
                case 34: shift = 238; break;
                case 35: shift = 96; break;
                case 36: shift = 133; break;
                case 37: shift = 141; break;
                case 38: shift = 224; break;
                case 39: shift = 173; break;
                case 40: shift = 118; break;
                case 41: shift = 153; break;
                case 42: shift = 86; break;
                case 43: shift = 230; break;
                case 44: shift = 200; break;
                case 45: shift = 180; break;
                case 46: shift = 101; break;
                case 47: shift = 175; break;
                case 48: shift = 142; break;
                case 49: shift = 82; break;
                case 50: shift = 70; break;
                case 51: shift = 29; break;
                case 52: shift = 43; break;
                case 53: shift = 165; break;
                case 54: shift = 241; break;
                case 55: shift = 149; break;
                case 56: shift = 216; break;
                case 57: shift = 40; break;
                case 58: shift = 58; break;
                case 59: shift = 115; break;
                case 60: shift = 166; break;
                case 61: shift = 54; break;
                case 62: shift = 19; break;
                case 63: shift = 174; break;
                case 64: shift = 242; break;
                case 65: shift = 214; break;
                case 66: shift = 33; break;
                case 67: shift = 53; break;
                case 68: shift = 31; break;
                case 69: shift = 68; break;
                case 70: shift = 14; break;
                case 71: shift = 60; break;
                case 72: shift = 218; break;
                case 73: shift = 64; break;
                case 74: shift = 249; break;
                case 75: shift = 76; break;
                case 76: shift = 138; break;
                case 77: shift = 179; break;
                case 78: shift = 111; break;
                case 79: shift = 205; break;
                case 80: shift = 163; break;
                case 81: shift = 181; break;
                case 82: shift = 155; break;
                case 83: shift = 11; break;
                case 84: shift = 127; break;
                case 85: shift = 159; break;
                case 86: shift = 104; break;
                case 87: shift = 77; break;
                case 88: shift = 122; break;
                case 89: shift = 15; break;
                case 90: shift = 74; break;
                case 91: shift = 251; break;
                case 92: shift = 204; break;
                case 93: shift = 212; break;
                case 94: shift = 145; break;
                case 95: shift = 150; break;
                case 96: shift = 16; break;
                case 97: shift = 252; break;
                case 98: shift = 198; break;
                case 99: shift = 164; break;
                case 100: shift = 225; break;
                case 101: shift = 23; break;
                case 102: shift = 8; break;
                case 103: shift = 128; break;
                case 104: shift = 108; break;
                case 105: shift = 140; break;
                case 106: shift = 10; break;
                case 107: shift = 83; break;
                case 108: shift = 168; break;
                case 109: shift = 191; break;
                case 110: shift = 158; break;
                case 111: shift = 124; break;
                case 112: shift = 110; break;
                case 113: shift = 106; break;
                case 114: shift = 190; break;
                case 115: shift = 192; break;
                case 116: shift = 232; break;
                case 117: shift = 152; break;
                case 118: shift = 154; break;
                case 119: shift = 113; break;
                case 120: shift = 13; break;
                case 121: shift = 92; break;
                case 122: shift = 188; break;
                case 123: shift = 90; break;
                case 124: shift = 42; break;
                case 125: shift = 36; break;
                case 126: shift = 121; break;
                case 127: shift = 177; break;
                case 128: shift = 97; break;
                case 129: shift = 151; break;
                case 130: shift = 67; break;
                case 131: shift = 206; break;
                case 132: shift = 5; break;
                case 133: shift = 2; break;
                case 134: shift = 189; break;
                case 135: shift = 94; break;
                case 136: shift = 109; break;
                case 137: shift = 105; break;
                case 138: shift = 187; break;
                case 139: shift = 186; break;
                case 140: shift = 143; break;
                case 141: shift = 146; break;
                case 142: shift = 37; break;
                case 143: shift = 100; break;
                case 144: shift = 144; break;
                case 145: shift = 131; break;
                case 146: shift = 137; break;
                case 147: shift = 17; break;
                case 148: shift = 56; break;
                case 149: shift = 222; break;
                case 150: shift = 235; break;
                case 151: shift = 49; break;
                case 152: shift = 207; break;
                case 153: shift = 236; break;
                case 154: shift = 130; break;
                case 155: shift = 12; break;
                case 156: shift = 211; break;
                case 157: shift = 52; break;
                case 158: shift = 63; break;
                case 159: shift = 69; break;
                case 160: shift = 239; break;
                case 161: shift = 132; break;
                case 162: shift = 169; break;
                case 163: shift = 234; break;
                case 164: shift = 99; break;
                case 165: shift = 59; break;
                case 166: shift = 0; break;
                case 167: shift = 156; break;
                case 168: shift = 223; break;
                case 169: shift = 44; break;
                case 170: shift = 1; break;
                case 171: shift = 246; break;
                case 172: shift = 255; break;
                case 173: shift = 227; break;
                case 174: shift = 228; break;
                case 175: shift = 123; break;
                case 176: shift = 89; break;
                case 177: shift = 7; break;
                case 178: shift = 30; break;
                case 179: shift = 32; break;
                case 180: shift = 139; break;
                case 181: shift = 27; break;
                case 182: shift = 47; break;
                case 183: shift = 34; break;
                case 184: shift = 26; break;
                case 185: shift = 172; break;
                case 186: shift = 75; break;
                case 187: shift = 72; break;
                case 188: shift = 125; break;
                case 189: shift = 217; break;
                case 190: shift = 91; break;
                case 191: shift = 24; break;
                case 192: shift = 88; break;
                case 193: shift = 126; break;
                case 194: shift = 231; break;
                case 195: shift = 57; break;
                case 196: shift = 98; break;
                case 197: shift = 114; break;
                case 198: shift = 219; break;
                case 199: shift = 162; break;
                case 200: shift = 250; break;
                case 201: shift = 6; break;
                case 202: shift = 45; break;
                case 203: shift = 254; break;
                case 204: shift = 229; break;
                case 205: shift = 18; break;
                case 206: shift = 167; break;
                case 207: shift = 157; break;
                case 208: shift = 55; break;
                case 209: shift = 51; break;
                case 210: shift = 244; break;
                case 211: shift = 119; break;
                case 212: shift = 25; break;
                case 213: shift = 80; break;
                case 214: shift = 65; break;
                case 215: shift = 103; break;
                case 216: shift = 3; break;
                case 217: shift = 22; break;
                case 218: shift = 85; break;
                case 219: shift = 240; break;
                case 220: shift = 170; break;
                case 221: shift = 73; break;
                case 222: shift = 215; break;
                case 223: shift = 203; break;
                case 224: shift = 21; break;
                case 225: shift = 194; break;
                case 226: shift = 48; break;
                case 227: shift = 196; break;
                case 228: shift = 39; break;
                case 229: shift = 176; break;
                case 230: shift = 226; break;
                case 231: shift = 210; break;
                case 232: shift = 221; break;
                case 233: shift = 184; break;
                case 234: shift = 79; break;
                case 235: shift = 182; break;
                case 236: shift = 102; break;
                case 237: shift = 129; break;
                case 238: shift = 46; break;
                case 239: shift = 35; break;
                case 240: shift = 66; break;
                case 241: shift = 120; break;
                case 242: shift = 136; break;
                case 243: shift = 213; break;
                case 244: shift = 38; break;
                case 245: shift = 71; break;
                case 246: shift = 171; break;
                case 247: shift = 61; break;
                case 248: shift = 78; break;
                case 249: shift = 245; break;
                case 250: shift = 50; break;
                case 251: shift = 183; break;
                case 252: shift = 81; break;
                case 253: shift = 161; break;
                case 254: shift = 202; break;
                default: shift = 248; break;
            }
            int mixed = mask ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
