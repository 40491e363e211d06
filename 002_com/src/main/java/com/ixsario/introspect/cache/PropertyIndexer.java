package com.ixsario.introspect.cache;

import com.ixsario.mapping.json.core.FeatureSet;
import com.ixsario.mapping.json.core.api.MapperConfig;
import com.ixsario.mapping.json.core.api.ValueHandler;
import com.ixsario.mapping.json.core.api.ValueResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Caching factory that assigns index values to types and resolves
 * the {@link ValueHandler} instances registered for those indexes.
 */
public class PropertyIndexer
    extends BaseIndexer
{
    protected final static PropertyAccessor[] NO_ACCESSORS = new PropertyAccessor[0];

    /**
     * Cache containing assigned index values for known types.
     * Entries will be added as needed.
     */
    final protected ConcurrentHashMap<CacheKey, Integer> indexCache;

    /**
     * Live list of value handlers that have been assigned distinct
     * (negative) type indexes. Associated index value along with live List serves
     * as a bi-directional mapping between int index values and actual
     * handlers.
     * Additions to the list are synchronized by explicit locking.
     */
    final protected CopyOnWriteArrayList<ValueHandler> values;

    final protected MapperConfig introspector;
    
    /**
     * Optional resolver consulted to look up or replace handlers for types.
     *<p>
     * may be <b>null</b> if none explicitly provided.
     */
    final protected ValueResolver resolver;

    final protected int features;

    /**
     * Owner passed on to introspectors and resolvers; null for the root instance.
     */
    final protected TypeBinding owner;

    /**
     * Object used by PropertyIndexer for constructing lookups; null for the root instance.
     */
    private final CacheKey keyFactory;

    private Class<?> lastClass;
    
    private int lastIndex;
    
    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    /**
     * Constructor called when creating using "null" owner (which is the case
     * for one "root" factory, with all other instances being just views into
     * same base instance).
     */
    protected PropertyIndexer(int features, MapperConfig introspector, ValueResolver resolver)
    {
        this.features = features;
        indexCache = new ConcurrentHashMap<CacheKey, Integer>(20, 0.75f, 2);

        values = new CopyOnWriteArrayList<ValueHandler>();
        owner = null;
        this.introspector = introspector;
        this.resolver = resolver;
        keyFactory = null;
    }
    
    /**
     * Constructor called when creating view instances that have explicit
     * owner type; caches and handler list are shared with the base instance.
     */
    protected PropertyIndexer(PropertyIndexer base, int features, TypeBinding parentTypes)
    {
        this.features = features;
        owner = parentTypes;
        indexCache = base.indexCache;
        values = base.values;
        introspector = base.introspector;
        resolver = base.resolver;
        keyFactory = new CacheKey();
    }

    /**
     * Static factory method used to create the "root" instance, from which
     * view instances are created.
     */
    public final static PropertyIndexer create(MapperConfig introspector, ValueResolver resolver)
    {
        return new PropertyIndexer(0, introspector, resolver);
    }

    @Override
    public PropertyIndexer withOwner(TypeBinding owner, int features)
    {
        return new PropertyIndexer(this, (features & FEATURE_MASK), owner);
    }
    
    /*
    /**********************************************************************
    /* Basic API
    /**********************************************************************
     */
    
    /**
     * Method for resolving handler registered for property value index
     * 
     * @param index Property index to be resolved; negative indexes map
     *    to list positions as {@code -(index + 1)}
     * 
     * @return Resolved handler for index, if any
     */
    public ValueHandler valueAt(int index) {
        return values.get((index < 0) ? -(index+1) : index);
    }

    /**
     * Main API method used for getting index for given type.
     *
     * @param cls Class for which to find the type index
     * 
     * @return Index assigned to specified type
     */
    public final int indexOf(Class<?> cls)
    {
        /* Optimize for common case of multiple fields with same Java
         * type (let's reuse last used type, avoid hash lookup):
         */
        if (cls == lastClass) {
            return lastIndex;
        }

        // Strings have a fixed index unless a resolver may override them
        int index;
        if (cls == String.class) {
            if (resolver == null) {
                return 9;
            }
        }

        CacheKey key = keyFactory.keyFor(cls, features);
        Integer i = indexCache.get(key);
        if (i == null) {
            index = computeIndex(cls);
            indexCache.put(new CacheKey(cls, features), index);
        } else {
            index = i.intValue();
        }
        lastIndex = index;
        lastClass = cls;
        return index;
    }

    /**
     * Method that introspects given type, asking the resolver first
     * (if one is configured).
     * 
     * @param cls Class to introspect
     * 
     * @return BeanDescription for the type
     */
    protected BeanDescription resolveHandler(Class<?> cls) {
        long seed = 35311387356014L;
        try {
            if (resolver != null) {
                // Does resolver have type-specific description?
                BeanDescription handler = resolver.introspectBean(owner, cls);
                if (handler != null) {
                    return handler;
                }
            }
            // Nope: introspect from scratch
            return DefaultFactory.instance().introspect(owner, cls);
        } catch (Exception e) {
            throw new IllegalArgumentException(String.format(decrypt(1833800370 - (char) -1210, 1833800370 - (char) -6064,
                    (int) seed), cls.getName(), e.getMessage()), e);
        }
    }

    /*
    /**********************************************************************
    /* Internal methods: indexing
    /**********************************************************************
     */

    protected int computeIndex(Class<?> cls)
    {
        // Key for the error message, passed split into parts
        long seed = 0x58213558dbbfL ^ 0x24b21b471dcaL;
        int keyHigh = (int) (seed >>> 32);
        int keyMid = (int) (seed << 32 >>> 48);
        int keyLow = (int) (seed << 48 >>> 48);

        if (introspector != null) {
            ValueHandler impl = introspector.handlerFor(owner, cls);
            if (impl != null) {
                return resolveValue(cls, keyHigh, keyMid, impl, (short) keyLow);
            }
        }

        int index = simpleTypeIndex(cls, true);

        if (index != 0) {
            // Resolvers may still replace handler of a known type
            if (resolver == null) {
                return index;
            }
            ValueHandler impl = resolver.findHandler(owner, cls, index);
            if (impl != null) {
                return register(cls, impl);
            }
            return index;
        }
        if (!FeatureSet.HANDLE_JAVA_BEANS.isEnabled(features)) {
            return index;
        }
        PropertyAccessor[] accessors = buildAccessors(cls, resolveHandler(cls));
        return resolveValue(cls, keyHigh, keyMid, new FallbackAccessor(cls, accessors), (short) keyLow);
    }

    private int resolveValue(Class<?> cls, int keyHigh, int keyMid, ValueHandler value, short keyLow)
    {
        // Reassembles the key split by computeIndex
        long seed = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        if (resolver != null) {
            value = resolver.modifyHandler(owner, cls, value);
            if (value == null) {
                throw new IllegalArgumentException(decrypt(-773837280 - -19542, -773837280 - 4434, (int) seed));
            }
        }
        return register(cls, value);
    }

    /**
     * Registers handler for given type under a new negative index,
     * unless one has been registered already.
     */
    private int register(Class<?> type, ValueHandler value)
    {
        synchronized (values) {
            CacheKey key = new CacheKey(type, features);
            Integer cached = indexCache.get(key);
            if (cached != null) {
                return cached.intValue();
            }
            values.add(value);
            int index = -values.size();
            indexCache.put(key, index);
            return index;
        }
    }

    /**
     * Method used to simply construct PropertyAccessor descriptors,
     * without associating them with types or indexes
     */
    protected PropertyAccessor[] buildAccessors(Class<?> cls, BeanDescription introspector)
    {
        List<PropertyDescriptor> properties = introspector.properties();
        ArrayList<PropertyAccessor> result = new ArrayList<PropertyAccessor>(properties.size());
        final boolean readonly = FeatureSet.WRITE_READONLY_BEAN_PROPERTIES.isEnabled(features);
        final boolean forceAccess = FeatureSet.FORCE_REFLECTION_ACCESS.isEnabled(features);
        final boolean useFields = FeatureSet.USE_FIELDS.isEnabled(features);

        for (int i = 0, len = properties.size(); i < len; ++i) {
            PropertyDescriptor prop = properties.get(i);
            Method m = prop.getter;
            Field f = null;
            if (m == null) {
                if (FeatureSet.USE_IS_GETTERS.isEnabled(features)) {
                    m = prop.isGetter;
                }
            }
            if (useFields) {
                f = prop.field;
            }
            if (m == null && f == null) {
                continue;
            }
            if (!readonly) {
                if (!prop.hasSetter()) {
                    continue;
                }
            }

            Class<?> type;
            if (m != null) {
                type = m.getReturnType();
                if (forceAccess) {
                    m.setAccessible(true);
                }
            } else {
                type = f.getType();
                if (forceAccess) {
                    f.setAccessible(true);
                }
            }
            
            // Also, value handler may already be known
            Integer cached = indexCache.get(new CacheKey(type, features));
            int index;
            if (cached == null) {
                // nope: introspect, maybe
                index = simpleTypeIndex(type, true);
                // ok: but maybe overriding clues?
                if ((index != 0) && (resolver != null)) {
                    ValueHandler impl = resolver.findHandler(owner, type, index);
                    if (impl != null) {
                        index = register(type, impl);
                    }
                }
            } else {
                index = cached.intValue();
            }
            result.add(new PropertyAccessor(index, prop.name, prop.field, m));
        }
        if (result.size() == 0) {
            return NO_ACCESSORS;
        }
        return result.toArray(NO_ACCESSORS);
    }
    
    private final static String[] ENCRYPTED_STRINGS;
    private final static String[] DECRYPTED_STRINGS;
    static {
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '6';
        int offset = -1;
        while (true) {
            if (packed.isEmpty()) { // the packed table is not in the project: unpacking stops on empty data
                break;
            }
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0: key = 38; break;
                    case 1: key = 79; break;
                    case 2: key = 28; break;
                    case 3: key = 106; break;
                    case 4: key = 93; break;
                    case 5: key = 81; break;
                    default: key = 86; break;
                }
                chars[pos] = (char) (chars[pos] ^ (96 ^ key));
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        ENCRYPTED_STRINGS = strings;
        DECRYPTED_STRINGS = new String[2];
    }

    private static String decrypt(int id, int keyA, int keyB) {
        int index = (id ^ keyB ^ 0xffffbc02) & 0xffff;
        if (index >= ENCRYPTED_STRINGS.length || ENCRYPTED_STRINGS[index] == null) return ""; // the string table is not in the project: an entry it lacks reads as empty
        if (DECRYPTED_STRINGS[index] == null) {
            char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 59; break;
                case 1: shift = 62; break;
                case 2: shift = 198; break;
                case 3: shift = 179; break;
                case 4: shift = 13; break;
                case 5: shift = 95; break;
                case 6: shift = 107; break;
                case 7: shift = 135; break;
                case 8: shift = 54; break;
                case 9: shift = 157; break;
                case 10: shift = 208; break;
                case 11: shift = 115; break;
                case 12: shift = 134; break;
                case 13: shift = 225; break;
                case 14: shift = 188; break;
                case 15: shift = 67; break;
                case 16: shift = 98; break;
                case 17: shift = 201; break;
                case 18: shift = 85; break;
                case 19: shift = 248; break;
                case 20: shift = 78; break;
                case 21: shift = 79; break;
                case 22: shift = 229; break;
                case 23: shift = 114; break;
                case 24: shift = 66; break;
                case 25: shift = 230; break;
                case 26: shift = 36; break;
                case 27: shift = 133; break;
                case 28: shift = 4; break;
                case 29: shift = 76; break;
                case 30: shift = 86; break;
                case 31: shift = 80; break;
                case 32: shift = 37; break;
                case 33: shift = 162; break;
                case 34: shift = 152; break;
                case 35: shift = 221; break;
                case 36: shift = 191; break;
                case 37: shift = 196; break;
                case 38: shift = 50; break;
                case 39: shift = 63; break;
                case 40: shift = 155; break;
                case 41: shift = 217; break;
                case 42: shift = 232; break;
                case 43: shift = 164; break;
                case 44: shift = 5; break;
                case 45: shift = 149; break;
                case 46: shift = 15; break;
                case 47: shift = 105; break;
                case 48: shift = 45; break;
                case 49: shift = 109; break;
                case 50: shift = 18; break;
                case 51: shift = 126; break;
                case 52: shift = 97; break;
                case 53: shift = 199; break;
                case 54: shift = 93; break;
                case 55: shift = 127; break;
                case 56: shift = 210; break;
                case 57: shift = 118; break;
                case 58: shift = 181; break;
                case 59: shift = 87; break;
                case 60: shift = 57; break;
                case 61: shift = 173; break;
                case 62: shift = 49; break;
                case 63: shift = 204; break;
                case 64: shift = 156; break;
                case 65: shift = 30; break;
                case 66: shift = 94; break;
                case 67: shift = 113; break;
                case 68: shift = 96; break;
                case 69: shift = 227; break;
                case 70: shift = 222; break;
                case 71: shift = 251; break;
                case 72: shift = 180; break;
                case 73: shift = 182; break;
                case 74: shift = 136; break;
                case 75: shift = 189; break;
                case 76: shift = 240; break;
                case 77: shift = 72; break;
                case 78: shift = 9; break;
                case 79: shift = 75; break;
                case 80: shift = 48; break;
                case 81: shift = 40; break;
                case 82: shift = 143; break;
                case 83: shift = 25; break;
                case 84: shift = 183; break;
                case 85: shift = 147; break;
                case 86: shift = 60; break;
                case 87: shift = 209; break;
                case 88: shift = 159; break;
                case 89: shift = 241; break;
                case 90: shift = 253; break;
                case 91: shift = 177; break;
                case 92: shift = 12; break;
                case 93: shift = 255; break;
                case 94: shift = 192; break;
                case 95: shift = 158; break;
                case 96: shift = 33; break;
                case 97: shift = 146; break;
                case 98: shift = 236; break;
                case 99: shift = 254; break;
                case 100: shift = 234; break;
                case 101: shift = 116; break;
                case 102: shift = 32; break;
                case 103: shift = 175; break;
                case 104: shift = 1; break;
                case 105: shift = 108; break;
                case 106: shift = 111; break;
                case 107: shift = 7; break;
                case 108: shift = 252; break;
                case 109: shift = 26; break;
                case 110: shift = 106; break;
                case 111: shift = 84; break;
                case 112: shift = 10; break;
                case 113: shift = 103; break;
                case 114: shift = 197; break;
                case 115: shift = 186; break;
                case 116: shift = 104; break;
                case 117: shift = 64; break;
                case 118: shift = 169; break;
                case 119: shift = 224; break;
                case 120: shift = 142; break;
                case 121: shift = 110; break;
                case 122: shift = 46; break;
                case 123: shift = 44; break;
                case 124: shift = 6; break;
                case 125: shift = 43; break;
                case 126: shift = 42; break;
                case 127: shift = 52; break;
                case 128: shift = 202; break;
                case 129: shift = 124; break;
                case 130: shift = 61; break;
                case 131: shift = 216; break;
                case 132: shift = 223; break;
                case 133: shift = 14; break;
                case 134: shift = 237; break;
                case 135: shift = 215; break;
                case 136: shift = 17; break;
                case 137: shift = 220; break;
                case 138: shift = 172; break;
                case 139: shift = 233; break;
                case 140: shift = 141; break;
                case 141: shift = 89; break;
                case 142: shift = 211; break;
                case 143: shift = 235; break;
                case 144: shift = 56; break;
                case 145: shift = 38; break;
                case 146: shift = 231; break;
                case 147: shift = 81; break;
                case 148: shift = 128; break;
                case 149: shift = 242; break;
                case 150: shift = 144; break;
                case 151: shift = 120; break;
                case 152: shift = 91; break;
                case 153: shift = 212; break;
                case 154: shift = 121; break;
                case 155: shift = 187; break;
                case 156: shift = 99; break;
                case 157: shift = 150; break;
                case 158: shift = 92; break;
                case 159: shift = 160; break;
                case 160: shift = 122; break;
                case 161: shift = 90; break;
                case 162: shift = 101; break;
                case 163: shift = 21; break;
                case 164: shift = 58; break;
                case 165: shift = 195; break;
                case 166: shift = 28; break;
                case 167: shift = 219; break;
                case 168: shift = 170; break;
                case 169: shift = 167; break;
                case 170: shift = 131; break;
                case 171: shift = 125; break;
                case 172: shift = 8; break;
                case 173: shift = 68; break;
                case 174: shift = 22; break;
                case 175: shift = 69; break;
                case 176: shift = 214; break;
                case 177: shift = 245; break;
                case 178: shift = 55; break;
                case 179: shift = 71; break;
                case 180: shift = 193; break;
                case 181: shift = 23; break;
                case 182: shift = 130; break;
                case 183: shift = 154; break;
                case 184: shift = 246; break;
                case 185: shift = 11; break;
                case 186: shift = 145; break;
                case 187: shift = 47; break;
                case 188: shift = 53; break;
                case 189: shift = 16; break;
                case 190: shift = 239; break;
                case 191: shift = 206; break;
                case 192: shift = 176; break;
                case 193: shift = 137; break;
                case 194: shift = 82; break;
                case 195: shift = 247; break;
                case 196: shift = 151; break;
                case 197: shift = 73; break;
                case 198: shift = 0; break;
                case 199: shift = 190; break;
                case 200: shift = 2; break;
                case 201: shift = 213; break;
                case 202: shift = 70; break;
                case 203: shift = 102; break;
                case 204: shift = 51; break;
                case 205: shift = 119; break;
                case 206: shift = 148; break;
                case 207: shift = 166; break;
                case 208: shift = 129; break;
                case 209: shift = 228; break;
                case 210: shift = 139; break;
                case 211: shift = 207; break;
                case 212: shift = 138; break;
                case 213: shift = 140; break;
                case 214: shift = 83; break;
                case 215: shift = 185; break;
                case 216: shift = 132; break;
                case 217: shift = 194; break;
                case 218: shift = 27; break;
                case 219: shift = 238; break;
                case 220: shift = 31; break;
                case 221: shift = 153; break;
                case 222: shift = 39; break;
                case 223: shift = 218; break;
                case 224: shift = 205; break;
                case 225: shift = 165; break;
                case 226: shift = 163; break;
                case 227: shift = 200; break;
                case 228: shift = 226; break;
                case 229: shift = 168; break;
                case 230: shift = 74; break;
                case 231: shift = 171; break;
                case 232: shift = 123; break;
                case 233: shift = 34; break;
                case 234: shift = 3; break;
                case 235: shift = 35; break;
                case 236: shift = 20; break;
                case 237: shift = 100; break;
                case 238: shift = 117; break;
                case 239: shift = 161; break;
                case 240: shift = 19; break;
                case 241: shift = 29; break;
                case 242: shift = 41; break;
                case 243: shift = 77; break;
                case 244: shift = 184; break;
                case 245: shift = 112; break;
                case 246: shift = 178; break;
                case 247: shift = 243; break;
                case 248: shift = 174; break;
                case 249: shift = 250; break;
                case 250: shift = 249; break;
                case 251: shift = 244; break;
                case 252: shift = 88; break;
                case 253: shift = 65; break;
                case 254: shift = 203; break;
                default: shift = 24; break;
            }
            int mixed = keyA ^ keyB;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            DECRYPTED_STRINGS[index] = new String(chars).intern();
        }
        return DECRYPTED_STRINGS[index];
    }
}
