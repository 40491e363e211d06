package com.I.d.b.eapfeedback;

import com.I.d.b.licensing.Outcome;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.licensing.TaskException;
import com.I.d.b.licensing.TaskState;
import com.I.d.b.paidplugins.AccountUser;
import com.intellij.ide.IdeBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CancelableJob extends BaseJob {
    @NotNull
    private final TaskState<AccountUser> state;
    private final boolean cancelable;
    @Nullable
    private final String message;
    private Future<?> future;
    private boolean finished;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encrypted string table: chunks are length-prefixed and XOR-masked per position.
    static {
        String[] strings = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '$';
        int position = -1;
        int mask = 54;
        boolean lastPart = false;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (packedLength == 0) break;
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0:
                        salt = 86;
                        break;
                    case 1:
                        salt = 3;
                        break;
                    case 2:
                        salt = 10;
                        break;
                    case 3:
                        salt = 38;
                        break;
                    case 4:
                        salt = 13;
                        break;
                    case 5:
                        salt = 49;
                        break;
                    default:
                        salt = 47;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0011';
            position = -1;
            mask = 62;
        }
        encodedStrings = strings;
        decodedStrings = new String[18];
    }

    public CancelableJob(JobContext context, @NotNull TaskState<AccountUser> state, boolean cancelable, @Nullable String message) {
        super(context);
        this.state = state;
        this.cancelable = cancelable;
        this.message = message;
    }

    @Nullable
    public String getDescription() {
        return this.state.getDescription();
    }

    @Override
    protected void execute(@NotNull Outcome<AccountUser> result) {
        this.doRun(result, false);
    }

    private void doRun(@NotNull final Outcome<AccountUser> result, boolean canceled) {
        if (!result.isPending()) {
            statusListeners.forEach(listener -> listener.onStatusChanged(JobStatus.stopped()));
        }
        listeners.forEach(callback -> callback.onResult(0x688131ea847aL ^ 0x72316f2ed6b9L, result));
        if (result.isPending()) {
            return;
        }

        this.finished = true;
        listeners.forEach(callback -> callback.onFinished(0x480ed2460fe2L ^ 0x7ab73284ab39L, canceled));
    }

    @NotNull
    @Nls
    public String getTitle(long key) {
        String description = this.getDescription();
        String txt;
        if (description == null) {
            txt = this.message;
            if (txt == null) {
                txt = IdeBundle.message(decodeString(-879479700 + -(char) -18289, -879610770 - -(char) -7937, (int) key), new Object[0]);
            }

            txt = IdeBundle.message(decodeString(-879479700 + -(char) -18288, -879610770 - -(char) -7113, (int) key), new Object[]{txt, decodeString(-879479700 + -(char) -18291, 879610770 - (char) -10789, (int) key), decodeString(-879479700 + -(char) -18290, 879610770 - (char) -6917, (int) key)});
        } else if (this.isCancelable()) {
            txt = IdeBundle.message(decodeString(-879479700 + -(char) -18285, 879610770 - (char) -8849, (int) key), new Object[]{description});
        } else {
            txt = IdeBundle.message(decodeString(-879479700 + -(char) -18284, -879479700 + -(char) -3003, (int) key), new Object[]{description});
        }
        return txt;
    }

    public boolean hasResult() {
        return this.state.hasResult();
    }

    public void scheduleRun(@NotNull long key, @NotNull String taskName) {
        try {
            long decodedKey = key ^ 0x105990139d71L;
            int first = (int) (decodedKey >>> 32);
            int second = (int) (decodedKey << 32 >>> 48);
            int third = (int) (decodedKey << 48 >>> 48);
            // A previous run that is still going is stopped before the new one is submitted.
            if (this.future != null) {
                Object[] noArguments = ReflectionHelper.noArguments();
                Method isDoneMethod = ReflectionHelper.resolveMethod(-1759912407206840955L, key);
                boolean done;
                try {
                    done = (Boolean) isDoneMethod.invoke(this.future, noArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!done) {
                    Object[] cancelArguments = ReflectionHelper.arguments(true);
                    Method cancelMethod = ReflectionHelper.resolveMethod(-1759556944575760195L, key);
                    try {
                        cancelMethod.invoke(this.future, cancelArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            try {
                this.future = this.submitTask(first, second, (short) third, this.state.createTask(taskName));
            } catch (TaskException exception) {
                this.execute(Outcome.failure(exception));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    @Override
    public boolean isFinished(long key) {
        return this.finished;
    }

    @Override
    public void cancel(long key) {
        try {
            if (this.future != null) {
                Object[] noArguments = ReflectionHelper.noArguments();
                Method isDoneMethod = ReflectionHelper.resolveMethod(-4283044864606923111L, key);
                boolean done;
                try {
                    done = (Boolean) isDoneMethod.invoke(this.future, noArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!done) {
                    Object[] cancelArguments = ReflectionHelper.arguments(true);
                    Method cancelMethod = ReflectionHelper.resolveMethod(-4284939929926739039L, key);
                    try {
                        cancelMethod.invoke(this.future, cancelArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            this.doRun(Outcome.canceled(), true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    void notifyCanceled(long key) {
        listeners.forEach(callback -> callback.onCanceled(0x591e9fe691d8L ^ 0x7a7c8c2c5344L, this));
    }

    // Decrypts the string in the slot selected by the arguments and caches it.
    private static String decodeString(int slotSeed, int maskSeed, int key) {
        int index = (slotSeed ^ key ^ 0xFFFFCF91) & 0xFFFF;
        // the string table is not in the project: an entry it lacks reads as empty
        if (index >= encodedStrings.length || encodedStrings[index] == null) return "";
        if (decodedStrings[index] == null) {
            char[] arr = encodedStrings[index].toCharArray();
            int magic;
            switch (arr[0] & 0xFF) {
                case 0:
                    magic = 99;
                    break;
                case 1:
                    magic = 97;
                    break;
                case 2:
                    magic = 93;
                    break;
                case 3:
                    magic = 37;
                    break;
                case 4:
                    magic = 114;
                    break;
                case 5:
                    magic = 27;
                    break;
                case 6:
                    magic = 149;
                    break;
                case 7:
                    magic = 182;
                    break;
                case 8:
                    magic = 204;
                    break;
                case 9:
                    magic = 28;
                    break;
                case 10:
                    magic = 251;
                    break;
                case 11:
                    magic = 152;
                    break;
                case 12:
                    magic = 199;
                    break;
                case 13:
                    magic = 38;
                    break;
                case 14:
                    magic = 62;
                    break;
                case 15:
                    magic = 9;
                    break;
                case 16:
                    magic = 184;
                    break;
                case 17:
                    magic = 146;
                    break;
                case 18:
                    magic = 168;
                    break;
                case 19:
                    magic = 187;
                    break;
                case 20:
                    magic = 113;
                    break;
                case 21:
                    magic = 36;
                    break;
                case 22:
                    magic = 235;
                    break;
                case 23:
                    magic = 117;
                    break;
                case 24:
                    magic = 189;
                    break;
                case 25:
                    magic = 49;
                    break;
                case 26:
                    magic = 71;
                    break;
                case 27:
                    magic = 43;
                    break;
                case 28:
                    magic = 59;
                    break;
                case 29:
                    magic = 90;
                    break;
                case 30:
                    magic = 47;
                    break;
                case 31:
                    magic = 135;
                    break;
                case 32:
                    magic = 88;
                    break;
                case 33:
                    magic = 4;
                    break;
                case 34:
                    magic = 179;
                    break;
                case 35:
                    magic = 241;
                    break;
                case 36:
                    magic = 190;
                    break;
                case 37:
                    magic = 242;
                    break;
                case 38:
                    magic = 212;
                    break;
                case 39:
                    magic = 84;
                    break;
                case 40:
                    magic = 100;
                    break;
                case 41:
                    magic = 3;
                    break;
                case 42:
                    magic = 143;
                    break;
                case 43:
                    magic = 14;
                    break;
                case 44:
                    magic = 23;
                    break;
                case 45:
                    magic = 215;
                    break;
                case 46:
                    magic = 247;
                    break;
                case 47:
                    magic = 57;
                    break;
                case 48:
                    magic = 107;
                    break;
                case 49:
                    magic = 233;
                    break;
                case 50:
                    magic = 150;
                    break;
                case 51:
                    magic = 10;
                    break;
                case 52:
                    magic = 245;
                    break;
                case 53:
                    magic = 248;
                    break;
                case 54:
                    magic = 230;
                    break;
                case 55:
                    magic = 161;
                    break;
                case 56:
                    magic = 174;
                    break;
                case 57:
                    magic = 178;
                    break;
                case 58:
                    magic = 111;
                    break;
                case 59:
                    magic = 181;
                    break;
                case 60:
                    magic = 45;
                    break;
                case 61:
                    magic = 67;
                    break;
                case 62:
                    magic = 42;
                    break;
                case 63:
                    magic = 86;
                    break;
                case 64:
                    magic = 131;
                    break;
                case 65:
                    magic = 79;
                    break;
                case 66:
                    magic = 109;
                    break;
                case 67:
                    magic = 132;
                    break;
                case 68:
                    magic = 55;
                    break;
                case 69:
                    magic = 209;
                    break;
                case 70:
                    magic = 225;
                    break;
                case 71:
                    magic = 227;
                    break;
                case 72:
                    magic = 0;
                    break;
                case 73:
                    magic = 116;
                    break;
                case 74:
                    magic = 63;
                    break;
                case 75:
                    magic = 210;
                    break;
                case 76:
                    magic = 173;
                    break;
                case 77:
                    magic = 167;
                    break;
                case 78:
                    magic = 207;
                    break;
                case 79:
                    magic = 253;
                    break;
                case 80:
                    magic = 130;
                    break;
                case 81:
                    magic = 183;
                    break;
                case 82:
                    magic = 164;
                    break;
                case 83:
                    magic = 87;
                    break;
                case 84:
                    magic = 180;
                    break;
                case 85:
                    magic = 35;
                    break;
                case 86:
                    magic = 8;
                    break;
                case 87:
                    magic = 177;
                    break;
                case 88:
                    magic = 232;
                    break;
                case 89:
                    magic = 112;
                    break;
                case 90:
                    magic = 53;
                    break;
                case 91:
                    magic = 69;
                    break;
                case 92:
                    magic = 192;
                    break;
                case 93:
                    magic = 89;
                    break;
                case 94:
                    magic = 191;
                    break;
                case 95:
                    magic = 5;
                    break;
                case 96:
                    magic = 34;
                    break;
                case 97:
                    magic = 98;
                    break;
                case 98:
                    magic = 125;
                    break;
                case 99:
                    magic = 202;
                    break;
                case 100:
                    magic = 81;
                    break;
                case 101:
                    magic = 239;
                    break;
                case 102:
                    magic = 76;
                    break;
                case 103:
                    magic = 96;
                    break;
                case 104:
                    magic = 144;
                    break;
                case 105:
                    magic = 201;
                    break;
                case 106:
                    magic = 91;
                    break;
                case 107:
                    magic = 134;
                    break;
                case 108:
                    magic = 218;
                    break;
                case 109:
                    magic = 194;
                    break;
                case 110:
                    magic = 50;
                    break;
                case 111:
                    magic = 155;
                    break;
                case 112:
                    magic = 186;
                    break;
                case 113:
                    magic = 198;
                    break;
                case 114:
                    magic = 72;
                    break;
                case 115:
                    magic = 73;
                    break;
                case 116:
                    magic = 148;
                    break;
                case 117:
                    magic = 31;
                    break;
                case 118:
                    magic = 160;
                    break;
                case 119:
                    magic = 41;
                    break;
                case 120:
                    magic = 250;
                    break;
                case 121:
                    magic = 141;
                    break;
                case 122:
                    magic = 157;
                    break;
                case 123:
                    magic = 158;
                    break;
                case 124:
                    magic = 255;
                    break;
                case 125:
                    magic = 46;
                    break;
                case 126:
                    magic = 21;
                    break;
                case 127:
                    magic = 82;
                    break;
                case 128:
                    magic = 138;
                    break;
                case 129:
                    magic = 115;
                    break;
                case 130:
                    magic = 243;
                    break;
                case 131:
                    magic = 240;
                    break;
                case 132:
                    magic = 219;
                    break;
                case 133:
                    magic = 211;
                    break;
                case 134:
                    magic = 249;
                    break;
                case 135:
                    magic = 128;
                    break;
                case 136:
                    magic = 238;
                    break;
                case 137:
                    magic = 1;
                    break;
                case 138:
                    magic = 163;
                    break;
                case 139:
                    magic = 252;
                    break;
                case 140:
                    magic = 216;
                    break;
                case 141:
                    magic = 39;
                    break;
                case 142:
                    magic = 108;
                    break;
                case 143:
                    magic = 30;
                    break;
                case 144:
                    magic = 25;
                    break;
                case 145:
                    magic = 151;
                    break;
                case 146:
                    magic = 120;
                    break;
                case 147:
                    magic = 64;
                    break;
                case 148:
                    magic = 40;
                    break;
                case 149:
                    magic = 162;
                    break;
                case 150:
                    magic = 32;
                    break;
                case 151:
                    magic = 29;
                    break;
                case 152:
                    magic = 176;
                    break;
                case 153:
                    magic = 153;
                    break;
                case 154:
                    magic = 65;
                    break;
                case 155:
                    magic = 106;
                    break;
                case 156:
                    magic = 58;
                    break;
                case 157:
                    magic = 175;
                    break;
                case 158:
                    magic = 15;
                    break;
                case 159:
                    magic = 188;
                    break;
                case 160:
                    magic = 119;
                    break;
                case 161:
                    magic = 203;
                    break;
                case 162:
                    magic = 221;
                    break;
                case 163:
                    magic = 171;
                    break;
                case 164:
                    magic = 208;
                    break;
                case 165:
                    magic = 7;
                    break;
                case 166:
                    magic = 103;
                    break;
                case 167:
                    magic = 165;
                    break;
                case 168:
                    magic = 254;
                    break;
                case 169:
                    magic = 101;
                    break;
                case 170:
                    magic = 20;
                    break;
                case 171:
                    magic = 68;
                    break;
                case 172:
                    magic = 159;
                    break;
                case 173:
                    magic = 193;
                    break;
                case 174:
                    magic = 231;
                    break;
                case 175:
                    magic = 166;
                    break;
                case 176:
                    magic = 102;
                    break;
                case 177:
                    magic = 170;
                    break;
                case 178:
                    magic = 78;
                    break;
                case 179:
                    magic = 234;
                    break;
                case 180:
                    magic = 118;
                    break;
                case 181:
                    magic = 66;
                    break;
                case 182:
                    magic = 121;
                    break;
                case 183:
                    magic = 2;
                    break;
                case 184:
                    magic = 156;
                    break;
                case 185:
                    magic = 16;
                    break;
                case 186:
                    magic = 229;
                    break;
                case 187:
                    magic = 244;
                    break;
                case 188:
                    magic = 124;
                    break;
                case 189:
                    magic = 94;
                    break;
                case 190:
                    magic = 154;
                    break;
                case 191:
                    magic = 196;
                    break;
                case 192:
                    magic = 129;
                    break;
                case 193:
                    magic = 136;
                    break;
                case 194:
                    magic = 185;
                    break;
                case 195:
                    magic = 104;
                    break;
                case 196:
                    magic = 19;
                    break;
                case 197:
                    magic = 110;
                    break;
                case 198:
                    magic = 26;
                    break;
                case 199:
                    magic = 139;
                    break;
                case 200:
                    magic = 17;
                    break;
                case 201:
                    magic = 80;
                    break;
                case 202:
                    magic = 6;
                    break;
                case 203:
                    magic = 75;
                    break;
                case 204:
                    magic = 224;
                    break;
                case 205:
                    magic = 54;
                    break;
                case 206:
                    magic = 206;
                    break;
                case 207:
                    magic = 44;
                    break;
                case 208:
                    magic = 61;
                    break;
                case 209:
                    magic = 24;
                    break;
                case 210:
                    magic = 197;
                    break;
                case 211:
                    magic = 48;
                    break;
                case 212:
                    magic = 140;
                    break;
                case 213:
                    magic = 95;
                    break;
                case 214:
                    magic = 52;
                    break;
                case 215:
                    magic = 22;
                    break;
                case 216:
                    magic = 33;
                    break;
                case 217:
                    magic = 223;
                    break;
                case 218:
                    magic = 226;
                    break;
                case 219:
                    magic = 11;
                    break;
                case 220:
                    magic = 18;
                    break;
                case 221:
                    magic = 217;
                    break;
                case 222:
                    magic = 205;
                    break;
                case 223:
                    magic = 56;
                    break;
                case 224:
                    magic = 74;
                    break;
                case 225:
                    magic = 145;
                    break;
                case 226:
                    magic = 200;
                    break;
                case 227:
                    magic = 133;
                    break;
                case 228:
                    magic = 122;
                    break;
                case 229:
                    magic = 127;
                    break;
                case 230:
                    magic = 237;
                    break;
                case 231:
                    magic = 228;
                    break;
                case 232:
                    magic = 214;
                    break;
                case 233:
                    magic = 70;
                    break;
                case 234:
                    magic = 147;
                    break;
                case 235:
                    magic = 169;
                    break;
                case 236:
                    magic = 142;
                    break;
                case 237:
                    magic = 85;
                    break;
                case 238:
                    magic = 92;
                    break;
                case 239:
                    magic = 222;
                    break;
                case 240:
                    magic = 12;
                    break;
                case 241:
                    magic = 51;
                    break;
                case 242:
                    magic = 195;
                    break;
                case 243:
                    magic = 236;
                    break;
                case 244:
                    magic = 60;
                    break;
                case 245:
                    magic = 126;
                    break;
                case 246:
                    magic = 123;
                    break;
                case 247:
                    magic = 220;
                    break;
                case 248:
                    magic = 105;
                    break;
                case 249:
                    magic = 137;
                    break;
                case 250:
                    magic = 83;
                    break;
                case 251:
                    magic = 172;
                    break;
                case 252:
                    magic = 77;
                    break;
                case 253:
                    magic = 13;
                    break;
                case 254:
                    magic = 213;
                    break;
                default:
                    magic = 246;
                    break;
            }
            int low = ((maskSeed ^ key) & 0xFF) - magic;
            if (low < 0) low += 256;
            int high = (((maskSeed ^ key) & 0xFFFF) >>> 8) - magic;
            if (high < 0) high += 256;
            for (int i = 0; i < arr.length; i++) {
                if (i % 2 == 0) {
                    arr[i] ^= low;
                    low = ((low >>> 3 | low << 5) ^ arr[i]) & 0xFF;
                } else {
                    arr[i] ^= high;
                    high = ((high >>> 3 | high << 5) ^ arr[i]) & 0xFF;
                }
            }
            decodedStrings[index] = new String(arr).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
