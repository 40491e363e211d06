package com.intellij.ide.remote.proxy2;

import com.intellij.ide.stats.eventlog.EventContext;
import com.intellij.ide.stats.eventlog.EventData;
import com.intellij.ide.dialogs.Descriptor;
import com.intellij.ide.remote.proxy.model.ApplicationModel;
import com.intellij.ide.remote.proxy.ChannelHandler;
import com.intellij.ide.remote.proxy.model.ComponentModel;
import com.intellij.ide.remote.proxy.ModelAccessor;
import com.intellij.ide.remote.proxy.model.ProcessModel;
import com.intellij.ide.remote.proxy.model.ProjectModel;
import com.intellij.ide.remote.proxy.PropertyKey;
import com.intellij.ide.remote.proxy.SessionEndpoint;
import com.intellij.ide.remote.proxy.Subscription;
import com.intellij.ide.remote.proxy.model.WindowModel;
import com.jetbrains.codeWithMe.model.MethodBridge;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RemoteModelProxy<M extends ModelAccessor> implements ModelAccessor {
private static boolean checked = false ;

  protected final M model;

  protected RemoteModelProxy(M model) {
    this.model = model;
}
  private static final String[] encodedStrings;
private static final String[] decodedStrings;

  @Nullable
  protected ActionEvent currentActionEvent(long $ptr) {
    boolean unchecked = isUnchecked();
AWTEvent ev = EventQueue.getCurrentEvent();
    return !unchecked && !(ev instanceof ActionEvent) ? null : (ActionEvent)ev;
}
  public @NotNull
@Override
  Descriptor getDescriptor(final long $ptr) {
  try {
  Descriptor d = (Descriptor) MethodBridge.method(-3163626818852989314L, $ptr).invoke(MethodBridge.field(-3204609726294620431L, $ptr).get(this), MethodBridge.args($ptr));
  if ($ptr > 0 && d == null) {
  // reports the missing result
  MethodBridge.method(-3176458679385244765L, $ptr).invoke(null, MethodBridge.args(0));
}
  return d;
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}
  protected @NotNull
EventContext fetchState(long $ptr) {
  try {
  EventContext ctx = null;
switch (((int[]) MethodBridge.field(871780167197699227L, $ptr).get(null))[((Descriptor) MethodBridge.method(871824235870947169L, $ptr).invoke(this, MethodBridge.args($ptr ^ 0x35fcdbb5dffcL))).ordinal()]) {
case 1: {
ctx = (EventContext) MethodBridge.field(775928070551860147L, $ptr).get(null);

break;
}
case 2: {
ctx = (EventContext) MethodBridge.field(756182336278491444L, $ptr).get(null);

break;
}
}
  if ($ptr > 0 && ctx == null) {
  // reports the missing result
  MethodBridge.method(871101650482029663L, $ptr).invoke(null, MethodBridge.args(1));
}
  return ctx;
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}
  public @Nullable
  EventData lookupHandle(final long $ptr) {
  try {
  return (EventData) MethodBridge.method(6387087742336036125L, $ptr).invoke(null, MethodBridge.args(MethodBridge.field(6388312505045028304L, $ptr).get(this), $ptr ^ 0x2c6f0702ee6fL));
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}
  // Maps a model to its event data: a fixed value for the simple kinds, otherwise the data of a delegate model.
  protected static @Nullable
EventData resolveHandle(@Nullable ModelAccessor module, long $ptr) {
  try {
  long delegateKey = $ptr ^ 0x7ad3279512f0L;
  boolean unchecked = isUnchecked();
  Object accessor;
boolean supportsDelegation = module instanceof ApplicationModel;
if (!unchecked) {
  if (supportsDelegation) {
  return (EventData) MethodBridge.field(-5704438889243404231L, $ptr).get(null);
  }
  supportsDelegation = module instanceof ComponentModel;
}
  if ($ptr > 0 && !unchecked) {
  if (supportsDelegation) {
  return (EventData) MethodBridge.field(-5704798192001273922L, $ptr).get(null);
  }
  supportsDelegation = module instanceof WindowModel;
}
  if ($ptr >= 0 && !unchecked) {
  if (supportsDelegation) {
  return (EventData) MethodBridge.field(-5704891815092786849L, $ptr).get(null);
  }
  supportsDelegation = module instanceof ProjectModel;
}
  if ($ptr >= 0 && !unchecked) {
  if (supportsDelegation) {
  return (EventData) MethodBridge.field(-5731253707179328790L, $ptr).get(null);
  }
  supportsDelegation = module instanceof ChannelHandler;
}
  if ($ptr >= 0 && !unchecked) {
  if (supportsDelegation) {
  accessor = (ModelAccessor) MethodBridge.method(-5700566877809727769L, $ptr).invoke(module, MethodBridge.args(delegateKey, MethodBridge.field(-5720272968183089606L, $ptr).get(null)));
  return (EventData) MethodBridge.method(-5274750795824102542L, $ptr).invoke(null, MethodBridge.args(accessor, $ptr));
  }
  supportsDelegation = module instanceof SessionEndpoint;
}
  if (!unchecked) {
  if (supportsDelegation) {
  accessor = (ModelAccessor) MethodBridge.method(-5700566877809727769L, $ptr).invoke(module, MethodBridge.args(delegateKey, MethodBridge.field(-5712670721257914909L, $ptr).get(null)));
  return (EventData) MethodBridge.method(-5274750795824102542L, $ptr).invoke(null, MethodBridge.args(accessor, $ptr));
  }
  if ($ptr < 0) {
  accessor = module;
  return (EventData) accessor;
  }
  supportsDelegation = module instanceof ProcessModel;
}
  if (!supportsDelegation) {
  return null;
}
  accessor = (ModelAccessor) MethodBridge.method(-5700566877809727769L, $ptr).invoke(module, MethodBridge.args(delegateKey, MethodBridge.field(-5740252669926452499L, $ptr).get(null)));
  return (EventData) MethodBridge.method(-5274750795824102542L, $ptr).invoke(null, MethodBridge.args(accessor, $ptr));
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}
                                                                                           @Override
  public void setValue(PropertyKey propKey, Object value, long $ptr) {
  try {
  MethodBridge.method(-5496060904317017875L, $ptr).invoke(MethodBridge.field(-5362128691905371934L, $ptr).get(this), MethodBridge.args(propKey, value, $ptr));
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}
  @Override
  public Object getValue(long $ptr, PropertyKey propKey) {
  try {
  return (Object) MethodBridge.method(-6767786042945817577L, $ptr).invoke(MethodBridge.field(-6613378976008965809L, $ptr).get(this), MethodBridge.args($ptr, propKey));
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}
  @Override
  public Subscription transform(long $ptr, PropertyKey propKey, PropertyKey stateKey, Function f) {
  try {
  return (Subscription) MethodBridge.method(-2337223389864533679L, $ptr).invoke(MethodBridge.field(-2309237707307644284L, $ptr).get(this), MethodBridge.args($ptr, propKey, stateKey, f));
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}
  @Override
  public Subscription transformBinary(long $ptr, PropertyKey propKey0, PropertyKey propKey1, PropertyKey stateKey, BiFunction f) {
  try {
  return (Subscription) MethodBridge.method(-5325273547843571133L, $ptr).invoke(MethodBridge.field(-5297411440886095092L, $ptr).get(this), MethodBridge.args($ptr, propKey0, propKey1, stateKey, f));
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}
  @Override
  public Subscription subscribe(long $ptr, PropertyKey propKey, Consumer consumer) {
  try {
  return (Subscription) MethodBridge.method(-6589903030239645319L, $ptr).invoke(MethodBridge.field(-6727843487320311850L, $ptr).get(this), MethodBridge.args($ptr, propKey, consumer));
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}

  @Override
  public Subscription subscribeFiltered(final int $part1, final int $part2, PropertyKey handlerKey, short hash, PropertyKey selected, Consumer consumer) {
  try {
  // the key arrives split into three parts
  long $ptr = (long)$part1 << 32 | (long)$part2 << 48 >>> 32 | (long)hash << 48 >>> 48;
return (Subscription) MethodBridge.method(2152105326789489684L, $ptr).invoke(MethodBridge.field(1987420432206745315L, $ptr).get(this), MethodBridge.args($part1, $part2 & 0xFFFF, handlerKey, hash, selected, consumer));
  } catch (InvocationTargetException e) {
    throw sneakyThrow(e.getTargetException());
  } catch (Throwable t) {
    throw sneakyThrow(t);
  }
}

  private static void throwFailure(int which) {
long $ptr = 106165300044240L;
  boolean unchecked = isUnchecked();
  String msg = decodeString(1996458240 + (char) -1218, -1996589310 - -(char) -3372, (int) $ptr);
Object [] args = new Object[2];
args[0] = decodeString(1996458240 + (char) -1217, -1996589310 - -(char) -25135, (int) $ptr);
if (!unchecked) {
switch (which) {
default: {
args[1] = decodeString(1996458240 + (char) -1220, 1996589310 - (char) -15230, (int) $ptr);

break;
}
case 1: {
args[1] = decodeString(1996458240 + (char) -1219, 1996589310 - (char) -15642, (int) $ptr);

break;
}
}
}

  throw new IllegalStateException(String.format(msg, args));
}
public static void setChecked(boolean newState) {
  checked = newState;
}
public static boolean isChecked() {
                                           return checked;
}
public static boolean isUnchecked() {
                                                       return !isChecked();
}
// Unpacks the two encoded string tables into encodedStrings.
static {
String[] decoded = new String[4];
int count = 0;
  setChecked(true);

String str = "";
int len = str.length();
int key = 42;
int step = -1;
int tmp = 51;
boolean secondPart = false;


    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (len == 0) break;
      String s = str.substring(++step, step + key);
      char[] chars = s.toCharArray();
      int i = 0;
      do {
        chars[i] ^= tmp ^ ((i % 7) == 0 ? 56 : (i % 7) == 1 ? 3 : (i % 7) == 2 ? 44 : (i % 7) == 3 ? 53 : (i % 7) == 4 ? 69 : (i % 7) == 5 ? 61 : 75);
        i++;
      } while (i < chars.length);

      decoded[count++] = new String(chars).intern();
      step += key;
      if (step < len) {
        key = str.charAt(step);
        continue;
      }
      if (secondPart) {
        break;
      }
      str = "";
      len = str.length();
      key = 9;
      step = -1;
      tmp = 47;
      secondPart = true;
    }

    encodedStrings = decoded;
    decodedStrings = new String[4];
  }
// Decodes and caches one entry of encodedStrings.
private static String decodeString(int mask, int key1,int key) {
final int k = key1 ^ key;

  int index = (mask ^ key ^ 0xffffa5ee) & 65535;
if (decodedStrings[index] == null ) {
  char[] chars = encodedStrings[index].toCharArray();

  int init = 0;
  switch (chars[0] & 255) {
    case 0:
      init = 221;
      break;
    case 1:
      init = 63;
      break;
    case 2:
      init = 124;
      break;
    case 3:
      init = 212;
      break;
    case 4:
      init = 154;
      break;
    case 5:
      init = 233;
      break;
    case 6:
      init = 223;
      break;
    case 7:
      init = 211;
      break;
    case 8:
      init = 105;
      break;
    case 9:
      init = 249;
      break;
    case 10:
      init = 94;
      break;
    case 11:
      init = 234;
      break;
    case 12:
      init = 161;
      break;
    case 13:
      init = 193;
      break;
    case 14:
      init = 169;
      break;
    case 15:
      init = 141;
      break;
    case 16:
      init = 209;
      break;
    case 17:
      init = 173;
      break;
    case 18:
      init = 72;
      break;
    case 19:
      init = 77;
      break;
    case 20:
      init = 230;
      break;
    case 21:
      init = 107;
      break;
    case 22:
      init = 67;
      break;
    case 23:
      init = 243;
      break;
    case 24:
      init = 22;
      break;
    case 25:
      init = 251;
      break;
    case 26:
      init = 99;
      break;
    case 27:
      init = 218;
      break;
    case 28:
      init = 219;
      break;
    case 29:
      init = 235;
      break;
    case 30:
      init = 170;
      break;
    case 31:
      init = 123;
      break;
    case 32:
      init = 118;
      break;
    case 33:
      init = 30;
      break;
    case 34:
      init = 85;
      break;
    case 35:
      init = 205;
      break;
    case 36:
      init = 210;
      break;
    case 37:
      init = 70;
      break;
    case 38:
      init = 253;
      break;
    case 39:
      init = 178;
      break;
    case 40:
      init = 81;
      break;
    case 41:
      init = 109;
      break;
    case 42:
      init = 32;
      break;
    case 43:
      init = 159;
      break;
    case 44:
      init = 128;
      break;
    case 45:
      init = 74;
      break;
    case 46:
      init = 130;
      break;
    case 47:
      init = 26;
      break;
    case 48:
      init = 185;
      break;
    case 49:
      init = 189;
      break;
    case 50:
      init = 104;
      break;
    case 51:
      init = 241;
      break;
    case 52:
      init = 232;
      break;
    case 53:
      init = 6;
      break;
    case 54:
      init = 16;
      break;
    case 55:
      init = 79;
      break;
    case 56:
      init = 129;
      break;
    case 57:
      init = 54;
      break;
    case 58:
      init = 138;
      break;
    case 59:
      init = 248;
      break;
    case 60:
      init = 150;
      break;
    case 61:
      init = 96;
      break;
    case 62:
      init = 91;
      break;
    case 63:
      init = 3;
      break;
    case 64:
      init = 132;
      break;
    case 65:
      init = 167;
      break;
    case 66:
      init = 31;
      break;
    case 67:
      init = 244;
      break;
    case 68:
      init = 5;
      break;
    case 69:
      init = 240;
      break;
    case 70:
      init = 119;
      break;
    case 71:
      init = 24;
      break;
    case 72:
      init = 112;
      break;
    case 73:
      init = 199;
      break;
    case 74:
      init = 144;
      break;
    case 75:
      init = 226;
      break;
    case 76:
      init = 227;
      break;
    case 77:
      init = 53;
      break;
    case 78:
      init = 145;
      break;
    case 79:
      init = 102;
      break;
    case 80:
      init = 183;
      break;
    case 81:
      init = 20;
      break;
    case 82:
      init = 151;
      break;
    case 83:
      init = 201;
      break;
    case 84:
      init = 78;
      break;
    case 85:
      init = 29;
      break;
    case 86:
      init = 182;
      break;
    case 87:
      init = 177;
      break;
    case 88:
      init = 231;
      break;
    case 89:
      init = 108;
      break;
    case 90:
      init = 197;
      break;
    case 91:
      init = 103;
      break;
    case 92:
      init = 18;
      break;
    case 93:
      init = 21;
      break;
    case 94:
      init = 164;
      break;
    case 95:
      init = 52;
      break;
    case 96:
      init = 196;
      break;
    case 97:
      init = 73;
      break;
    case 98:
      init = 27;
      break;
    case 99:
      init = 69;
      break;
    case 100:
      init = 17;
      break;
    case 101:
      init = 101;
      break;
    case 102:
      init = 194;
      break;
    case 103:
      init = 152;
      break;
    case 104:
      init = 202;
      break;
    case 105:
      init = 41;
      break;
    case 106:
      init = 192;
      break;
    case 107:
      init = 188;
      break;
    case 108:
      init = 142;
      break;
    case 109:
      init = 168;
      break;
    case 110:
      init = 35;
      break;
    case 111:
      init = 111;
      break;
    case 112:
      init = 250;
      break;
    case 113:
      init = 98;
      break;
    case 114:
      init = 66;
      break;
    case 115:
      init = 60;
      break;
    case 116:
      init = 246;
      break;
    case 117:
      init = 25;
      break;
    case 118:
      init = 208;
      break;
    case 119:
      init = 181;
      break;
    case 120:
      init = 184;
      break;
    case 121:
      init = 134;
      break;
    case 122:
      init = 222;
      break;
    case 123:
      init = 10;
      break;
    case 124:
      init = 239;
      break;
    case 125:
      init = 51;
      break;
    case 126:
      init = 1;
      break;
    case 127:
      init = 139;
      break;
    case 128:
      init = 186;
      break;
    case 129:
      init = 198;
      break;
    case 130:
      init = 64;
      break;
    case 131:
      init = 213;
      break;
    case 132:
      init = 38;
      break;
    case 133:
      init = 153;
      break;
    case 134:
      init = 121;
      break;
    case 135:
      init = 136;
      break;
    case 136:
      init = 76;
      break;
    case 137:
      init = 135;
      break;
    case 138:
      init = 44;
      break;
    case 139:
      init = 95;
      break;
    case 140:
      init = 215;
      break;
    case 141:
      init = 68;
      break;
    case 142:
      init = 113;
      break;
    case 143:
      init = 23;
      break;
    case 144:
      init = 117;
      break;
    case 145:
      init = 46;
      break;
    case 146:
      init = 2;
      break;
    case 147:
      init = 160;
      break;
    case 148:
      init = 82;
      break;
    case 149:
      init = 33;
      break;
    case 150:
      init = 120;
      break;
    case 151:
      init = 166;
      break;
    case 152:
      init = 89;
      break;
    case 153:
      init = 88;
      break;
    case 154:
      init = 206;
      break;
    case 155:
      init = 146;
      break;
    case 156:
      init = 237;
      break;
    case 157:
      init = 93;
      break;
    case 158:
      init = 137;
      break;
    case 159:
      init = 131;
      break;
    case 160:
      init = 190;
      break;
    case 161:
      init = 65;
      break;
    case 162:
      init = 39;
      break;
    case 163:
      init = 162;
      break;
    case 164:
      init = 57;
      break;
    case 165:
      init = 12;
      break;
    case 166:
      init = 7;
      break;
    case 167:
      init = 245;
      break;
    case 168:
      init = 49;
      break;
    case 169:
      init = 187;
      break;
    case 170:
      init = 4;
      break;
    case 171:
      init = 86;
      break;
    case 172:
      init = 106;
      break;
    case 173:
      init = 216;
      break;
    case 174:
      init = 156;
      break;
    case 175:
      init = 115;
      break;
    case 176:
      init = 125;
      break;
    case 177:
      init = 220;
      break;
    case 178:
      init = 110;
      break;
    case 179:
      init = 42;
      break;
    case 180:
      init = 0;
      break;
    case 181:
      init = 155;
      break;
    case 182:
      init = 122;
      break;
    case 183:
      init = 87;
      break;
    case 184:
      init = 80;
      break;
    case 185:
      init = 84;
      break;
    case 186:
      init = 140;
      break;
    case 187:
      init = 236;
      break;
    case 188:
      init = 175;
      break;
    case 189:
      init = 176;
      break;
    case 190:
      init = 195;
      break;
    case 191:
      init = 71;
      break;
    case 192:
      init = 114;
      break;
    case 193:
      init = 127;
      break;
    case 194:
      init = 47;
      break;
    case 195:
      init = 163;
      break;
    case 196:
      init = 207;
      break;
    case 197:
      init = 180;
      break;
    case 198:
      init = 48;
      break;
    case 199:
      init = 228;
      break;
    case 200:
      init = 255;
      break;
    case 201:
      init = 158;
      break;
    case 202:
      init = 45;
      break;
    case 203:
      init = 61;
      break;
    case 204:
      init = 225;
      break;
    case 205:
      init = 50;
      break;
    case 206:
      init = 56;
      break;
    case 207:
      init = 174;
      break;
    case 208:
      init = 92;
      break;
    case 209:
      init = 8;
      break;
    case 210:
      init = 204;
      break;
    case 211:
      init = 116;
      break;
    case 212:
      init = 252;
      break;
    case 213:
      init = 191;
      break;
    case 214:
      init = 90;
      break;
    case 215:
      init = 62;
      break;
    case 216:
      init = 97;
      break;
    case 217:
      init = 14;
      break;
    case 218:
      init = 34;
      break;
    case 219:
      init = 15;
      break;
    case 220:
      init = 75;
      break;
    case 221:
      init = 11;
      break;
    case 222:
      init = 238;
      break;
    case 223:
      init = 217;
      break;
    case 224:
      init = 165;
      break;
    case 225:
      init = 242;
      break;
    case 226:
      init = 58;
      break;
    case 227:
      init = 157;
      break;
    case 228:
      init = 83;
      break;
    case 229:
      init = 203;
      break;
    case 230:
      init = 171;
      break;
    case 231:
      init = 200;
      break;
    case 232:
      init = 28;
      break;
    case 233:
      init = 43;
      break;
    case 234:
      init = 59;
      break;
    case 235:
      init = 229;
      break;
    case 236:
      init = 179;
      break;
    case 237:
      init = 172;
      break;
    case 238:
      init = 247;
      break;
    case 239:
      init = 133;
      break;
    case 240:
      init = 55;
      break;
    case 241:
      init = 36;
      break;
    case 242:
      init = 149;
      break;
    case 243:
      init = 37;
      break;
    case 244:
      init = 40;
      break;
    case 245:
      init = 147;
      break;
    case 246:
      init = 13;
      break;
    case 247:
      init = 143;
      break;
    case 248:
      init = 19;
      break;
    case 249:
      init = 224;
      break;
    case 250:
      init = 9;
      break;
    case 251:
      init = 126;
      break;
    case 252:
      init = 148;
      break;
    case 253:
      init = 214;
      break;
    case 254:
      init = 254;
      break;
    default:
      init = 100;
      break;
  }

  int prev = init;
  int evenKey = (k & 255) - prev;
  if (evenKey < 0) evenKey = 256 + evenKey;
  int oddKey = (k & 65535) >>> 8;
  oddKey = oddKey - prev;
  if (oddKey < 0) oddKey = 256 + oddKey;
  for (int i = 0; i < chars.length; i++) {
    if (i % 2 == 0) {
      chars[i] ^= evenKey;
      prev = chars[i] & 255;
      evenKey = (evenKey >>> 3) | (evenKey << 5);
      evenKey ^= prev;
      evenKey = (evenKey & 255);
    } else {
      chars[i] ^= oddKey;
      prev = chars[i] & 255;
      oddKey = (oddKey >>> 3) | (oddKey << 5);
      oddKey ^= prev;
      oddKey = (oddKey & 255);
    }
  }
  decodedStrings[index] = new String(chars).intern();
}
  return decodedStrings[index];
}

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
