package com.intellij.ide.remote;

import com.intellij.account.assets.AssetEntry;
import com.intellij.ide.config.AppConfig;
import com.intellij.ide.licensing.ErrorReporter;
import com.I.d.b.licensing.LicenseException;
import com.intellij.ide.license.SourceFactory;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.MethodBridge;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.support.Binding;
import com.jetbrains.support.CodecException;
import com.jetbrains.support.SessionFactory;
import com.jetbrains.support.client.SessionFailure;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Ticket client whose calls are dispatched reflectively through {@link MethodBridge} using keyed lookups.
 */
public final class TicketClient extends BaseRemoteClient implements TicketService {

    private final int ticketId;
    private final AssetSource transport;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Encoded string table; entries are decoded lazily by decodeString.
    static {
        String[] pool = new String[24];
        int index = 0;
        String packed = "";
        int length = ""
                .length();
        char size = '\u0018';
        int offset = -1;
        outer: while (true) {
            int mask = 106;
            offset++;
            String part = packed.substring(offset, offset + size);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int previousMode = mode;
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentMask = mask;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int maskCopy = currentMask;
                        limit = limitCopy;
                        if (limitCopy <= pos) {
                            String value = new String(buffer).intern();
                            int limitSnapshot = limit;
                            switch (currentMode) {
                                case 0:
                                    pool[index++] = value;
                                    if ((offset += size) < length) {
                                        size = packed.charAt(offset);
                                        break;
                                    }
                                    encodedStrings = pool;
                                    decodedStrings = new String[24];
                                    break outer;
                                default:
                                    pool[index++] = value;
                                    if ((offset += size) < length) {
                                        size = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    length = ""
                                            .length();
                                    size = '\u0016';
                                    offset = -1;
                                    break;
                            }
                            mask = 54;
                            offset++;
                            part = packed.substring(offset, offset + size);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int xorMask = currentMask;
                    char[] target = buffer;
                    int targetIndex = pos;
                    while (true) {
                        char[] targetCopy = target;
                        int indexCopy = targetIndex;
                        int maskValue = xorMask;
                        char current = target[targetIndex];
                        int shift;
                        switch (pos % 7) {
                            case 0:
                                shift = 14;
                                break;
                            case 1:
                                shift = 111;
                                break;
                            case 2:
                                shift = 106;
                                break;
                            case 3:
                                shift = 114;
                                break;
                            case 4:
                                shift = 89;
                                break;
                            case 5:
                                shift = 3;
                                break;
                            default:
                                shift = 22;
                                break;
                        }
                        targetCopy[indexCopy] = (char) (current ^ (maskValue ^ shift));
                        pos++;
                        if (currentMask != 0) {
                            pending = 1;
                            break;
                        }
                        xorMask = currentMask;
                        target = buffer;
                        targetIndex = currentMask;
                    }
                }
            }
        }
    }

