package com.intellij.ide.remote;

import com.intellij.account.assets.AssetEntry;
import com.intellij.ide.remote.ItemActionHandler;
import com.intellij.ide.remote.ProjectCache;
import com.intellij.ide.remote.ProjectHandle;
import com.intellij.ide.remote.TicketService;
import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import com.jetbrains.codeWithMe.model.MethodBridge;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are resolved by key through MethodBridge and accessed reflectively.
public class RemoteModelProxy {
    @NotNull
    private final ProjectCache owner;

    @NotNull
    private final Collection<ItemActionHandler<?>> items;
    @Nullable
    private volatile ItemActionHandler<?> current;

    private static final String[] stringTable;
    private static final String[] stringCache;

    static {
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char segmentLength = '\u0003';
        int position = -1;
        int xorKey = 113;
        boolean secondPass = false;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (dataLength == 0) break;
            position++;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 32;
                        break;
                    case 1:
                        mask = 30;
                        break;
                    case 2:
                        mask = 38;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 51;
                        break;
                    case 5:
                        mask = 83;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            if (secondPass) {
                break;
            }
            data = "";
            dataLength = "".length();
            segmentLength = '\n';
            position = -1;
            xorKey = 93;
            secondPass = true;
        }
        stringTable = decoded;
        stringCache = new String[14];
    }

    RemoteModelProxy(@NotNull Environment environment, long key, ProjectCache owner) {
        super();
        try {
            long ticketKey = key ^ 0x323b1baaeccL;
            long holderKey = key ^ 0x27fcbdf4e22eL;
            int holderHigh = (int) (holderKey >>> 32);
            int holderMid = (int) (holderKey << 32 >>> 48);
            int holderLow = (int) (holderKey << 48 >>> 48);
            long hostKey = key ^ 0x5c7c1ea77f1dL;
            long browserKey = key ^ 0x2c55f2a1c3d4L;
            int browserHigh = (int) (browserKey >>> 32);
            int browserMid = (int) (browserKey << 32 >>> 48);
            int browserLow = (int) (browserKey << 48 >>> 48);
            long settingsKey = key ^ 0xc4c0322951bL;
            long firstOptionKey = key ^ 0x6922c6944367L;
            long secondOptionKey = key ^ 0x680266c5d61L;
            String marker = Environment.marker();
            if (owner == null) {
                checkMode(0);
            }
            this.environment = environment;
            this.owner = owner;
            Object[] handlerArgs = MethodBridge.args(new TicketClient(ticketKey, owner, environment),
                    new DescriptorHolder(environment, holderHigh, holderMid, (short) holderLow, owner),
                    new HostService(hostKey, owner, environment),
                    new BrowserService(browserHigh, browserMid, (short) browserLow, owner));
            Method listMethod = MethodBridge.method(-2412242569816261451L, key);
            List list;
            try {
                list = (List) listMethod.invoke(null, handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            boolean enabled;
            settingsChecked: {
                filtered: {
                    Object[] settingsArgs = MethodBridge.args(settingsKey);
                    Method settingsMethod = MethodBridge.method(-2423542454442078400L, key);
                    Object settings;
                    try {
                        settings = settingsMethod.invoke(owner, settingsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] optionArgs = MethodBridge.args(firstOptionKey);
                    Method optionMethod = MethodBridge.method(-2412781508766406967L, key);
                    try {
                        enabled = (Boolean) optionMethod.invoke(settings, optionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (marker == null) {
                        break settingsChecked;
                    }
                    if (enabled) {
                        break filtered;
                    }
                    Object[] streamArgs = MethodBridge.noArgs();
                    Method streamMethod = MethodBridge.method(-2412684558217800281L, key);
                    Object stream;
                    try {
                        stream = streamMethod.invoke(list, streamArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] filterArgs = MethodBridge.args((Predicate<ItemActionHandler>) RemoteModelProxy::isRootItem);
                    Method filterMethod = MethodBridge.method(-2408576002748299521L, key);
                    Object filteredStream;
                    try {
                        filteredStream = filterMethod.invoke(stream, filterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] collectArgs = MethodBridge.noArgs();
                    Method collectMethod = MethodBridge.method(-2412638724091857508L, key);
                    try {
                        list = (List) collectMethod.invoke(filteredStream, collectArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] settingsArgs = MethodBridge.args(settingsKey);
                Method settingsMethod = MethodBridge.method(-2423542454442078400L, key);
                Object settings;
                try {
                    settings = settingsMethod.invoke(owner, settingsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] optionArgs = MethodBridge.args(secondOptionKey);
                Method optionMethod = MethodBridge.method(-2412531664381577545L, key);
                try {
                    enabled = (Boolean) optionMethod.invoke(settings, optionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            if (!enabled) {
                Object[] streamArgs = MethodBridge.noArgs();
                Method streamMethod = MethodBridge.method(-2412684558217800281L, key);
                Object stream;
                try {
                    stream = streamMethod.invoke(list, streamArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] filterArgs = MethodBridge.args((Predicate<ItemActionHandler>) RemoteModelProxy::isPlaceholder);
                Method filterMethod = MethodBridge.method(-2408576002748299521L, key);
                Object filteredStream;
                try {
                    filteredStream = filterMethod.invoke(stream, filterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] collectArgs = MethodBridge.noArgs();
                Method collectMethod = MethodBridge.method(-2412638724091857508L, key);
                try {
                    list = (List) collectMethod.invoke(filteredStream, collectArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            this.items = list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public ProjectHandle findNode(int itemType, int localId, short locationId) {
        try {
            // The three parts form one 64-bit key.
            long nodeKey = (long) itemType << 32 | (long) localId << 48 >>> 32 | (long) locationId << 48 >>> 48;
            long lookupKey = nodeKey ^ 0x7257cb531f5fL;
            Object cache = MethodBridge.field(6107590340677122615L, nodeKey).get(this);
            Object[] lookupArgs = MethodBridge.args(lookupKey);
            Method lookupMethod = MethodBridge.method(6060058261595833604L, nodeKey);
            ProjectHandle result;
            try {
                result = (ProjectHandle) lookupMethod.invoke(cache, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (localId >= 0 && result == null) {
                Object[] reportArgs = MethodBridge.args(1);
                Method reportMethod = MethodBridge.method(6107762133713851391L, nodeKey);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public String getLabel(long assetKey) {
        try {
            long nodeKey = assetKey ^ 0x72f5f7a56fa0L;
            int nodeHigh = (int) (nodeKey >>> 32);
            int nodeMid = (int) (nodeKey << 32 >>> 48);
            int nodeLow = (int) (nodeKey << 48 >>> 48);
            long labelKey = assetKey ^ 0x41bc1c817cd6L;
            Object[] nodeArgs = MethodBridge.args(nodeHigh, nodeMid, (short) nodeLow);
            Method nodeMethod = MethodBridge.method(4301160893474809201L, assetKey);
            Object node;
            try {
                node = nodeMethod.invoke(this, nodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] labelArgs = MethodBridge.args(labelKey);
            Method labelMethod = MethodBridge.method(4301689246538980430L, assetKey);
            String result;
            try {
                result = (String) labelMethod.invoke(node, labelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (assetKey > 0L && result == null) {
                Object[] reportArgs = MethodBridge.args(2);
                Method reportMethod = MethodBridge.method(4279356125356096607L, assetKey);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public String getPath(int itemType, int localId, short locationId) {
        try {
            long nodeKey = (long) itemType << 32 | (long) localId << 48 >>> 32 | (long) locationId << 48 >>> 48;
            long fieldSessionKey = nodeKey ^ 0x14ce8e19ea48L;
            int sessionHigh = (int) (fieldSessionKey >>> 32);
            int sessionMid = (int) (fieldSessionKey << 32 >>> 48);
            int sessionLow = (int) (fieldSessionKey << 48 >>> 48);
            long pathKey = nodeKey ^ 0x257ef37f49afL;
            Object[] nodeArgs = MethodBridge.args(sessionHigh, sessionMid, (short) sessionLow);
            Method nodeMethod = MethodBridge.method(-4730840986062511975L, nodeKey);
            Object node;
            try {
                node = nodeMethod.invoke(this, nodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] pathArgs = MethodBridge.args(pathKey);
            Method pathMethod = MethodBridge.method(-4732880692763303047L, nodeKey);
            String result;
            try {
                result = (String) pathMethod.invoke(node, pathArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (locationId < 0 && result == null) {
                Object[] reportArgs = MethodBridge.args(3);
                Method reportMethod = MethodBridge.method(-4716617350424462921L, nodeKey);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public Date getTimestamp(long assetKey) {
        try {
            long nodeKey = assetKey ^ 0x116549a70ceL;
            int nodeHigh = (int) (nodeKey >>> 32);
            int nodeMid = (int) (nodeKey << 32 >>> 48);
            int nodeLow = (int) (nodeKey << 48 >>> 48);
            long timestampKey = assetKey ^ 0x23ea4b1e35ceL;
            Object[] nodeArgs = MethodBridge.args(nodeHigh, nodeMid, (short) nodeLow);
            Method nodeMethod = MethodBridge.method(-6540140300688774832L, assetKey);
            Object node;
            try {
                node = nodeMethod.invoke(this, nodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] timestampArgs = MethodBridge.args(timestampKey);
            Method timestampMethod = MethodBridge.method(-6551596904566034301L, assetKey);
            Date result;
            try {
                result = (Date) timestampMethod.invoke(node, timestampArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (assetKey >= 0L && result == null) {
                Object[] reportArgs = MethodBridge.args(4);
                Method reportMethod = MethodBridge.method(-6551535907937885656L, assetKey);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public ProjectCache getSession(int sessionId, int actionType, short projectId) {
        try {
            long fieldItemKey = (long) sessionId << 32 | (long) actionType << 48 >>> 32 | (long) projectId << 48 >>> 48;
            ProjectCache result = (ProjectCache) MethodBridge.field(-3036585475821454546L, fieldItemKey).get(this);
            if (result == null) {
                Object[] reportArgs = MethodBridge.args(5);
                Method reportMethod = MethodBridge.method(-3037038187668106522L, fieldItemKey);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    public AssetEntry findContext(int assetType, int assetKey, short nodeKey) {
        try {
            long fieldItemKey = (long) assetType << 32 | (long) assetKey << 48 >>> 32 | (long) nodeKey << 48 >>> 48;
            long fieldSessionKey = fieldItemKey ^ 0x6f5ce3d40f9dL;
            String marker = Environment.marker();
            Object[] itemArgs = MethodBridge.args(fieldSessionKey);
            Method itemMethod = MethodBridge.method(-4721739713262059470L, fieldItemKey);
            ItemActionHandler item;
            try {
                item = (ItemActionHandler) itemMethod.invoke(this, itemArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object context = item;
            if (assetType > 0) {
                if (marker != null) {
                    if (context == null) {
                        return null;
                    }
                    context = item;
                }
                Object[] contextArgs = MethodBridge.noArgs();
                Method contextMethod = MethodBridge.method(-4717229143458675842L, fieldItemKey);
                try {
                    context = contextMethod.invoke(context, contextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return (AssetEntry) context;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    public ItemActionHandler findItem(long itemKey) {
        try {
            return (ItemActionHandler) MethodBridge.field(-5633448072093957933L, itemKey).get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setCurrent(@Nullable ItemActionHandler item, int keyHigh, boolean detached, int keyMid, short keyLow) {
        try {
            long nodeKey = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long descriptorKey = nodeKey ^ 0x10341dd6eb32L;
            long reporterKey = nodeKey ^ 0x6c24b1c94cddL;
            long sessionKey = nodeKey ^ 0x28eac16a439fL;
            int sessionHigh = (int) (sessionKey >>> 32);
            int sessionMid = (int) (sessionKey << 32 >>> 48);
            int sessionLow = (int) (sessionKey << 48 >>> 48);
            long reportKey = nodeKey ^ 0x71ec8f9072c0L;
            long clientKey = nodeKey ^ 0x7dcf6b448003L;
            long hostKey = nodeKey ^ 0x1586a1cd7103L;
            int hostHigh = (int) (hostKey >>> 32);
            int hostMid = (int) (hostKey << 32 >>> 48);
            int hostLow = (int) (hostKey << 48 >>> 48);
            long holderKey = nodeKey ^ 0x1586a1cd7103L;
            int holderHigh = (int) (holderKey >>> 32);
            int holderMid = (int) (holderKey << 32 >>> 48);
            int holderLow = (int) (holderKey << 48 >>> 48);
            ItemActionHandler oldItem = (ItemActionHandler) MethodBridge.field(1683471880218715742L, nodeKey).get(this);
            String marker = Environment.marker();
            MethodBridge.field(1683471880218715742L, nodeKey).set(this, item);

            ItemActionHandler handler;
            selection: {
                String state;
                compare: {
                    descriptorDone: {
                        skipDescriptor: {
                            boolean applyDescriptor;
                            descriptor: {
                                applyDescriptor = detached;
                                if (marker == null) {
                                    break descriptor;
                                }
                                if (!applyDescriptor) {
                                    break skipDescriptor;
                                }
                                handler = item;
                                state = marker;
                                if (keyLow < 0) {
                                    break compare;
                                }
                                if (state == null) {
                                    break descriptorDone;
                                }
                                applyDescriptor = handler instanceof TicketService;
                            }
                            if (applyDescriptor) {
                                Object[] entryArgs = MethodBridge.noArgs();
                                Method entryMethod = MethodBridge.method(1700524855706921582L, nodeKey);
                                AssetEntry entry;
                                try {
                                    entry = (AssetEntry) entryMethod.invoke(item, entryArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                try {
                                    TicketService ticketService = (TicketService) item;
                                    Object[] ticketArgs = MethodBridge.args(descriptorKey, entry);
                                    Method ticketMethod = MethodBridge.method(1683401694172953157L, nodeKey);
                                    try {
                                        ticketMethod.invoke(ticketService, ticketArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (AssetIOException ioError) {
                                    Logger logger = (Logger) MethodBridge.field(1688166229283328978L, nodeKey).get(null);
                                    String message = ioError.getMessage();
                                    if (marker != null) {
                                        if (message != null) {
                                            message = ioError.getMessage();
                                        } else {
                                            message = decodeString(-2039711340 - 12875, -2039711340 - 11016, (int) nodeKey);
                                        }
                                    }
                                    logger.error(decodeString(-2039711340 - 12876, 2039711340 + 28923, (int) nodeKey) + message, ioError);
                                    Object reporterOwner = MethodBridge.field(1683608197359537310L, nodeKey).get(this);
                                    Object[] reporterArgs = MethodBridge.args(reporterKey);
                                    Method reporterMethod = MethodBridge.method(1698274314926884092L, nodeKey);
                                    Object reporter;
                                    try {
                                        reporter = reporterMethod.invoke(reporterOwner, reporterArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] sessionArgs = MethodBridge.args(sessionHigh, sessionMid, (short) sessionLow);
                                    Method sessionMethod = MethodBridge.method(1697735101767551310L, nodeKey);
                                    Object session;
                                    try {
                                        session = sessionMethod.invoke(this, sessionArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] reportArgs = MethodBridge.args(reportKey, session, ioError);
                                    Method reportMethod = MethodBridge.method(1683505897738698707L, nodeKey);
                                    try {
                                        reportMethod.invoke(reporter, reportArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                            }
                        }
                        handler = oldItem;
                    }
                    if (keyLow < 0) {
                        break selection;
                    }
                    state = marker;
                }
                if (state == null) {
                    break selection;
                }
                if (handler == item) {
                    return;
                }
                handler = oldItem;
            }

            boolean matches;
            String state;
            hostCheck: {
                clientCheck: {
                    clientDone: {
                        matches = handler instanceof BaseRemoteClient;
                        state = marker;
                        if (keyMid <= 0) {
                            break hostCheck;
                        }
                        if (state == null) {
                            break clientCheck;
                        }
                        if (!matches) {
                            break clientDone;
                        }
                        BaseRemoteClient client = (BaseRemoteClient) oldItem;
                        Object[] clientArgs = MethodBridge.args(clientKey);
                        Method clientMethod = MethodBridge.method(1683736101878893167L, nodeKey);
                        try {
                            clientMethod.invoke(client, clientArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (marker == null) {
                            break clientDone;
                        }
                        return;
                    }
                    matches = oldItem instanceof HostService;
                }
                state = marker;
            }

            holderCheck: {
                stateReset: {
                    hostDone: {
                        if (keyLow <= 0) {
                            break holderCheck;
                        }
                        if (state == null) {
                            break stateReset;
                        }
                        if (!matches) {
                            break hostDone;
                        }
                        HostService host = (HostService) oldItem;
                        Object[] hostArgs = MethodBridge.args(hostHigh, null, hostMid, (short) hostLow);
                        Method hostMethod = MethodBridge.method(1680974929020524244L, nodeKey);
                        try {
                            hostMethod.invoke(host, hostArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (marker != null) {
                            return;
                        }
                    }
                    matches = oldItem instanceof DescriptorHolder;
                }
                state = marker;
            }

            ItemActionHandler target;
            browser: {
                browserCheck: {
                    holderDone: {
                        if (state == null) {
                            break browserCheck;
                        }
                        if (!matches) {
                            break holderDone;
                        }
                        DescriptorHolder holder = (DescriptorHolder) oldItem;
                        Object[] holderArgs = MethodBridge.args(holderHigh, null, holderMid, (short) holderLow);
                        Method holderMethod = MethodBridge.method(1690772837952285929L, nodeKey);
                        try {
                            holderMethod.invoke(holder, holderArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (marker != null) {
                            return;
                        }
                    }
                    target = oldItem;
                    if (keyMid < 0) {
                        return;
                    }
                    if (marker == null) {
                        break browser;
                    }
                    matches = target instanceof BrowserService;
                }
                if (!matches) {
                    return;
                }
                target = oldItem;
            }

            BrowserService browserService = (BrowserService) target;
            Object[] browserArgs = MethodBridge.args(holderHigh, null, holderMid, (short) holderLow);
            Method browserMethod = MethodBridge.method(1690772837952285929L, nodeKey);
            try {
                browserMethod.invoke(browserService, browserArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public Collection getItems(long key) {
        try {
            Collection result = (Collection) MethodBridge.field(-4886031160415756993L, key).get(this);
            if (key > 0L && result == null) {
                Object[] reportArgs = MethodBridge.args(6);
                Method reportMethod = MethodBridge.method(-4884371063363634421L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public ItemActionHandler findByType(Class type, long actionType) {
        try {
            long itemsKey = actionType ^ 0x7d804c5369faL;
            String marker = Environment.marker();
            Object[] itemsArgs = MethodBridge.args(itemsKey);
            Method itemsMethod = MethodBridge.method(-3028713955165006414L, actionType);
            Object collection;
            try {
                collection = itemsMethod.invoke(this, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = MethodBridge.noArgs();
            Method iteratorMethod = MethodBridge.method(-3083274749084325623L, actionType);
            Iterator itera;
            String state;
            try {
                itera = (Iterator) iteratorMethod.invoke(collection, iteratorArgs);
                state = marker;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object descriptor;
            while (true) {
                Object[] hasNextArgs = MethodBridge.noArgs();
                Method hasNextMethod = MethodBridge.method(-3082851503760374313L, actionType);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(itera, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    return null;
                }
                Object[] nextArgs = MethodBridge.noArgs();
                Method nextMethod = MethodBridge.method(-3082742904239886466L, actionType);
                Object next;
                try {
                    next = nextMethod.invoke(itera, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ItemActionHandler item = (ItemActionHandler) next;
                ItemActionHandler match;
                found: {
                    descriptor = type;
                    if (actionType < 0L) {
                        break;
                    }
                    match = item;
                    if (state == null) {
                        break found;
                    }
                    if (!type.isAssignableFrom(match.getClass())) {
                        if (state == null) {
                            return null;
                        }
                        continue;
                    }
                    descriptor = type;
                    match = item;
                }
                descriptor = ((Class) descriptor).cast(match);
                break;
            }

            return (ItemActionHandler) descriptor;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static boolean isPlaceholder(ItemActionHandler<?> placeholder) {
        long key = 94498828737627L;
        String marker = Environment.marker();
        boolean detached = placeholder instanceof DescriptorHolder;
        if (marker != null) {
            detached = !detached;
        }

        return detached;
    }

    private static boolean isRootItem(ItemActionHandler<?> node) {
        long key = 62802138682760L;
        String marker = Environment.marker();
        boolean detached = node instanceof TicketClient;
        if (marker != null) {
            detached = !detached;
        }

        return detached;
    }

    final Environment environment;

    private static void checkMode(int mode) {
        long key = 91460382516506L;
        String marker = Environment.marker();
        String message;
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                message = decodeString(-946063260 - 942, -946063260 - -14518, (int) key);
                break;
            default:
                message = decodeString(-946063260 - 941, 946063260 + 7625, (int) key);
        }

        int size = mode;
        if (marker != null) {
            switch (mode) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }

        Object[] elements = new Object[size];
        if (marker != null) {
            switch (mode) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    elements[0] = decodeString(-946063260 - 948, -946063260 - -17961, (int) key);
                    break;
                default:
                    elements[0] = decodeString(-946063260 - 947, 946063260 + 5858, (int) key);
                    break;
            }
        }

        // Without a marker each case falls through to the following ones.
        switch (mode) {
            default:
                elements[1] = decodeString(-946063260 - 945, -946063260 - 5051, (int) key);
                if (marker != null) {
                    break;
                }
            case 1:
                elements[1] = decodeString(-946063260 - 946, 946063260 - 1968, (int) key);
                if (marker != null) {
                    break;
                }
            case 2:
                elements[1] = decodeString(-946063260 - 935, 946063260 - 17931, (int) key);
                if (marker != null) {
                    break;
                }
            case 3:
                elements[1] = decodeString(-946063260 - 936, -946063260 - 12813, (int) key);
                if (marker != null) {
                    break;
                }
            case 4:
                elements[1] = decodeString(-946063260 - 933, -946063260 - -8415, (int) key);
                if (marker != null) {
                    break;
                }
            case 5:
                elements[1] = decodeString(-946063260 - 934, -946063260 - -12213, (int) key);
                if (marker != null) {
                    break;
                }
            case 6:
                elements[1] = decodeString(-946063260 - 939, -946063260 - -9334, (int) key);
                break;
        }

        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                elements[2] = decodeString(-946063260 - 940, -946063260 - -15174, (int) key);
                break;
        }

        String var4 = String.format(message, elements);
        RuntimeException error;
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                error = new IllegalStateException(var4);
                break;
            default:
                error = new IllegalArgumentException(var4);
                break;
        }
        throw error;
    }

    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x51af) & 0xffff;
        if (stringCache[slot] == null) {
            char[] chars = stringTable[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 127; break;
                case 1: shift = 46; break;
                case 2: shift = 50; break;
                case 3: shift = 194; break;
                case 4: shift = 153; break;
                case 5: shift = 244; break;
                case 6: shift = 75; break;
                case 7: shift = 223; break;
                case 8: shift = 158; break;
                case 9: shift = 138; break;
                case 10: shift = 52; break;
                case 11: shift = 79; break;
                case 12: shift = 26; break;
                case 13: shift = 144; break;
                case 14: shift = 178; break;
                case 15: shift = 129; break;
                case 16: shift = 20; break;
                case 17: shift = 86; break;
                case 18: shift = 189; break;
                case 19: shift = 201; break;
                case 20: shift = 29; break;
                case 21: shift = 132; break;
                case 22: shift = 221; break;
                case 23: shift = 243; break;
                case 24: shift = 143; break;
                case 25: shift = 55; break;
                case 26: shift = 47; break;
                case 27: shift = 95; break;
                case 28: shift = 230; break;
                case 29: shift = 247; break;
                case 30: shift = 92; break;
                case 31: shift = 102; break;
                case 32: shift = 222; break;
                case 33: shift = 203; break;
                case 34: shift = 111; break;
                case 35: shift = 39; break;
                case 36: shift = 49; break;
                case 37: shift = 11; break;
                case 38: shift = 251; break;
                case 39: shift = 104; break;
                case 40: shift = 141; break;
                case 41: shift = 231; break;
                case 42: shift = 202; break;
                case 43: shift = 90; break;
                case 44: shift = 121; break;
                case 45: shift = 225; break;
                case 46: shift = 16; break;
                case 47: shift = 190; break;
                case 48: shift = 94; break;
                case 49: shift = 248; break;
                case 50: shift = 133; break;
                case 51: shift = 253; break;
                case 52: shift = 3; break;
                case 53: shift = 151; break;
                case 54: shift = 48; break;
                case 55: shift = 131; break;
                case 56: shift = 13; break;
                case 57: shift = 145; break;
                case 58: shift = 165; break;
                case 59: shift = 96; break;
                case 60: shift = 63; break;
                case 61: shift = 24; break;
                case 62: shift = 4; break;
                case 63: shift = 169; break;
                case 64: shift = 78; break;
                case 65: shift = 146; break;
                case 66: shift = 186; break;
                case 67: shift = 156; break;
                case 68: shift = 237; break;
                case 69: shift = 238; break;
                case 70: shift = 212; break;
                case 71: shift = 61; break;
                case 72: shift = 239; break;
                case 73: shift = 51; break;
                case 74: shift = 74; break;
                case 75: shift = 235; break;
                case 76: shift = 93; break;
                case 77: shift = 170; break;
                case 78: shift = 101; break;
                case 79: shift = 205; break;
                case 80: shift = 233; break;
                case 81: shift = 135; break;
                case 82: shift = 198; break;
                case 83: shift = 174; break;
                case 84: shift = 17; break;
                case 85: shift = 120; break;
                case 86: shift = 183; break;
                case 87: shift = 109; break;
                case 88: shift = 87; break;
                case 89: shift = 77; break;
                case 90: shift = 192; break;
                case 91: shift = 1; break;
                case 92: shift = 161; break;
                case 93: shift = 200; break;
                case 94: shift = 10; break;
                case 95: shift = 38; break;
                case 96: shift = 21; break;
                case 97: shift = 119; break;
                case 98: shift = 215; break;
                case 99: shift = 105; break;
                case 100: shift = 209; break;
                case 101: shift = 229; break;
                case 102: shift = 32; break;
                case 103: shift = 76; break;
                case 104: shift = 206; break;
                case 105: shift = 150; break;
                case 106: shift = 246; break;
                case 107: shift = 25; break;
                case 108: shift = 89; break;
                case 109: shift = 27; break;
                case 110: shift = 85; break;
                case 111: shift = 236; break;
                case 112: shift = 82; break;
                case 113: shift = 126; break;
                case 114: shift = 228; break;
                case 115: shift = 177; break;
                case 116: shift = 80; break;
                case 117: shift = 219; break;
                case 118: shift = 130; break;
                case 119: shift = 226; break;
                case 120: shift = 97; break;
                case 121: shift = 40; break;
                case 122: shift = 33; break;
                case 123: shift = 214; break;
                case 124: shift = 42; break;
                case 125: shift = 155; break;
                case 126: shift = 171; break;
                case 127: shift = 172; break;
                case 128: shift = 124; break;
                case 129: shift = 2; break;
                case 130: shift = 116; break;
                case 131: shift = 7; break;
                case 132: shift = 108; break;
                case 133: shift = 196; break;
                case 134: shift = 207; break;
                case 135: shift = 182; break;
                case 136: shift = 9; break;
                case 137: shift = 123; break;
                case 138: shift = 66; break;
                case 139: shift = 227; break;
                case 140: shift = 113; break;
                case 141: shift = 28; break;
                case 142: shift = 68; break;
                case 143: shift = 191; break;
                case 144: shift = 18; break;
                case 145: shift = 149; break;
                case 146: shift = 103; break;
                case 147: shift = 162; break;
                case 148: shift = 100; break;
                case 149: shift = 242; break;
                case 150: shift = 6; break;
                case 151: shift = 34; break;
                case 152: shift = 163; break;
                case 153: shift = 5; break;
                case 154: shift = 8; break;
                case 155: shift = 35; break;
                case 156: shift = 184; break;
                case 157: shift = 167; break;
                case 158: shift = 154; break;
                case 159: shift = 185; break;
                case 160: shift = 117; break;
                case 161: shift = 31; break;
                case 162: shift = 65; break;
                case 163: shift = 114; break;
                case 164: shift = 234; break;
                case 165: shift = 157; break;
                case 166: shift = 193; break;
                case 167: shift = 64; break;
                case 168: shift = 166; break;
                case 169: shift = 58; break;
                case 170: shift = 147; break;
                case 171: shift = 45; break;
                case 172: shift = 216; break;
                case 173: shift = 139; break;
                case 174: shift = 118; break;
                case 175: shift = 71; break;
                case 176: shift = 175; break;
                case 177: shift = 122; break;
                case 178: shift = 249; break;
                case 179: shift = 69; break;
                case 180: shift = 254; break;
                case 181: shift = 60; break;
                case 182: shift = 181; break;
                case 183: shift = 59; break;
                case 184: shift = 128; break;
                case 185: shift = 22; break;
                case 186: shift = 53; break;
                case 187: shift = 99; break;
                case 188: shift = 56; break;
                case 189: shift = 112; break;
                case 190: shift = 73; break;
                case 191: shift = 217; break;
                case 192: shift = 125; break;
                case 193: shift = 195; break;
                case 194: shift = 159; break;
                case 195: shift = 106; break;
                case 196: shift = 36; break;
                case 197: shift = 252; break;
                case 198: shift = 180; break;
                case 199: shift = 70; break;
                case 200: shift = 91; break;
                case 201: shift = 44; break;
                case 202: shift = 134; break;
                case 203: shift = 152; break;
                case 204: shift = 232; break;
                case 205: shift = 168; break;
                case 206: shift = 57; break;
                case 207: shift = 88; break;
                case 208: shift = 245; break;
                case 209: shift = 176; break;
                case 210: shift = 12; break;
                case 211: shift = 255; break;
                case 212: shift = 188; break;
                case 213: shift = 54; break;
                case 214: shift = 23; break;
                case 215: shift = 148; break;
                case 216: shift = 204; break;
                case 217: shift = 15; break;
                case 218: shift = 179; break;
                case 219: shift = 224; break;
                case 220: shift = 98; break;
                case 221: shift = 210; break;
                case 222: shift = 84; break;
                case 223: shift = 142; break;
                case 224: shift = 164; break;
                case 225: shift = 211; break;
                case 226: shift = 107; break;
                case 227: shift = 83; break;
                case 228: shift = 140; break;
                case 229: shift = 62; break;
                case 230: shift = 30; break;
                case 231: shift = 81; break;
                case 232: shift = 173; break;
                case 233: shift = 240; break;
                case 234: shift = 14; break;
                case 235: shift = 43; break;
                case 236: shift = 67; break;
                case 237: shift = 250; break;
                case 238: shift = 37; break;
                case 239: shift = 220; break;
                case 240: shift = 137; break;
                case 241: shift = 19; break;
                case 242: shift = 41; break;
                case 243: shift = 115; break;
                case 244: shift = 241; break;
                case 245: shift = 218; break;
                case 246: shift = 187; break;
                case 247: shift = 208; break;
                case 248: shift = 199; break;
                case 249: shift = 110; break;
                case 250: shift = 213; break;
                case 251: shift = 72; break;
                case 252: shift = 160; break;
                case 253: shift = 197; break;
                case 254: shift = 0; break;
                default: shift = 136; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