    public TicketClient(@NotNull long key, @NotNull ProjectCache cache, Environment environment) {
        super(requireTransport(cache), cache.lookup((int) ((key ^ 0x1f92c4a57b9eL) >>> 32),
                (int) ((key ^ 0x1f92c4a57b9eL) << 32 >>> 48), (short) ((key ^ 0x1f92c4a57b9eL) << 48 >>> 48)),
                environment, key ^ 0x472e07bcb69fL);
        long idSourceKey = key ^ 0x3b537068e091L;
        long idKey = key ^ 0x6d5f7a6eee70L;
        long transportKey = key ^ 0x4af941834757L;
        long configKey = key ^ 0x65ed92a243f2L;
        try {
            Object[] idSourceArgs = MethodBridge.args(idSourceKey);
            Method idSourceMethod = MethodBridge.method(8091585252494681564L, key);
            Object idSource;
            try {
                idSource = idSourceMethod.invoke(cache, idSourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] idArgs = MethodBridge.args(idSource, idKey);
            Method idMethod = MethodBridge.method(8093935336157338366L, key);
            int id;
            try {
                id = (Integer) idMethod.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ticketId = id;
            Object[] transportArgs = MethodBridge.args(transportKey);
            Method transportMethod = MethodBridge.method(8329370713131028492L, key);
            AssetSource resolvedTransport;
            try {
                resolvedTransport = (AssetSource) transportMethod.invoke(cache, transportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            transport = resolvedTransport;
            Object[] configArgs = MethodBridge.args((String) AppConfig.getInstance().getValue(), configKey);
            Method configMethod = MethodBridge.method(8240423705050223865L, key);
            try {
                configMethod.invoke(null, configArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Performs the not-null check on the cache before the superclass constructor runs.
    private static ProjectCache requireTransport(ProjectCache cache) {
        if (cache == null) {
            formatError(0);
        }
        return cache;
    }

    @Override
    protected String getServerName(long key) {
        try {
            Object[] nameArgs = MethodBridge.args(key ^ 0x73749372e62eL);
            Method nameMethod = MethodBridge.method(-6990200190437197754L, key);
            try {
                return (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getSessionToken(long key) {
        try {
            long formatKey = key ^ 0x37e26ff920e2L;
            int formatHigh = (int) (formatKey >>> 32);
            int formatMid = (int) (formatKey << 32 >>> 48);
            int formatLow = (int) (formatKey << 48 >>> 48);
            long fallbackKey = key ^ 0x7172fbb12d85L;
            long sourceKey = key ^ 0x4d80f1975c05L;
            String flag = Environment.marker();
            Object[] valueArgs = MethodBridge.noArgs();
            Method valueMethod = MethodBridge.method(-5716939216963460912L, key);
            Object value;
            try {
                value = valueMethod.invoke(this, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] formatArgs = MethodBridge.args(value, formatHigh, formatMid, (short) formatLow);
            Method formatMethod = MethodBridge.method(-5563452183463291453L, key);
            String token;
            String flagCopy;
            try {
                token = (String) formatMethod.invoke(null, formatArgs);
                flagCopy = flag;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String candidate;
            String flagState;
            IllegalArgumentException failure;
            checked: {
                flagRead: {
                    tokenRead: {
                        IllegalArgumentException error;
                        try {
                            candidate = token;
                            flagState = flagCopy;
                            if (key <= 0L) {
                                break checked;
                            }
                            if (flagState == null) {
                                break flagRead;
                            }
                            if (candidate == null) {
                                break tokenRead;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException rethrown) {
                                error = rethrown;
                                throw passThrough(error);
                            }
                        }
                        try {
                            return token;
                        } catch (IllegalArgumentException caught) {
                            error = caught;
                        }
                        throw passThrough(error);
                    }
                    Object[] fallbackArgs = MethodBridge.args(fallbackKey);
                    Method fallbackMethod = MethodBridge.method(-5502996435358663932L, key);
                    try {
                        token = (String) fallbackMethod.invoke(null, fallbackArgs);
                        candidate = token;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                try {
                    flagState = flagCopy;
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                    throw passThrough(failure);
                }
            }
            try {
                if (flagState == null) {
                    return candidate;
                }
                if (candidate != null) {
                    return token;
                }
            } catch (IllegalArgumentException caught) {
                failure = caught;
                throw passThrough(failure);
            }
            Object source = MethodBridge.field(-5560103430825784681L, key).get(this);
            Object[] sourceArgs = MethodBridge.args(sourceKey);
            Method sourceMethod = MethodBridge.method(-5560025686505380800L, key);
            Object sourceValue;
            try {
                sourceValue = sourceMethod.invoke(source, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sourceFormatArgs = MethodBridge.args(sourceValue, formatHigh, formatMid, (short) formatLow);
            Method sourceFormatMethod = MethodBridge.method(-5563452183463291453L, key);
            try {
                candidate = (String) sourceFormatMethod.invoke(null, sourceFormatArgs);
                return candidate;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void renewTicket(long key) {
        try {
            long currentKey = key ^ 0x538ea0fb8258L;
            long snapshotKey = key ^ 0x2edc593aeda8L;
            int snapshotHigh = (int) (snapshotKey >>> 32);
            int snapshotMid = (int) (snapshotKey << 32 >>> 48);
            int snapshotLow = (int) (snapshotKey << 48 >>> 48);
            long storedKey = key ^ 0x6f7caaddf3d8L;
            long enabledKey = key ^ 0x77db81dea2afL;
            long validKey = key ^ 0x6b3a4c5f1ffL;
            long idKey = key ^ 0x5f242452015fL;
            int idHigh = (int) (idKey >>> 32);
            int idMid = (int) (idKey << 32 >>> 48);
            int idLow = (int) (idKey << 48 >>> 48);
            long renewKey = key ^ 0x4efbbee5ceaaL;
            long installKey = key ^ 0x6fdb04137942L;
            int installHigh = (int) (installKey >>> 32);
            int installMid = (int) (installKey << 32 >>> 48);
            int installLow = (int) (installKey << 48 >>> 48);
            String flag = Environment.marker();
            Object[] currentArgs = MethodBridge.args(currentKey);
            Method currentMethod = MethodBridge.method(2052602502011819225L, key);
            Object current;
            try {
                current = currentMethod.invoke(null, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] snapshotArgs = MethodBridge.args(current, snapshotHigh, snapshotMid, (short) snapshotLow);
            Method snapshotMethod = MethodBridge.method(2139514453540114989L, key);
            Snapshot snapshot;
            String flagCopy;
            try {
                snapshot = (Snapshot) snapshotMethod.invoke(null, snapshotArgs);
                flagCopy = flag;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Snapshot resolved;
            located: {
                found: {
                    try {
                        if (false) {
                            throw (LicenseException) null;
                        }
                        resolved = snapshot;
                        if (flagCopy == null) {
                            break located;
                        }
                        if (resolved != null) {
                            break found;
                        }
                    } catch (LicenseException caught) {
                        throw passThrough(caught);
                    }
                    Object store = MethodBridge.field(2092952953021818186L, key).get(this);
                    Object[] storedArgs = MethodBridge.args(storedKey);
                    Method storedMethod = MethodBridge.method(2093031318022917021L, key);
                    try {
                        snapshot = (Snapshot) storedMethod.invoke(store, storedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                resolved = snapshot;
            }
            if (resolved == null) {
                return;
            }
            Object[] enabledArgs = MethodBridge.args(enabledKey);
            Method enabledMethod = MethodBridge.method(2243602058595900193L, key);
            boolean enabled;
            try {
                enabled = (Boolean) enabledMethod.invoke(null, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            LicenseException failure;
            if (enabled) {
                try {
                    Snapshot renewed;
                    renewal: {
                        TicketClient client;
                        Object ticketValue;
                        idResolved: {
                            needsId: {
                                notValid: {
                                    LicenseException error;
                                    try {
                                        client = this;
                                        ticketValue = flagCopy;
                                        if (key <= 0L) {
                                            break idResolved;
                                        }
                                        if (ticketValue == null) {
                                            break needsId;
                                        }
                                        try {
                                            Object validator = MethodBridge.field(2264950412746154643L, key)
                                                    .get(client);
                                            Object[] validArgs = MethodBridge.args(validKey);
                                            Method validMethod = MethodBridge.method(2295623002987909255L,
                                                    key);
                                            boolean valid;
                                            try {
                                                valid = (Boolean) validMethod.invoke(validator, validArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (valid) {
                                                renewed = snapshot;
                                                break renewal;
                                            }
                                            break notValid;
                                        } catch (LicenseException caught) {
                                            error = caught;
                                        }
                                    } catch (LicenseException caught) {
                                        try {
                                            throw passThrough(caught);
                                        } catch (LicenseException rethrown) {
                                            error = rethrown;
                                        }
                                    }
                                    throw passThrough(error);
                                }
                                client = this;
                            }
                            Snapshot idSource = snapshot;
                            Object[] idArgs = MethodBridge.args(idHigh, idMid, (short) idLow);
                            Method idMethod = MethodBridge.method(2267188181419294284L, key);
                            try {
                                ticketValue = idMethod.invoke(idSource, idArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        Object[] renewArgs = MethodBridge.args(renewKey, ticketValue, null);
                        Method renewMethod = MethodBridge.method(2266427241722713727L, key);
                        TicketClient renewer = client;
                        try {
                            renewed = (Snapshot) renewMethod.invoke(renewer, renewArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Snapshot installed = renewed;
                    Object[] installArgs = MethodBridge.args(installHigh, installed, installMid, (short) installLow);
                    Method installMethod = MethodBridge.method(2249458599226533032L, key);
                    try {
                        installMethod.invoke(this, installArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (LicenseException caught) {
                    try {
                        Object[] installArgs = MethodBridge.args(installHigh, snapshot, installMid, (short) installLow);
                        Method installMethod = MethodBridge.method(2249458599226533032L, key);
                        try {
                            installMethod.invoke(this, installArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (key < 0L || flagCopy != null) {
                            return;
                        }
                    } catch (LicenseException rethrown) {
                        failure = rethrown;
                        throw passThrough(failure);
                    }
                }
            }
            try {
                Object[] installArgs = MethodBridge.args(installHigh, snapshot, installMid, (short) installLow);
                Method installMethod = MethodBridge.method(2249458599226533032L, key);
                try {
                    installMethod.invoke(this, installArgs);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (LicenseException caught) {
                failure = caught;
            }
            throw passThrough(failure);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void reportFailure(int high, int mid, short low) {
        try {
            long key = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
            long ownerKey = key ^ 0x74aa4f61c2dfL;
            int ownerHigh = (int) (ownerKey >>> 32);
            int ownerMid = (int) (ownerKey << 32 >>> 48);
            int ownerLow = (int) (ownerKey << 48 >>> 48);
            long nameKey = key ^ 0x6c2020573b6eL;
            int nameHigh = (int) (nameKey >>> 32);
            int nameMid = (int) (nameKey << 32 >>> 48);
            int nameLow = (int) (nameKey << 48 >>> 48);
            long resetKey = key ^ 0x5ec19fcd0f29L;
            long clearKey = key ^ 0x7b269c6a3721L;
            long installKey = key ^ 0x44556f20bac2L;
            int installHigh = (int) (installKey >>> 32);
            int installMid = (int) (installKey << 32 >>> 48);
            int installLow = (int) (installKey << 48 >>> 48);
            long notifyKey = key ^ 0x224d47fe5ac1L;
            long targetKey = key ^ 0x54c383cde474L;
            long reportKey = key ^ 0x4c6f6681014fL;
            Object[] currentArgs = MethodBridge.noArgs();
            Method currentMethod = MethodBridge.method(-2525301817888355187L, key);
            Snapshot snapshot;
            try {
                snapshot = (Snapshot) currentMethod.invoke(this, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Snapshot current = snapshot;
            String flag = Environment.marker();
            String owner = null;
            String name = null;
            String flagCopy = flag;
            described: {
                Object ownerValue;
                InvocationTargetException invocationError;
                ownerLoaded: {
                    try {
                        ownerValue = current;
                        if (low >= 0) {
                            break ownerLoaded;
                        }
                        if (flagCopy != null) {
                            if (ownerValue == null) {
                                break described;
                            }
                            ownerValue = current;
                        }
                    } catch (IllegalArgumentException caught) {
                        throw passThrough(caught);
                    }
                    Object[] ownerArgs = MethodBridge.args(ownerHigh, ownerMid, (short) ownerLow);
                    Method ownerMethod = MethodBridge.method(-2524689606117016116L, key);
                    Object ownerSource = ownerValue;
                    try {
                        ownerValue = ownerMethod.invoke(ownerSource, ownerArgs);
                    } catch (InvocationTargetException invocation) {
                        invocationError = invocation;
                        throw invocationError.getTargetException();
                    }
                }
                String ownerText;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    ownerText = (String) ownerValue;
                } catch (InvocationTargetException invocation) {
                    invocationError = invocation;
                    throw invocationError.getTargetException();
                }
                owner = ownerText;
                Object[] nameArgs = MethodBridge.args(nameHigh, nameMid, (short) nameLow);
                Method nameMethod = MethodBridge.method(-2524569071613882159L, key);
                try {
                    name = (String) nameMethod.invoke(current, nameArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            Object target;
            targetChosen: {
                notified: {
                    IllegalArgumentException failure;
                    try {
                        Object[] resetArgs = MethodBridge.args(resetKey, owner, name);
                        Method resetMethod = MethodBridge.method(-2407392208859391433L, key);
                        try {
                            resetMethod.invoke(this, resetArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        Object[] clearArgs = MethodBridge.args(clearKey);
                        Method clearMethod = MethodBridge.method(-2527445533236118027L, key);
                        try {
                            clearMethod.invoke(this, clearArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        Object[] installArgs = MethodBridge.args(installHigh, null, installMid, (short) installLow);
                        Method installMethod = MethodBridge.method(-2542417075282139352L, key);
                        try {
                            installMethod.invoke(this, installArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        target = flagCopy;
                        if (mid <= 0) {
                            break targetChosen;
                        }
                        if (target == null) {
                            break notified;
                        }
                        if (owner == null) {
                            return;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Object notifier = MethodBridge.field(-2410690164469029174L, key).get(this);
                        Object[] notifyArgs = MethodBridge.args(notifyKey);
                        Method notifyMethod = MethodBridge.method(-2355589765823917896L, key);
                        try {
                            notifyMethod.invoke(notifier, notifyArgs);
                            break notified;
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                Object targetSource = MethodBridge.field(-2526919715819347693L, key).get(this);
                Object[] targetArgs = MethodBridge.args(targetKey);
                Method targetMethod = MethodBridge.method(-2540822242414700131L, key);
                try {
                    target = targetMethod.invoke(targetSource, targetArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            Object[] reportArgs = MethodBridge.args(reportKey, owner);
            Method reportMethod = MethodBridge.method(-2407354045002947329L, key);
            Object receiver = target;
            try {
                reportMethod.invoke(receiver, reportArgs);
                return;
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void sendMessage(long key, AssetEntry entry) throws AssetIOException {
        try {
            long sendKey = key ^ 0x2044c79d955L;
            int sendHigh = (int) (sendKey >>> 32);
            int sendMid = (int) (sendKey << 32 >>> 48);
            int sendLow = (int) (sendKey << 48 >>> 48);
            Object channel = MethodBridge.field(-110122727252130247L, key).get(this);
            Object[] sendArgs = MethodBridge.args(sendHigh, sendMid, (short) sendLow, entry);
            Method sendMethod = MethodBridge.method(-18877337394228570L, key);
            try {
                sendMethod.invoke(channel, sendArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    protected TicketResult resolveResult(long key, Snapshot snapshot) {
        try {
            long descKey = key ^ 0x6cc0452d2fbfL;
            int descHigh = (int) (descKey >>> 32);
            int descMid = (int) (descKey << 32 >>> 48);
            int descLow = (int) (descKey << 48 >>> 48);
            long validateKey = key ^ 0x78f25737eebeL;
            long activeKey = key ^ 0x600b7fe35a3fL;
            long callbackKey = key ^ 0xc3952e6fc5bL;
            long builderKey = key ^ 0x4ca989810914L;
            long prolongKey = key ^ 0x317eb055ce09L;
            int prolongHigh = (int) (prolongKey >>> 32);
            int prolongMid = (int) (prolongKey << 32 >>> 48);
            int prolongLow = (int) (prolongKey << 48 >>> 48);
            long messageKey = key ^ 0x9fa709cd60eL;
            long repackKey = key ^ 0x7c47c24ee089L;
            long storeKey = key ^ 0x71fc8dd9245fL;
            long labelKey = key ^ 0x744a2a1bd60eL;
            int labelHigh = (int) (labelKey >>> 32);
            int labelMid = (int) (labelKey << 32 >>> 48);
            int labelLow = (int) (labelKey << 48 >>> 48);
            String flag = Environment.marker();
            Object[] descArgs = MethodBridge.args(descHigh, descMid, (short) descLow);
            Method descMethod = MethodBridge.method(3573210789119185068L, key);
            String description;
            String flagCopy;
            try {
                description = (String) descMethod.invoke(snapshot, descArgs);
                flagCopy = flag;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            TicketResult inactiveResult;
            inactive: {
                TicketResult acceptedResult;
                accepted: {
                    TicketResult codeResult;
                    byCode: {
                        TicketResult okResult;
                        try {
                            Object[] validateArgs = MethodBridge.args(description, validateKey);
                            Method validateMethod = MethodBridge.method(3570500925844755924L, key);
                            try {
                                validateMethod.invoke(null, validateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] activeArgs = MethodBridge.args(activeKey);
                            Method activeMethod = MethodBridge.method(3586439827652898408L, key);
                            boolean active;
                            try {
                                active = (Boolean) activeMethod.invoke(snapshot, activeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (!active) {
                                inactiveResult = (TicketResult) MethodBridge.field(3646971656011184627L, key).get(null);
                                break inactive;
                            }
                            Object[] checkerArgs = MethodBridge.noArgs();
                            Method checkerMethod = MethodBridge.method(3741486378360935576L, key);
                            ResponseChecker createdChecker;
                            try {
                                createdChecker = (ResponseChecker) checkerMethod.invoke(null, checkerArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            ResponseChecker checker = createdChecker;
                            TicketCallback callback = new TicketCallback(this, callbackKey, description, snapshot);
                            Object channel = MethodBridge.field(3570944945296821363L, key).get(this);
                            Object[] builderArgs = MethodBridge.args(builderKey);
                            Method builderMethod = MethodBridge.method(3593089426642253053L, key);
                            Object builder;
                            try {
                                builder = builderMethod.invoke(channel, builderArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] prolongArgs = MethodBridge.args(prolongHigh, prolongMid, (short) prolongLow,
                                    description, callback, checker);
                            Method prolongMethod = MethodBridge.method(3741522483488740474L, key);
                            Object reply;
                            try {
                                reply = prolongMethod.invoke(builder, prolongArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            ProlongTicketResponse response = (ProlongTicketResponse) reply;
                            Object messageSource;
                            InvocationTargetException invocationError;
                            messageRead: {
                                needsMessage: {
                                    matched: {
                                        notAccepted: {
                                            boolean retry;
                                            checked: {
                                                CodecException checkError;
                                                checkFailed: {
                                                    CodecException readError;
                                                    readFailed: {
                                                        CodecException codeError;
                                                        try {
                                                            messageSource = response;
                                                            if (key < 0L) {
                                                                break messageRead;
                                                            }
                                                            if (flagCopy == null) {
                                                                break needsMessage;
                                                            }
                                                            try {
                                                                if (((ProlongTicketResponse) messageSource).getResponseCode()
                                                                        != (ResponseCode) MethodBridge.field(3534763051361632613L,
                                                                        key).get(null)) {
                                                                    try {
                                                                        retry = MethodBridge.field(3741645361669853016L,
                                                                                key).getBoolean(callback);
                                                                        if (flagCopy != null) {
                                                                            try {
                                                                                if (retry) {
                                                                                    Object[] retryArgs = MethodBridge.args(response,
                                                                                            null);
                                                                                    Method retryMethod = MethodBridge.method(3538303874244820648L,
                                                                                            key);
                                                                                    try {
                                                                                        retry = (Boolean) retryMethod.invoke(checker, retryArgs);
                                                                                        break checked;
                                                                                    } catch (InvocationTargetException invocation) {
                                                                                        throw invocation.getTargetException();
                                                                                    }
                                                                                }
                                                                                break notAccepted;
                                                                            } catch (CodecException caught) {
                                                                                checkError = caught;
                                                                                break checkFailed;
                                                                            }
                                                                        }
                                                                        break checked;
                                                                    } catch (CodecException caught) {
                                                                        readError = caught;
                                                                        break readFailed;
                                                                    }
                                                                }
                                                                break matched;
                                                            } catch (CodecException caught) {
                                                                codeError = caught;
                                                            }
                                                        } catch (CodecException caught) {
                                                            try {
                                                                throw passThrough(caught);
                                                            } catch (CodecException rethrown) {
                                                                codeError = rethrown;
                                                            }
                                                        }
                                                        try {
                                                            throw passThrough(codeError);
                                                        } catch (CodecException caught) {
                                                            readError = caught;
                                                        }
                                                    }
                                                    try {
                                                        throw passThrough(readError);
                                                    } catch (CodecException caught) {
                                                        checkError = caught;
                                                    }
                                                }
                                                throw passThrough(checkError);
                                            }
                                            if (retry) {
                                                acceptedResult = (TicketResult) MethodBridge.field(3647034363546651016L, key)
                                                        .get(null);
                                                break accepted;
                                            }
                                        }
                                        Object responseCode;
                                        codeChecked: {
                                            try {
                                                if (false) {
                                                    throw (CodecException) null;
                                                }
                                                responseCode = response.getResponseCode();
                                                if (key < 0L) {
                                                    break codeChecked;
                                                }
                                                if (responseCode
                                                        == (ResponseCode) MethodBridge.field(3673413287211317199L,
                                                        key).get(null)) {
                                                    codeResult = (TicketResult) MethodBridge.field(3647034363546651016L,
                                                            key).get(null);
                                                    break byCode;
                                                }
                                            } catch (CodecException caught) {
                                                throw passThrough(caught);
                                            }
                                            responseCode = MethodBridge.field(3646971656011184627L, key)
                                                    .get(null);
                                        }
                                        codeResult = (TicketResult) responseCode;
                                        break byCode;
                                    }
                                    messageSource = response;
                                }
                                Object[] messageArgs = MethodBridge.noArgs();
                                Method messageMethod = MethodBridge.method(3595927610167536722L, key);
                                Object messageTarget = messageSource;
                                try {
                                    messageSource = messageMethod.invoke(messageTarget, messageArgs);
                                } catch (InvocationTargetException invocation) {
                                    invocationError = invocation;
                                    throw invocationError.getTargetException();
                                }
                            }
                            String details;
                            try {
                                if (false) {
                                    throw (InvocationTargetException) null;
                                }
                                details = (String) messageSource;
                            } catch (InvocationTargetException invocation) {
                                invocationError = invocation;
                                throw invocationError.getTargetException();
                            }
                            String source;
                            String detailsText;
                            try {
                                Object[] describeArgs = MethodBridge.args(messageKey, response);
                                Method describeMethod = MethodBridge.method(3596001878702468154L, key);
                                try {
                                    source = (String) describeMethod.invoke(null, describeArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                detailsText = details;
                                if (flagCopy != null) {
                                    detailsText = detailsText == null ? "" : details;
                                }
                            } catch (CodecException caught) {
                                throw passThrough(caught);
                            }
                            Object[] repackArgs = MethodBridge.args(source, repackKey, detailsText,
                                    new SessionFactory[]{});
                            Method repackMethod = MethodBridge.method(3595871075462284468L, key);
                            try {
                                repackMethod.invoke(null, repackArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] payloadArgs = MethodBridge.noArgs();
                            Method payloadMethod = MethodBridge.method(3741116530294755974L, key);
                            Object payload;
                            try {
                                payload = payloadMethod.invoke(response, payloadArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] storeArgs = MethodBridge.args(storeKey, payload);
                            Method storeMethod = MethodBridge.method(3741220747619199799L, key);
                            try {
                                storeMethod.invoke(snapshot, storeArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object registry = MethodBridge.field(3570926552247825475L, key).get(this);
                            Object[] listenerArgs = MethodBridge.noArgs();
                            Method listenerMethod = MethodBridge.method(3570253702529067589L, key);
                            Object listeners;
                            try {
                                listeners = listenerMethod.invoke(registry, listenerArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] notifyArgs = MethodBridge.args(snapshot);
                            Method notifyMethod = MethodBridge.method(3570349419057434907L, key);
                            try {
                                notifyMethod.invoke(listeners, notifyArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            okResult = (TicketResult) MethodBridge.field(3646524799901713087L, key).get(null);
                        } catch (CodecException | NetworkException e) {
                            try {
                                TicketResult failedResult = (TicketResult) MethodBridge.field(3646588309839646743L, key).get(null);
                                if (key >= 0L && failedResult == null) {
                                    Object[] reportArgs = MethodBridge.args(5);
                                    Method reportMethod = MethodBridge.method(3741408676880116529L, key);
                                    try {
                                        reportMethod.invoke(null, reportArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                }
                                return failedResult;
                            } catch (CodecException caught) {
                                throw passThrough(caught);
                            }
                        } catch (Throwable e) {
                            StringBuilder logText = new StringBuilder();
                            StringBuilder logPrefix = logText.append(decodeString(-1120779570 - -20102, 1120779570 - 32587,
                                    (int) key));
                            Object[] labelArgs = MethodBridge.args(labelHigh, labelMid, (short) labelLow);
                            Method labelMethod = MethodBridge.method(3573313439386877361L, key);
                            String label;
                            try {
                                label = (String) labelMethod.invoke(snapshot, labelArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            logPrefix.append(label).append(decodeString(-1120779570 - -20103, -1120779570 - -25161, (int) key))
                                    .append(description).append(decodeString(-1120779570 - -20104, -1120779570 - -31864, (int) key));
                            logText.append(e.getClass().getName());
                            String message = e.getMessage();
                            Object resultValue;
                            CodecException failure;
                            resolved: {
                                logged: {
                                    Object loggerValue;
                                    loggerReady: {
                                        messageAdded: {
                                            CodecException error;
                                            try {
                                                if (false) {
                                                    throw (CodecException) null;
                                                }
                                                resultValue = flagCopy;
                                                if (key <= 0L) {
                                                    break resolved;
                                                }
                                                if (resultValue == null) {
                                                    break logged;
                                                }
                                                loggerValue = message;
                                                if (key < 0L) {
                                                    break loggerReady;
                                                }
                                                if (loggerValue == null) {
                                                    break messageAdded;
                                                }
                                            } catch (CodecException caught) {
                                                try {
                                                    throw passThrough(caught);
                                                } catch (CodecException rethrown) {
                                                    error = rethrown;
                                                    throw passThrough(error);
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (CodecException) null;
                                                }
                                                logText.append(decodeString(-1120779570 - -20105, 1120779570 - 25057, (int) key))
                                                        .append(message);
                                                break messageAdded;
                                            } catch (CodecException caught) {
                                                error = caught;
                                            }
                                            throw passThrough(error);
                                        }
                                        loggerValue = MethodBridge.field(3569229732894814904L, key).get(null);
                                    }
                                    ((Logger) loggerValue).info(logText.toString());
                                }
                                try {
                                    if (false) {
                                        throw (CodecException) null;
                                    }
                                    resultValue = MethodBridge.field(3647034363546651016L, key).get(null);
                                } catch (CodecException caught) {
                                    failure = caught;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                TicketResult failedResult = (TicketResult) resultValue;
                                if (key > 0L && failedResult == null) {
                                    Object[] reportArgs = MethodBridge.args(6);
                                    Method reportMethod = MethodBridge.method(3741408676880116529L, key);
                                    try {
                                        reportMethod.invoke(null, reportArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                }
                                return failedResult;
                            } catch (CodecException caught) {
                                failure = caught;
                            }
                            throw passThrough(failure);
                        }
                        if (key > 0L && okResult == null) {
                            Object[] reportArgs = MethodBridge.args(4);
                            Method reportMethod = MethodBridge.method(3741408676880116529L, key);
                            try {
                                reportMethod.invoke(null, reportArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return okResult;
                    }
                    try {
                        if (key > 0L && codeResult == null) {
                            Object[] reportArgs = MethodBridge.args(3);
                            Method reportMethod = MethodBridge.method(3741408676880116529L, key);
                            try {
                                reportMethod.invoke(null, reportArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return codeResult;
                    } catch (CodecException caught) {
                        throw passThrough(caught);
                    }
                }
                if (key > 0L && acceptedResult == null) {
                    Object[] reportArgs = MethodBridge.args(2);
                    Method reportMethod = MethodBridge.method(3741408676880116529L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return acceptedResult;
            }
            if (key >= 0L && inactiveResult == null) {
                Object[] reportArgs = MethodBridge.args(1);
                Method reportMethod = MethodBridge.method(3741408676880116529L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return inactiveResult;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected boolean sendRelease(long key, String ticket, String tag) {
        try {
            long builderKey = key ^ 0xa021c00eb5dL;
            long releaseKey = key ^ 0x77d525d42c40L;
            int releaseHigh = (int) (releaseKey >>> 32);
            int releaseMid = (int) (releaseKey << 32 >>> 48);
            int releaseLow = (int) (releaseKey << 48 >>> 48);
            String flag = Environment.marker();
            Throwable failure;
            failed: {
                invalid: {
                    Object value;
                    try {
                        value = ticket;
                        if (flag != null) {
                            if (value == null) {
                                break invalid;
                            }
                            value = tag;
                        }
                    } catch (Throwable caught) {
                        throw passThrough(caught);
                    }
                    Throwable error;
                    broken: {
                        String flagCopy;
                        tagChecked: {
                            try {
                                flagCopy = flag;
                                if (key <= 0L) {
                                    break tagChecked;
                                }
                                if (flagCopy != null) {
                                    if (value == null) {
                                        break invalid;
                                    }
                                    value = tag;
                                }
                            } catch (Throwable caught) {
                                throw passThrough(caught);
                            }
                            try {
                                flagCopy = flag;
                            } catch (Throwable caught) {
                                error = caught;
                                break broken;
                            }
                        }
                        Throwable releaseError;
                        releaseFailed: {
                            released: {
                                try {
                                    if (flagCopy == null) {
                                        break released;
                                    }
                                    try {
                                        if (((String) value).isEmpty()) {
                                            break invalid;
                                        }
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break failed;
                                    }
                                } catch (Throwable caught) {
                                    error = caught;
                                    break broken;
                                }
                                try {
                                    Object channel = MethodBridge.field(-3186352633125982662L, key).get(this);
                                    Object[] builderArgs = MethodBridge.args(builderKey);
                                    Method builderMethod = MethodBridge.method(-3200808775930292556L, key);
                                    Object builder;
                                    try {
                                        builder = builderMethod.invoke(channel, builderArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    short releaseShort = (short) releaseLow;
                                    RequestBuilder request = (headers, retry) -> {
                                        long innerKey = 102543470817365L;
                                        long sessionKey = innerKey ^ 0x6e591c96a8c2L;
                                        long commandKey = innerKey ^ 0x16dea130c6a8L;
                                        int commandHigh = (int) (commandKey >>> 32);
                                        int commandMid = (int) (commandKey << 32 >>> 48);
                                        int commandLow = (int) (commandKey << 48 >>> 48);
                                        Object[] sessionArgs = MethodBridge.args(sessionKey);
                                        Method sessionMethod = MethodBridge.method(-1043757552732068805L, innerKey);
                                        Object session;
                                        try {
                                            session = sessionMethod.invoke(this, sessionArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        Object[] commandArgs = MethodBridge.args(commandHigh, ticket, tag, commandMid,
                                                (short) commandLow, session, headers);
                                        Method commandMethod = MethodBridge.method(-872387320005004090L, innerKey);
                                        try {
                                            return (ReleaseTicketResponse) commandMethod.invoke(null, commandArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                    };
                                    Object[] timeoutArgs = MethodBridge.args(1000L);
                                    Method timeoutMethod = MethodBridge.method(-3341193736914721045L, key);
                                    Object timeout;
                                    try {
                                        timeout = timeoutMethod.invoke(null, timeoutArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    Object[] releaseArgs = MethodBridge.args(releaseHigh, releaseMid, releaseShort, ticket,
                                            request, timeout);
                                    Method releaseMethod = MethodBridge.method(-3340043321912707533L, key);
                                    try {
                                        value = releaseMethod.invoke(builder, releaseArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                } catch (Throwable caught) {
                                    releaseError = caught;
                                    break releaseFailed;
                                }
                            }
                            try {
                                ReleaseTicketResponse response = (ReleaseTicketResponse) value;
                                try {
                                    return response.getResponseCode()
                                            == (ResponseCode) MethodBridge.field(-3222529011819748564L,
                                            key).get(null);
                                } catch (Throwable caught) {
                                    throw passThrough(caught);
                                }
                            } catch (Throwable caught) {
                                releaseError = caught;
                            }
                        }
                        Logger logger = (Logger) MethodBridge.field(-3188208634153348879L, key).get(null);
                        String message = releaseError.getMessage();
                        logger.info(decodeString(682874700 - 25651, 682874700 - (char) -13851, (int) key) + tag
                                + decodeString(682874700 - 25652, 682874700 - 25144, (int) key) + ticket
                                + decodeString(682874700 - 25646, -682874700 - -(char) -28572, (int) key) + message);
                        return false;
                    }
                    try {
                        throw passThrough(error);
                    } catch (Throwable caught) {
                        failure = caught;
                        break failed;
                    }
                }
                try {
                    return false;
                } catch (Throwable caught) {
                    failure = caught;
                }
            }
            throw passThrough(failure);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public boolean pingServer(String ping, long key) {
        long validateKey = key ^ 0x48b73cc4d11bL;
        long builderKey = key ^ 0x7cece27236b1L;
        long pingKey = key ^ 0x13bdba6f1acL;
        int pingHigh = (int) (pingKey >>> 32);
        int pingMid = (int) (pingKey << 32 >>> 48);
        int pingLow = (int) (pingKey << 48 >>> 48);
        try {
            try {
                Object[] validateArgs = MethodBridge.args(ping, validateKey);
                Method validateMethod = MethodBridge.method(1020566597621590641L, key);
                try {
                    validateMethod.invoke(null, validateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object channel = MethodBridge.field(1021116205967602646L, key).get(this);
                Object[] builderArgs = MethodBridge.args(builderKey);
                Method builderMethod = MethodBridge.method(1042591622397299544L, key);
                Object builder;
                try {
                    builder = builderMethod.invoke(channel, builderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                short pingShort = (short) pingLow;
                RequestBuilder request = (headers, retry) -> {
                    long innerKey = 54391932906153L;
                    long sessionKey = innerKey ^ 0x2624466b23eL;
                    long commandKey = innerKey ^ 0x1abe4dd70d35L;
                    Object[] sessionArgs = MethodBridge.args(sessionKey);
                    Method sessionMethod = MethodBridge.method(-1477259625899868473L, innerKey);
                    Object session;
                    try {
                        session = sessionMethod.invoke(this, sessionArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    Object[] commandArgs = MethodBridge.args(ping, commandKey, session, headers);
                    Method commandMethod = MethodBridge.method(-1650409078067547248L, innerKey);
                    try {
                        return (PingResponse) commandMethod.invoke(null, commandArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                };
                Object[] timeoutArgs = MethodBridge.args(1000L);
                Method timeoutMethod = MethodBridge.method(886583578950040327L, key);
                Object timeout;
                try {
                    timeout = timeoutMethod.invoke(null, timeoutArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] pingArgs = MethodBridge.args(pingHigh, pingMid, pingShort, ping, request, timeout);
                Method pingMethod = MethodBridge.method(885448419656133599L, key);
                Object reply;
                try {
                    reply = pingMethod.invoke(builder, pingArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return ((PingResponse) reply).getResponseCode()
                        == (ResponseCode) MethodBridge.field(1056991318441803456L, key).get(null);
            } catch (Throwable e) {
                throw passThrough(e);
            }
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    @NotNull
    protected Snapshot obtainTicket(String target, int high, int mid, short low, Consumer consumer)
            throws TicketException, TicketDeniedException, TicketFailure, TicketLimitException {
        try {
            long key = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
            long validateKey = key ^ 0x5bf9a8fe3fbaL;
            long builderKey = key ^ 0x6fa27648d810L;
            long obtainKey = key ^ 0x12754f9c1f0dL;
            int obtainHigh = (int) (obtainKey >>> 32);
            int obtainMid = (int) (obtainKey << 32 >>> 48);
            int obtainLow = (int) (obtainKey << 48 >>> 48);
            long describeKey = key ^ 0x2af18f55070aL;
            long repackKey = key ^ 0x5f4c3d87318dL;
            long snapshotKey = key ^ 0x5a11e8ac063eL;
            int snapshotHigh = (int) (snapshotKey >>> 32);
            int snapshotMid = (int) (snapshotKey << 32 >>> 48);
            int snapshotLow = (int) (snapshotKey << 48 >>> 48);
            long deniedKey = key ^ 0x29087746b77bL;
            long hintKey = key ^ 0x312662d0f3c2L;
            long noteKey = key ^ 0x5b7b7ff0e063L;
            long dialogKey = key ^ 0x3ac64aa1f64bL;
            long failureKey = key ^ 0x6ff0fbd89dc4L;
            int failureHigh = (int) (failureKey >>> 32);
            int failureMid = (int) (failureKey << 32 >>> 48);
            int failureLow = (int) (failureKey << 48 >>> 48);
            long resolutionKey = key ^ 0x17d16d81fdbdL;
            long retriedKey = key ^ 0x522f60ede4c2L;
            long reporterKey = key ^ 0x6968aa1bb78L;
            long contextKey = key ^ 0x300f3151ab65L;
            long reportKey = key ^ 0x7a40af0cb4dbL;
            long escapeKey = key ^ 0x312af4e7ffddL;
            String flag = Environment.marker();
            Snapshot snapshot;
            obtained: {
                try {
                    Object[] validateArgs = MethodBridge.args(target, validateKey);
                    Method validateMethod = MethodBridge.method(-2267328597500377904L, key);
                    try {
                        validateMethod.invoke(null, validateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object channel = MethodBridge.field(-2266814152050926217L, key).get(this);
                    Object[] builderArgs = MethodBridge.args(builderKey);
                    Method builderMethod = MethodBridge.method(-2244740124016318983L, key);
                    Object builder;
                    try {
                        builder = builderMethod.invoke(channel, builderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] obtainArgs = MethodBridge.args(obtainHigh, obtainMid, (short) obtainLow, target,
                            (RequestBuilder<Binding>) (headers, retry) -> {
                        long innerKey = 14724657195346L;
                        long sessionKey = innerKey ^ 0x3e7e064671c5L;
                        long countKey = innerKey ^ 0x6f56db330106L;
                        long requestKey = innerKey ^ 0x28927387fb35L;
                        ObtainTicketResponse ticketResponse;
                        boolean hasHeaders;
                        try {
                            Object[] sessionArgs = MethodBridge.args(sessionKey);
                            Method sessionMethod = MethodBridge.method(2919603792470539580L, innerKey);
                            Object session;
                            try {
                                session = sessionMethod.invoke(this, sessionArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] countArgs = MethodBridge.args(countKey);
                            Method countMethod = MethodBridge.method(3090257142599376513L, innerKey);
                            int count;
                            try {
                                count = (Integer) countMethod.invoke(this, countArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] requestArgs = MethodBridge.args(target, session, count,
                                    MethodBridge.field(3090349610651303651L, innerKey).getInt(this), requestKey,
                                    false, headers);
                            Method requestMethod = MethodBridge.method(3090396174480940764L, innerKey);
                            try {
                                ticketResponse = (ObtainTicketResponse) requestMethod.invoke(null, requestArgs);
                                hasHeaders = headers != null;
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        } catch (Throwable caught) {
                            throw passThrough(caught);
                        }
                        return new Binding<>(ticketResponse, hasHeaders);
                    }, (ResponseChecker<Binding>) (result, error) -> {
                        try {
                            long innerKey = 131069951083924L;
                            String innerFlag = Environment.marker();
                            ResponseChecker checker;
                            AbstractFloatingResponse floating;
                            extracted: {
                                Object value;
                                unwrapped: {
                                    IllegalArgumentException failure;
                                    try {
                                        Object[] checkerArgs = MethodBridge.noArgs();
                                        Method checkerMethod = MethodBridge.method(450131809393942859L, innerKey);
                                        try {
                                            checker = (ResponseChecker) checkerMethod.invoke(null, checkerArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        value = result;
                                        if (innerFlag == null) {
                                            break unwrapped;
                                        }
                                        if (value == null) {
                                            floating = null;
                                            break extracted;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        try {
                                            throw passThrough(caught);
                                        } catch (IllegalArgumentException rethrown) {
                                            failure = rethrown;
                                            throw passThrough(failure);
                                        }
                                    }
                                    try {
                                        value = MethodBridge.field(346245837641423961L, innerKey)
                                                .get(result);
                                        break unwrapped;
                                    } catch (IllegalArgumentException caught) {
                                        failure = caught;
                                    }
                                    throw passThrough(failure);
                                }
                                floating = (AbstractFloatingResponse) value;
                            }
                            Object[] acceptArgs = MethodBridge.args(floating, error);
                            Method acceptMethod = MethodBridge.method(345029871789738875L, innerKey);
                            try {
                                return (Boolean) acceptMethod.invoke(checker, acceptArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    });
                    Method obtainMethod = MethodBridge.method(-2096234397740956290L, key);
                    Object reply;
                    try {
                        reply = obtainMethod.invoke(builder, obtainArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Binding binding = (Binding) reply;
                    ObtainTicketResponse response = (ObtainTicketResponse) MethodBridge.field(-2298698667844437874L,
                            key).get(binding);
                    boolean retried = Boolean.TRUE.equals(MethodBridge.field(-2297895886806246049L, key)
                            .get(binding));
                    denied: {
                        Object messageSource;
                        InvocationTargetException invocationError;
                        messageRead: {
                            needsMessage: {
                                ResponseCode responseCode;
                                ResponseCode code;
                                codeLoaded: {
                                    notGranted: {
                                        try {
                                            if (false) {
                                                throw (TicketException) null;
                                            }
                                            responseCode = response.getResponseCode();
                                            code = (ResponseCode) MethodBridge.field(-2302989434714337183L,
                                                    key).get(null);
                                            if (flag == null) {
                                                break codeLoaded;
                                            }
                                            if (responseCode != code) {
                                                break notGranted;
                                            }
                                        } catch (TicketException caught) {
                                            throw passThrough(caught);
                                        }
                                        Object[] detailsArgs = MethodBridge.noArgs();
                                        Method detailsMethod = MethodBridge.method(-2241827140179329706L, key);
                                        String details;
                                        try {
                                            details = (String) detailsMethod.invoke(response, detailsArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        String source;
                                        String detailsText;
                                        try {
                                            Object[] describeArgs = MethodBridge.args(describeKey, response);
                                            Method describeMethod = MethodBridge.method(-2241750638176535234L,
                                                    key);
                                            try {
                                                source = (String) describeMethod.invoke(null, describeArgs);
                                            } catch (InvocationTargetException invocation) {
                                                throw invocation.getTargetException();
                                            }
                                            detailsText = details;
                                            if (flag != null) {
                                                detailsText = detailsText == null ? "" : details;
                                            }
                                        } catch (TicketException caught) {
                                            throw passThrough(caught);
                                        }
                                        Object[] repackArgs = MethodBridge.args(source, repackKey, detailsText,
                                                new SessionFactory[]{});
                                        Method repackMethod = MethodBridge.method(-2241883614654376528L, key);
                                        try {
                                            repackMethod.invoke(null, repackArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        Object[] payloadArgs = MethodBridge.noArgs();
                                        Method payloadMethod = MethodBridge.method(-2094627348456038091L, key);
                                        Object payload;
                                        try {
                                            payload = payloadMethod.invoke(response, payloadArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        Object[] expiryArgs = MethodBridge.noArgs();
                                        Method expiryMethod = MethodBridge.method(-2094548300801884155L, key);
                                        long expiry;
                                        try {
                                            expiry = (Long) expiryMethod.invoke(response, expiryArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        Object[] extraArgs = MethodBridge.noArgs();
                                        Method extraMethod = MethodBridge.method(-2094386435052911742L, key);
                                        Object extra;
                                        try {
                                            extra = extraMethod.invoke(response, extraArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        short snapshotShort = (short) snapshotLow;
                                        Object[] metadataArgs = MethodBridge.noArgs();
                                        Method metadataMethod = MethodBridge.method(-2094500795012886090L, key);
                                        Object metadata;
                                        try {
                                            metadata = metadataMethod.invoke(response, metadataArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        Object[] snapshotArgs = MethodBridge.args(snapshotHigh, target, snapshotMid,
                                                payload, expiry, snapshotShort, extra, metadata);
                                        Method snapshotMethod = MethodBridge.method(-2265522829995219294L, key);
                                        Snapshot created;
                                        try {
                                            created = (Snapshot) snapshotMethod.invoke(this, snapshotArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        snapshot = created;
                                        Object registry = MethodBridge.field(-2266900728000535225L, key)
                                                .get(this);
                                        Object[] listenerArgs = MethodBridge.noArgs();
                                        Method listenerMethod = MethodBridge.method(-2267503208697070783L, key);
                                        Object listeners;
                                        try {
                                            listeners = listenerMethod.invoke(registry, listenerArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        Object[] notifyArgs = MethodBridge.args(snapshot);
                                        Method notifyMethod = MethodBridge.method(-2267475642478428129L, key);
                                        try {
                                            notifyMethod.invoke(listeners, notifyArgs);
                                            break obtained;
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                    }
                                    try {
                                        if (false) {
                                            throw (TicketException) null;
                                        }
                                        messageSource = response;
                                        if (mid < 0) {
                                            break messageRead;
                                        }
                                        if (flag == null) {
                                            break needsMessage;
                                        }
                                        responseCode = ((ObtainTicketResponse) messageSource).getResponseCode();
                                        code = (ResponseCode) MethodBridge.field(-2240708547315635398L,
                                                key).get(null);
                                    } catch (TicketException caught) {
                                        throw passThrough(caught);
                                    }
                                }
                                if (responseCode != code) {
                                    break denied;
                                }
                                messageSource = response;
                            }
                            Object[] messageArgs = MethodBridge.noArgs();
                            Method messageMethod = MethodBridge.method(-2094972111303343971L, key);
                            Object messageTarget = messageSource;
                            try {
                                messageSource = messageMethod.invoke(messageTarget, messageArgs);
                            } catch (InvocationTargetException invocation) {
                                invocationError = invocation;
                                throw invocationError.getTargetException();
                            }
                        }
                        String detailValue;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            detailValue = (String) messageSource;
                        } catch (InvocationTargetException invocation) {
                            invocationError = invocation;
                            throw invocationError.getTargetException();
                        }
                        String detail = detailValue;
                        Object[] hintArgs = MethodBridge.noArgs();
                        Method hintMethod = MethodBridge.method(-2094922631792396941L, key);
                        String hintValue;
                        try {
                            hintValue = (String) hintMethod.invoke(response, hintArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        String hint = hintValue;
                        Object[] noteArgs = MethodBridge.noArgs();
                        Method noteMethod = MethodBridge.method(-2094834927184273736L, key);
                        String note;
                        try {
                            note = (String) noteMethod.invoke(response, noteArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        String present;
                        detailChecked: {
                            String flagCopy;
                            TicketException failure;
                            flagChecked: {
                                try {
                                    if (false) {
                                        throw (TicketException) null;
                                    }
                                    present = detail;
                                    flagCopy = flag;
                                    if (low >= 0) {
                                        break flagChecked;
                                    }
                                    if (flagCopy != null) {
                                        if (present == null) {
                                            break denied;
                                        }
                                        present = hint;
                                    }
                                } catch (TicketException caught) {
                                    throw passThrough(caught);
                                }
                                try {
                                    if (false) {
                                        throw (TicketException) null;
                                    }
                                    if (mid < 0) {
                                        break detailChecked;
                                    }
                                    flagCopy = flag;
                                } catch (TicketException caught) {
                                    failure = caught;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                if (false) {
                                    throw (TicketException) null;
                                }
                                if (flagCopy == null) {
                                    break detailChecked;
                                }
                                if (present == null) {
                                    break denied;
                                }
                                present = note;
                                break detailChecked;
                            } catch (TicketException caught) {
                                failure = caught;
                            }
                            throw passThrough(failure);
                        }
                        try {
                            if (false) {
                                throw (TicketException) null;
                            }
                            if (present != null) {
                                throw new TicketDeniedException(response.getMessage(), detail, note, hint, retried);
                            }
                        } catch (TicketException caught) {
                            throw passThrough(caught);
                        }
                    }
                    throw new TicketException(response.getMessage());
                } catch (TicketException failure) {
                    throw new TicketException(failure.getMessage());
                } catch (TicketDeniedException denial) {
                    Object channel = MethodBridge.field(-2266814152050926217L, key).get(this);
                    Object[] builderArgs = MethodBridge.args(builderKey);
                    Method builderMethod = MethodBridge.method(-2244740124016318983L, key);
                    Object builder;
                    try {
                        builder = builderMethod.invoke(channel, builderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] deniedArgs = MethodBridge.args(deniedKey);
                    Method deniedMethod = MethodBridge.method(-2266273562656553407L, key);
                    Object deniedValue;
                    try {
                        deniedValue = deniedMethod.invoke(denial, deniedArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] hintArgs = MethodBridge.args(hintKey);
                    Method hintMethod = MethodBridge.method(-2094770979713893811L, key);
                    Object hintValue;
                    try {
                        hintValue = hintMethod.invoke(denial, hintArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] noteArgs = MethodBridge.args(noteKey);
                    Method noteMethod = MethodBridge.method(-2095271261914090248L, key);
                    Object noteValue;
                    try {
                        noteValue = noteMethod.invoke(denial, noteArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object defaults = MethodBridge.field(-2297168941307492701L, key).get(null);
                    Object[] contextArgs = MethodBridge.noArgs();
                    Method contextMethod = MethodBridge.method(-2071977626184078580L, key);
                    Object context;
                    try {
                        context = contextMethod.invoke(null, contextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] dialogArgs = MethodBridge.args(target, deniedValue, hintValue, noteValue, true, null,
                            dialogKey, null, consumer, defaults, context);
                    Method dialogMethod = MethodBridge.method(-2139217800595180832L, key);
                    DenialResolution resolution;
                    try {
                        resolution = (DenialResolution) dialogMethod.invoke(builder, dialogArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    String resolvedDetail;
                    String resolvedCopy;
                    resolved: {
                        Object resolutionValue;
                        InvocationTargetException invocationError;
                        read: {
                            needsText: {
                                unresolved: {
                                    try {
                                        resolutionValue = resolution;
                                        if (high < 0) {
                                            break read;
                                        }
                                        if (flag == null) {
                                            break needsText;
                                        }
                                        Object[] doneArgs = MethodBridge.noArgs();
                                        Method doneMethod = MethodBridge.method(-2149406417044573076L, key);
                                        Object resolutionTarget = resolutionValue;
                                        boolean done;
                                        try {
                                            done = (Boolean) doneMethod.invoke(resolutionTarget, doneArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        if (!done) {
                                            break unresolved;
                                        }
                                    } catch (TicketException caught) {
                                        throw passThrough(caught);
                                    }
                                    Object[] failureArgs = MethodBridge.args(failureHigh, failureMid, (short) failureLow);
                                    Method failureMethod = MethodBridge.method(-2150094035867978400L, key);
                                    Object failureInfo;
                                    try {
                                        failureInfo = failureMethod.invoke(resolution, failureArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    Object[] failureTextArgs = MethodBridge.noArgs();
                                    Method failureTextMethod = MethodBridge.method(-2259917674795652934L, key);
                                    try {
                                        resolvedDetail = (String) failureTextMethod.invoke(failureInfo, failureTextArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    TicketException failure;
                                    try {
                                        if (false) {
                                            throw (TicketException) null;
                                        }
                                        resolvedCopy = resolvedDetail;
                                        if (high <= 0 || flag == null) {
                                            break resolved;
                                        }
                                        if (resolvedCopy == null) {
                                            break unresolved;
                                        }
                                    } catch (TicketException caught) {
                                        try {
                                            throw passThrough(caught);
                                        } catch (TicketException rethrown) {
                                            failure = rethrown;
                                            throw passThrough(failure);
                                        }
                                    }
                                    try {
                                        if (false) {
                                            throw (TicketException) null;
                                        }
                                        throw new TicketFailure(resolvedDetail);
                                    } catch (TicketException caught) {
                                        failure = caught;
                                    }
                                    throw passThrough(failure);
                                }
                                resolutionValue = resolution;
                            }
                            Object[] textArgs = MethodBridge.args(resolutionKey);
                            Method textMethod = MethodBridge.method(-2095201652620563435L, key);
                            Object textSource = resolutionValue;
                            try {
                                resolutionValue = textMethod.invoke(textSource, textArgs);
                            } catch (InvocationTargetException invocation) {
                                invocationError = invocation;
                                throw invocationError.getTargetException();
                            }
                        }
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            resolvedDetail = (String) resolutionValue;
                            resolvedCopy = resolvedDetail;
                            break resolved;
                        } catch (InvocationTargetException invocation) {
                            invocationError = invocation;
                        }
                        throw invocationError.getTargetException();
                    }
                    try {
                        if (resolvedCopy != null) {
                            String message = denial.getMessage();
                            String detail = resolvedDetail;
                            Object[] noteTextArgs = MethodBridge.args(noteKey);
                            Method noteTextMethod = MethodBridge.method(-2095271261914090248L, key);
                            String note;
                            try {
                                note = (String) noteTextMethod.invoke(denial, noteTextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] hintTextArgs = MethodBridge.args(hintKey);
                            Method hintTextMethod = MethodBridge.method(-2094770979713893811L, key);
                            String hint;
                            try {
                                hint = (String) hintTextMethod.invoke(denial, hintTextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] retriedArgs = MethodBridge.args(retriedKey);
                            Method retriedMethod = MethodBridge.method(-2266188501790253070L, key);
                            boolean retried;
                            try {
                                retried = (Boolean) retriedMethod.invoke(denial, retriedArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new TicketDeniedException(message, detail, note, hint, retried);
                        }
                    } catch (TicketException caught) {
                        throw passThrough(caught);
                    }
                    throw new TicketFailure(denial.getMessage());
                } catch (ProtocolException protocolError) {
                    Object[] reasonArgs = MethodBridge.noArgs();
                    Method reasonMethod = MethodBridge.method(-2095153503354227858L, key);
                    String reason;
                    try {
                        reason = (String) reasonMethod.invoke(protocolError, reasonArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    throw new TicketFailure(reason);
                } catch (SessionFailure sessionFailure) {
                    int labelId = 1123794180 - 31918;
                    Object channel = MethodBridge.field(-2266814152050926217L, key).get(this);
                    Object[] reporterArgs = MethodBridge.args(reporterKey);
                    Method reporterMethod = MethodBridge.method(-2291186725859626151L, key);
                    ErrorReporter createdReporter;
                    try {
                        createdReporter = (ErrorReporter) reporterMethod.invoke(channel, reporterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ErrorReporter reporter = createdReporter;
                    decodeString(labelId, -1123794180 - -16035, (int) key);
                    String report;
                    reported: {
                        ErrorReporter activeReporter;
                        Object reportContext;
                        contextLoaded: {
                            try {
                                if (false) {
                                    throw (TicketException) null;
                                }
                                activeReporter = reporter;
                                reportContext = flag;
                                if (high < 0) {
                                    break contextLoaded;
                                }
                                if (reportContext != null) {
                                    if (activeReporter == null) {
                                        report = null;
                                        break reported;
                                    }
                                    activeReporter = reporter;
                                }
                            } catch (TicketException caught) {
                                throw passThrough(caught);
                            }
                            Object source = MethodBridge.field(-2266900728000535225L, key).get(this);
                            Object[] contextArgs = MethodBridge.args(contextKey);
                            Method contextMethod = MethodBridge.method(-2295739900288962242L, key);
                            try {
                                reportContext = contextMethod.invoke(source, contextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        Object[] reportArgs = MethodBridge.args(reportContext,
                                MethodBridge.field(-2266900728000535225L, key).get(this) instanceof SourceFactory,
                                reportKey);
                        Method reportMethod = MethodBridge.method(-2289632130101088650L, key);
                        ErrorReporter reportTarget = activeReporter;
                        try {
                            report = (String) reportMethod.invoke(reportTarget, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    String reportText = report;
                    String text;
                    composed: {
                        try {
                            if (false) {
                                throw (TicketException) null;
                            }
                            if (reportText == null) {
                                text = decodeString(1123794180 - 31917, 1123794180 - (char) -32207, (int) key);
                                break composed;
                            }
                        } catch (TicketException caught) {
                            throw passThrough(caught);
                        }
                        Object[] escapeArgs = MethodBridge.args(reportText
                                + decodeString(1123794180 - 31916, 1123794180 - 27501, (int) key),
                                decodeString(1123794180 - 31915, 1123794180 - (char) -22924, (int) key), escapeKey);
                        Method escapeMethod = MethodBridge.method(-2094718129670984436L, key);
                        String escaped;
                        try {
                            escaped = (String) escapeMethod.invoke(null, escapeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        text = decodeString(1123794180 - 31914, -1123794180 - -(char) -21628, (int) key) + escaped
                                + decodeString(1123794180 - 31913, -1123794180 - -30574, (int) key);
                    }
                    throw new TicketFailure(text);
                } catch (CodecException codecError) {
                    String message = codecError.getMessage();
                    TicketLimitException limitError;
                    created: {
                        try {
                            if (false) {
                                throw (TicketException) null;
                            }
                            if (message != null) {
                                limitError = new TicketLimitException(message);
                                break created;
                            }
                        } catch (TicketException caught) {
                            throw passThrough(caught);
                        }
                        limitError = new TicketLimitException();
                    }
                    throw limitError;
                } catch (IOException e) {
                    String reason;
                    described: {
                        try {
                            if (false) {
                                throw (TicketException) null;
                            }
                            if (e instanceof UnknownHostException) {
                                String message = e.getMessage();
                                reason = decodeString(1123794180 - 31912, -1123794180 - -(char) -25855, (int) key) + message;
                                break described;
                            }
                        } catch (TicketException caught) {
                            throw passThrough(caught);
                        }
                        reason = e.getMessage();
                    }
                    throw (TicketFailure) new TicketFailure(decodeString(1123794180 - 31911, 1123794180 - 20760, (int) key) + target
                            + decodeString(1123794180 - 31910, -1123794180 - -(char) -29513, (int) key) + reason,
                            e.getClass().getName()).initCause(e);
                } catch (Throwable e) {
                    String message = e.getMessage();
                    throw new TicketFailure(decodeString(1123794180 - 31909, 1123794180 - 19900, (int) key) + target
                            + decodeString(1123794180 - 31921, -1123794180 - -18265, (int) key) + message, e.getClass().getName());
                }
            }
            if (high > 0 && snapshot == null) {
                Object[] reportArgs = MethodBridge.args(7);
                Method reportMethod = MethodBridge.method(-2096420860892464587L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return snapshot;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <R extends AbstractFloatingResponse> ResponseChecker<R> createResponseChecker() {
        return (response, error) -> {
            try {
                long key = 80680633549848L;
                String flag = Environment.marker();
                AbstractFloatingResponse current;
                try {
                    current = response;
                    if (flag != null) {
                        if (current == null) {
                            return false;
                        }
                        current = response;
                    }
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
                codeChecked: {
                    IllegalArgumentException failure;
                    try {
                        if (flag == null) {
                            break codeChecked;
                        }
                        if (current.getResponseCode()
                                == (ResponseCode) MethodBridge.field(-4228492580568173254L, key)
                                .get(null)) {
                            return false;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        current = response;
                        break codeChecked;
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                String value;
                firstRead: {
                    IllegalArgumentException failure;
                    try {
                        Object[] primaryArgs = MethodBridge.noArgs();
                        Method primaryMethod = MethodBridge.method(-4055936905388350010L, key);
                        AbstractFloatingResponse target = current;
                        try {
                            value = (String) primaryMethod.invoke(target, primaryArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        if (flag == null) {
                            break firstRead;
                        }
                        if (value == null) {
                            return false;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Object[] secondaryArgs = MethodBridge.noArgs();
                        Method secondaryMethod = MethodBridge.method(-4056030369335324632L, key);
                        try {
                            value = (String) secondaryMethod.invoke(response, secondaryArgs);
                            break firstRead;
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                secondRead: {
                    IllegalArgumentException failure;
                    try {
                        if (flag == null) {
                            break secondRead;
                        }
                        if (value == null) {
                            return false;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalArgumentException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Object[] tertiaryArgs = MethodBridge.noArgs();
                        Method tertiaryMethod = MethodBridge.method(-4055801995420910621L, key);
                        try {
                            value = (String) tertiaryMethod.invoke(response, tertiaryArgs);
                            break secondRead;
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                try {
                    if (value != null) {
                        return true;
                    }
                    return false;
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        };
    }

    private static void formatError(int code) {
        try {
            long key = 117664308033670L;
            String flag = Environment.marker();
            String format;
            formatChosen: {
                try {
                    switch (code) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            break;
                        default:
                            format = decodeString(616029000 - 451, 616029000 - 12888, (int) key);
                            break formatChosen;
                    }
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
                format = decodeString(616029000 - 452, 616029000 - 8468, (int) key);
            }
            int size;
            sizeChosen: {
                IllegalArgumentException failure;
                try {
                    size = code;
                    if (flag == null) {
                        break sizeChosen;
                    }
                    switch (size) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            size = 2;
                            break sizeChosen;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException caught) {
                    try {
                        throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw passThrough(failure);
                    }
                }
                try {
                    size = 3;
                    break sizeChosen;
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                }
                throw passThrough(failure);
            }
            Object[] parts;
            firstFilled: {
                IllegalArgumentException failure;
                secondChoice: {
                    IllegalArgumentException error;
                    firstFailed: {
                        try {
                            parts = new Object[size];
                            if (flag == null) {
                                break firstFilled;
                            }
                            switch (code) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    break secondChoice;
                                default:
                                    break;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException rethrown) {
                                error = rethrown;
                                break firstFailed;
                            }
                        }
                        try {
                            try {
                                parts[0] = decodeString(616029000 - 449, -616029000 - 764, (int) key);
                                if (flag == null) {
                                    break secondChoice;
                                }
                                break firstFilled;
                            } catch (IllegalArgumentException caught) {
                                error = caught;
                            }
                        } catch (IllegalArgumentException caught) {
                            failure = caught;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        throw passThrough(error);
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        throw passThrough(failure);
                    }
                }
                try {
                    parts[0] = decodeString(616029000 - 450, 616029000 - 12026, (int) key);
                    break firstFilled;
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                }
                throw passThrough(failure);
            }
            secondFilled: {
                IllegalArgumentException failure;
                lastChoice: {
                    IllegalArgumentException error;
                    secondFailed: {
                        try {
                            switch (code) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    break;
                                case 7:
                                    break lastChoice;
                                default:
                                    parts[1] = decodeString(616029000 - 455, -616029000 - 7064, (int) key);
                                    if (flag == null) {
                                        break;
                                    }
                                    break secondFilled;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException rethrown) {
                                error = rethrown;
                                break secondFailed;
                            }
                        }
                        try {
                            try {
                                parts[1] = decodeString(616029000 - 456, -616029000 - -18210, (int) key);
                                if (flag == null) {
                                    break lastChoice;
                                }
                                break secondFilled;
                            } catch (IllegalArgumentException caught) {
                                error = caught;
                            }
                        } catch (IllegalArgumentException caught) {
                            failure = caught;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        throw passThrough(error);
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        throw passThrough(failure);
                    }
                }
                try {
                    parts[1] = decodeString(616029000 - 453, -616029000 - -9788, (int) key);
                    break secondFilled;
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                }
                throw passThrough(failure);
            }
            try {
                switch (code) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        break;
                    default:
                        parts[2] = decodeString(616029000 - 454, -616029000 - 5368, (int) key);
                        break;
                }
            } catch (IllegalArgumentException caught) {
                try {
                    throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                    throw passThrough(rethrown);
                }
            }
            RuntimeException exception;
            created: {
                String message;
                try {
                    message = String.format(format, parts);
                    switch (code) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            break;
                        default:
                            exception = new IllegalArgumentException(message);
                            break created;
                    }
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
                exception = new IllegalStateException(message);
            }
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Throwable passThrough(Throwable e) {
        return e;
    }

    // Decodes an entry of the string table once and caches the result.
    private static String decodeString(int id, int salt, int keyBits) {
        int slot = (id ^ keyBits ^ 0xffffa113) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 180; break;
                case 1: offset = 90; break;
                case 2: offset = 206; break;
                case 3: offset = 6; break;
                case 4: offset = 161; break;
                case 5: offset = 98; break;
                case 6: offset = 107; break;
                case 7: offset = 231; break;
                case 8: offset = 240; break;
                case 9: offset = 46; break;
                case 10: offset = 43; break;
                case 11: offset = 177; break;
                case 12: offset = 67; break;
                case 13: offset = 212; break;
                case 14: offset = 57; break;
                case 15: offset = 148; break;
                case 16: offset = 59; break;
                case 17: offset = 201; break;
                case 18: offset = 202; break;
                case 19: offset = 174; break;
                case 20: offset = 245; break;
                case 21: offset = 79; break;
                case 22: offset = 61; break;
                case 23: offset = 162; break;
                case 24: offset = 244; break;
                case 25: offset = 104; break;
                case 26: offset = 243; break;
                case 27: offset = 38; break;
                case 28: offset = 60; break;
                case 29: offset = 17; break;
                case 30: offset = 236; break;
                case 31: offset = 193; break;
                case 32: offset = 28; break;
                case 33: offset = 94; break;
                case 34: offset = 25; break;
                case 35: offset = 23; break;
                case 36: offset = 70; break;
                case 37: offset = 232; break;
                case 38: offset = 169; break;
                case 39: offset = 156; break;
                case 40: offset = 191; break;
                case 41: offset = 250; break;
                case 42: offset = 75; break;
                case 43: offset = 224; break;
                case 44: offset = 64; break;
                case 45: offset = 108; break;
                case 46: offset = 186; break;
                case 47: offset = 18; break;
                case 48: offset = 65; break;
                case 49: offset = 42; break;
                case 50: offset = 197; break;
                case 51: offset = 51; break;
                case 52: offset = 116; break;
                case 53: offset = 255; break;
                case 54: offset = 63; break;
                case 55: offset = 229; break;
                case 56: offset = 118; break;
                case 57: offset = 99; break;
                case 58: offset = 188; break;
                case 59: offset = 122; break;
                case 60: offset = 227; break;
                case 61: offset = 55; break;
                case 62: offset = 252; break;
                case 63: offset = 3; break;
                case 64: offset = 4; break;
                case 65: offset = 248; break;
                case 66: offset = 119; break;
                case 67: offset = 111; break;
                case 68: offset = 136; break;
                case 69: offset = 192; break;
                case 70: offset = 27; break;
                case 71: offset = 132; break;
                case 72: offset = 91; break;
                case 73: offset = 88; break;
                case 74: offset = 124; break;
                case 75: offset = 153; break;
                case 76: offset = 35; break;
                case 77: offset = 80; break;
                case 78: offset = 140; break;
                case 79: offset = 239; break;
                case 80: offset = 175; break;
                case 81: offset = 137; break;
                case 82: offset = 198; break;
                case 83: offset = 183; break;
                case 84: offset = 157; break;
                case 85: offset = 96; break;
                case 86: offset = 40; break;
                case 87: offset = 220; break;
                case 88: offset = 71; break;
                case 89: offset = 44; break;
                case 90: offset = 53; break;
                case 91: offset = 93; break;
                case 92: offset = 150; break;
                case 93: offset = 226; break;
                case 94: offset = 133; break;
                case 95: offset = 66; break;
                case 96: offset = 159; break;
                case 97: offset = 12; break;
                case 98: offset = 7; break;
                case 99: offset = 29; break;
                case 100: offset = 50; break;
                case 101: offset = 223; break;
                case 102: offset = 144; break;
                case 103: offset = 228; break;
                case 104: offset = 225; break;
                case 105: offset = 165; break;
                case 106: offset = 182; break;
                case 107: offset = 135; break;
                case 108: offset = 196; break;
                case 109: offset = 32; break;
                case 110: offset = 205; break;
                case 111: offset = 200; break;
                case 112: offset = 160; break;
                case 113: offset = 208; break;
                case 114: offset = 221; break;
                case 115: offset = 149; break;
                case 116: offset = 203; break;
                case 117: offset = 114; break;
                case 118: offset = 69; break;
                case 119: offset = 234; break;
                case 120: offset = 48; break;
                case 121: offset = 39; break;
                case 122: offset = 155; break;
                case 123: offset = 95; break;
                case 124: offset = 73; break;
                case 125: offset = 176; break;
                case 126: offset = 172; break;
                case 127: offset = 146; break;
                case 128: offset = 163; break;
                case 129: offset = 253; break;
                case 130: offset = 74; break;
                case 131: offset = 204; break;
                case 132: offset = 10; break;
                case 133: offset = 86; break;
                case 134: offset = 181; break;
                case 135: offset = 214; break;
                case 136: offset = 154; break;
                case 137: offset = 21; break;
                case 138: offset = 189; break;
                case 139: offset = 185; break;
                case 140: offset = 164; break;
                case 141: offset = 170; break;
                case 142: offset = 105; break;
                case 143: offset = 123; break;
                case 144: offset = 241; break;
                case 145: offset = 139; break;
                case 146: offset = 19; break;
                case 147: offset = 249; break;
                case 148: offset = 190; break;
                case 149: offset = 33; break;
                case 150: offset = 158; break;
                case 151: offset = 22; break;
                case 152: offset = 145; break;
                case 153: offset = 84; break;
                case 154: offset = 24; break;
                case 155: offset = 242; break;
                case 156: offset = 106; break;
                case 157: offset = 9; break;
                case 158: offset = 142; break;
                case 159: offset = 97; break;
                case 160: offset = 129; break;
                case 161: offset = 151; break;
                case 162: offset = 141; break;
                case 163: offset = 247; break;
                case 164: offset = 52; break;
                case 165: offset = 11; break;
                case 166: offset = 13; break;
                case 167: offset = 127; break;
                case 168: offset = 2; break;
                case 169: offset = 143; break;
                case 170: offset = 45; break;
                case 171: offset = 0; break;
                case 172: offset = 125; break;
                case 173: offset = 194; break;
                case 174: offset = 115; break;
                case 175: offset = 34; break;
                case 176: offset = 56; break;
                case 177: offset = 211; break;
                case 178: offset = 222; break;
                case 179: offset = 134; break;
                case 180: offset = 82; break;
                case 181: offset = 78; break;
                case 182: offset = 173; break;
                case 183: offset = 184; break;
                case 184: offset = 251; break;
                case 185: offset = 199; break;
                case 186: offset = 128; break;
                case 187: offset = 77; break;
                case 188: offset = 30; break;
                case 189: offset = 5; break;
                case 190: offset = 195; break;
                case 191: offset = 210; break;
                case 192: offset = 87; break;
                case 193: offset = 109; break;
                case 194: offset = 100; break;
                case 195: offset = 167; break;
                case 196: offset = 54; break;
                case 197: offset = 254; break;
                case 198: offset = 147; break;
                case 199: offset = 216; break;
                case 200: offset = 230; break;
                case 201: offset = 15; break;
                case 202: offset = 102; break;
                case 203: offset = 168; break;
                case 204: offset = 121; break;
                case 205: offset = 20; break;
                case 206: offset = 72; break;
                case 207: offset = 85; break;
                case 208: offset = 237; break;
                case 209: offset = 83; break;
                case 210: offset = 166; break;
                case 211: offset = 58; break;
                case 212: offset = 16; break;
                case 213: offset = 76; break;
                case 214: offset = 246; break;
                case 215: offset = 81; break;
                case 216: offset = 49; break;
                case 217: offset = 113; break;
                case 218: offset = 47; break;
                case 219: offset = 215; break;
                case 220: offset = 103; break;
                case 221: offset = 92; break;
                case 222: offset = 235; break;
                case 223: offset = 117; break;
                case 224: offset = 37; break;
                case 225: offset = 219; break;
                case 226: offset = 178; break;
                case 227: offset = 14; break;
                case 228: offset = 36; break;
                case 229: offset = 218; break;
                case 230: offset = 209; break;
                case 231: offset = 179; break;
                case 232: offset = 41; break;
                case 233: offset = 1; break;
                case 234: offset = 112; break;
                case 235: offset = 131; break;
                case 236: offset = 187; break;
                case 237: offset = 238; break;
                case 238: offset = 8; break;
                case 239: offset = 31; break;
                case 240: offset = 217; break;
                case 241: offset = 89; break;
                case 242: offset = 207; break;
                case 243: offset = 26; break;
                case 244: offset = 152; break;
                case 245: offset = 101; break;
                case 246: offset = 233; break;
                case 247: offset = 126; break;
                case 248: offset = 213; break;
                case 249: offset = 171; break;
                case 250: offset = 120; break;
                case 251: offset = 138; break;
                case 252: offset = 110; break;
                case 253: offset = 68; break;
                case 254: offset = 130; break;
                default: offset = 62; break;
            }
            int base = offset;
            int mixed;
            int evenKey = ((mixed = salt ^ keyBits) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
