package com.intellij.ide.remote;

import com.intellij.ide.licensing.TicketSource;
import com.intellij.ide.dialogs.ProjectCallback;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.MethodBridge;
import com.jetbrains.licensing.util.LicenseData;

import java.lang.reflect.InvocationTargetException;
import java.util.function.Predicate;

/**
 * Requests a license ticket from the server and reports the outcome.
 */
class LicenseTicketAction implements ProjectCallback {
    final BaseRemoteClient client;
    final boolean allowOldTicketReuse;
    final String serverUrl;
    final Ref errorRef;
    final Ref newLicenseRef;
    // Encoded string table and the lazily decoded strings
    private static final String[] strings;
    private static final String[] stringCache;

    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 'P';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mix;
                switch (position % 7) {
                    case 0:
                        mix = 29;
                        break;
                    case 1:
                        mix = 107;
                        break;
                    case 2:
                        mix = 10;
                        break;
                    case 3:
                        mix = 106;
                        break;
                    case 4:
                        mix = 59;
                        break;
                    case 5:
                        mix = 86;
                        break;
                    default:
                        mix = 49;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (105 ^ mix));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
            } else {
                strings = decoded;
                stringCache = new String[3];
                break;
            }
        }
    }

    LicenseTicketAction(BaseRemoteClient client, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
        this.client = client;
        this.errorRef = errorRef;
        this.allowOldTicketReuse = allowOldTicketReuse;
        this.serverUrl = serverUrl;
        this.newLicenseRef = newLicenseRef;
    }

    @Override
    public void requestTicket(Application application) {
        try {
            // Reflective lookups and the extra key arguments are all derived from this seed
            long key = 131599346976184L;
            long requestKey = key ^ 0x1b000dc4f8f4L;
            long formatKey = key ^ 0x7697b76bb9b4L;
            long bundleKey = key ^ 0x26073c240140L;
            int bundleKeyHigh = (int) (bundleKey >>> 32);
            int bundleKeyMid = (int) (bundleKey << 32 >>> 48);
            int bundleKeyLow = (int) (bundleKey << 48 >>> 48);
            long detailsKey = key ^ 0x54f196161380L;
            long deniedFormatKey = key ^ 0x2617da644a5L;
            int deniedFormatKeyHigh = (int) (deniedFormatKey >>> 32);
            int deniedFormatKeyMid = (int) (deniedFormatKey << 32 >>> 48);
            int deniedFormatKeyLow = (int) (deniedFormatKey << 48 >>> 48);
            long checkKey = key ^ 0x60753feafe30L;
            long updateKey = key ^ 0x2cd7bf5225dL;
            int updateKeyHigh = (int) (updateKey >>> 32);
            int updateKeyMid = (int) (updateKey << 32 >>> 48);
            int updateKeyLow = (int) (updateKey << 48 >>> 48);
            long resetKey = key ^ 0x3dd03d47caa9L;
            long installKey = key ^ 0x5fe7c07fb427L;
            int installKeyHigh = (int) (installKey >>> 32);
            int installKeyMid = (int) (installKey << 32 >>> 48);
            int installKeyLow = (int) (installKey << 48 >>> 48);
            long notifyKey = key ^ 0x48a991434885L;
            long expireKey = key ^ 0x2c69a5c56316L;
            int expireKeyHigh = (int) (expireKey >>> 32);
            int expireKeyMid = (int) (expireKey << 32 >>> 48);
            int expireKeyLow = (int) (expireKey << 48 >>> 48);
            long sourceCheckKey = key ^ 0x2d16ef3b8e91L;
            long handleKey = key ^ 0x4df6d0010f9eL;
            long showKey = key ^ 0x77a504006978L;
            long firstValueKey = key ^ 0x32325bb45a40L;
            int firstValueKeyHigh = (int) (firstValueKey >>> 32);
            int firstValueKeyMid = (int) (firstValueKey << 32 >>> 48);
            int firstValueKeyLow = (int) (firstValueKey << 48 >>> 48);
            long secondValueKey = key ^ 0x2ab83482a3f1L;
            int secondValueKeyHigh = (int) (secondValueKey >>> 32);
            int secondValueKeyMid = (int) (secondValueKey << 32 >>> 48);
            int secondValueKeyLow = (int) (secondValueKey << 48 >>> 48);
            long finishKey = key ^ 0x18598b1897b6L;
            Object state = MethodBridge.field(4933522387292613490L, key).get(this.client);
            try {
                MethodBridge.method(4954282854303261682L, key).invoke(state, MethodBridge.args(false));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String folder = AssetUtil.getMarker();
            TicketFailure ticket = (TicketFailure) this.errorRef.get();
            String message = null;
            boolean retry = this.allowOldTicketReuse;
            if (folder != null && retry) {
                retry = ticket instanceof OldTicketFailure || ticket instanceof TicketDeniedException;
            }
            if (retry) {
                Snapshot requested = null;
                String tx = null;
                try {
                    try {
                        requested = (Snapshot) MethodBridge.method(4929433195352677222L, key)
                                .invoke(this.client, MethodBridge.args(requestKey, this.serverUrl));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (TicketException failure) {
                    try {
                        tx = (String) MethodBridge.method(5098702671997556724L, key).invoke(failure, MethodBridge.noArgs());
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (TicketServerException failure) {
                    tx = failure.getMessage();
                }
                this.newLicenseRef.set(requested);
                if (requested == null && (folder == null || ticket instanceof OldTicketFailure)) {
                    try {
                        message = (String) MethodBridge.method(4929382254171380640L, key)
                                .invoke(null, MethodBridge.args(ticket, tx, formatKey));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            Object current = message;
            if (folder != null) {
                if (message == null) {
                    if (ticket instanceof OldTicketFailure) {
                        try {
                            message = (String) MethodBridge.method(4929382254171380640L, key)
                                    .invoke(null, MethodBridge.args(ticket, null, formatKey));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else if (ticket instanceof SimpleTicketFailure) {
                        Object reason;
                        try {
                            reason = MethodBridge.method(4965402087516529009L, key).invoke(null, MethodBridge.args(
                                    decodeString(1548985260 + (char) -23182, -1548985260 - 27101, (int) key),
                                    bundleKeyHigh, bundleKeyMid, (short) bundleKeyLow, new Object[0]));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        try {
                            message = (String) MethodBridge.method(4929382254171380640L, key)
                                    .invoke(null, MethodBridge.args(ticket, reason, formatKey));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else if (ticket instanceof GenericTicketFailure) {
                        Object reason;
                        try {
                            reason = MethodBridge.method(4965402087516529009L, key).invoke(null, MethodBridge.args(
                                    decodeString(1548985260 + (char) -23181, -1548985260 - 30689, (int) key),
                                    bundleKeyHigh, bundleKeyMid, (short) bundleKeyLow, new Object[0]));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        try {
                            message = (String) MethodBridge.method(4929382254171380640L, key)
                                    .invoke(null, MethodBridge.args(ticket, reason, formatKey));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else if (ticket instanceof TicketDeniedException) {
                        TicketDeniedException denied = (TicketDeniedException) ticket;
                        String deniedMessage = denied.getMessage();
                        Object details;
                        try {
                            details = MethodBridge.method(4933668972021146298L, key)
                                    .invoke(denied, MethodBridge.args(detailsKey));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        try {
                            message = (String) MethodBridge.method(5098815312038619176L, key).invoke(null,
                                    MethodBridge.args(deniedMessage, deniedFormatKeyHigh, details, deniedFormatKeyMid,
                                            (short) deniedFormatKeyLow));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                current = this.newLicenseRef.get();
            }
            Snapshot snapshot = (Snapshot) current;
            boolean proceed = true;
            if (folder != null) {
                try {
                    proceed = (Boolean) MethodBridge.method(5099008920684481358L, key)
                            .invoke(this.client, MethodBridge.args(checkKey));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (proceed) {
                    try {
                        MethodBridge.method(4911390605738655671L, key).invoke(this.client,
                                MethodBridge.args(updateKeyHigh, snapshot, updateKeyMid, (short) updateKeyLow));
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            if (proceed) {
                Object notifier = MethodBridge.field(4931957744203577740L, key).get(this.client);
                try {
                    MethodBridge.method(4912969412980463703L, key).invoke(notifier, MethodBridge.args(resetKey));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String title;
                try {
                    title = (String) MethodBridge.method(4965402087516529009L, key).invoke(null, MethodBridge.args(
                            decodeString(1548985260 + (char) -23184, 1548985260 + (char) -13282, (int) key),
                            bundleKeyHigh, bundleKeyMid, (short) bundleKeyLow, new Object[0]));
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (folder == null || snapshot != null) {
                    if (folder != null) {
                        try {
                            MethodBridge.method(4930563867866873873L, key).invoke(this.client,
                                    MethodBridge.args(snapshot, installKeyHigh, installKeyMid, (short) installKeyLow));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    NotificationType type = NotificationType.ERROR;
                    if (folder != null && message != null && !(ticket instanceof TicketDeniedException)) {
                        try {
                            MethodBridge.method(5118005104921505424L, key)
                                    .invoke(null, MethodBridge.args(title, message, notifyKey, type));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else if (ticket == null) {
                        // Expire earlier error notifications carrying the same title
                        try {
                            MethodBridge.method(4924671699255228748L, key).invoke(null, MethodBridge.args(
                                    (Predicate<Notification>) notification -> matchesNotification(type, title, notification),
                                    expireKeyHigh, expireKeyMid, (short) expireKeyLow));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                if (folder == null || snapshot == null) {
                    boolean handled = false;
                    if (folder != null && MethodBridge.field(4931762879266587068L, key).get(this.client) instanceof TicketSource) {
                        TicketSource ticketSource = (TicketSource) MethodBridge.field(4931762879266587068L, key).get(this.client);
                        try {
                            handled = (Boolean) MethodBridge.method(5098938753358507847L, key)
                                    .invoke(ticketSource, MethodBridge.args(sourceCheckKey));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    if (!handled) {
                        AssetUtil ware = (AssetUtil) MethodBridge.field(4931957744203577740L, key).get(this.client);
                        Object source = MethodBridge.field(4931762879266587068L, key).get(this.client);
                        ProjectHandle handle;
                        try {
                            handle = (ProjectHandle) MethodBridge.method(4960883492855829957L, key)
                                    .invoke(source, MethodBridge.args(handleKey));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        LicenseData licenseData = message != null ? new LicenseData<>(title, message) : null;
                        try {
                            MethodBridge.method(4960433113267228429L, key)
                                    .invoke(ware, MethodBridge.args(application, showKey, handle, licenseData));
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                if (folder != null) {
                    return;
                }
            }
            if (snapshot == null) {
                return;
            }
            Object first;
            try {
                first = MethodBridge.method(4929689751844529491L, key).invoke(snapshot,
                        MethodBridge.args(firstValueKeyHigh, firstValueKeyMid, (short) firstValueKeyLow));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object second;
            try {
                second = MethodBridge.method(4929659653246273614L, key).invoke(snapshot,
                        MethodBridge.args(secondValueKeyHigh, secondValueKeyMid, (short) secondValueKeyLow));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                MethodBridge.method(4930936595003048882L, key).invoke(this.client, MethodBridge.args(finishKey, first, second));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onTicketResult(int processId, int connectId, short webFeatureLevel) {
        try {
            long key = (long) processId << 32 | (long) connectId << 48 >>> 32 | (long) webFeatureLevel << 48 >>> 48;
            long firstValueKey = key ^ 0x3db2c2a230adL;
            int firstValueKeyHigh = (int) (firstValueKey >>> 32);
            int firstValueKeyMid = (int) (firstValueKey << 32 >>> 48);
            int firstValueKeyLow = (int) (firstValueKey << 48 >>> 48);
            long secondValueKey = key ^ 0x2538ad94c91cL;
            int secondValueKeyHigh = (int) (secondValueKey >>> 32);
            int secondValueKeyMid = (int) (secondValueKey << 32 >>> 48);
            int secondValueKeyLow = (int) (secondValueKey << 48 >>> 48);
            long finishKey = key ^ 0x17d9120efd5bL;
            Object state = MethodBridge.field(3358115186984944031L, key).get(this.client);
            try {
                MethodBridge.method(3327079860200507679L, key).invoke(state, MethodBridge.args(false));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Snapshot snapshot = (Snapshot) this.newLicenseRef.get();
            // Without a positive key part the result is handed to the snapshot itself
            Object target = snapshot;
            if (processId > 0) {
                if (target == null) {
                    return;
                }
                target = this.client;
            }
            Object first;
            try {
                first = MethodBridge.method(3352025254129422270L, key).invoke(snapshot,
                        MethodBridge.args(firstValueKeyHigh, firstValueKeyMid, (short) firstValueKeyLow));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object second;
            try {
                second = MethodBridge.method(3351985264221725347L, key).invoke(snapshot,
                        MethodBridge.args(secondValueKeyHigh, secondValueKeyMid, (short) secondValueKeyLow));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                MethodBridge.method(3351587649234659679L, key).invoke(target, MethodBridge.args(finishKey, first, second));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean matchesNotification(NotificationType type, String title, Notification notification) {
        try {
            long key = 106143320449395L;
            if (type != notification.getType()) {
                return false;
            }
            try {
                return (Boolean) MethodBridge.method(2372636496560776689L, key)
                        .invoke(null, MethodBridge.args(title, notification.getTitle()));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String decodeString(int index, int mask, int key) {
        int slot = (index ^ key ^ 0xca6) & 0xffff;
        if (stringCache[slot] == null) {
            char[] charArr = strings[slot].toCharArray();
            int cloud;
            switch (charArr[0] & 0xff) {
                case 0:
                    cloud = 214;
                    break;
                case 1:
                    cloud = 173;
                    break;
                case 2:
                    cloud = 187;
                    break;
                case 3:
                    cloud = 85;
                    break;
                case 4:
                    cloud = 202;
                    break;
                case 5:
                    cloud = 184;
                    break;
                case 6:
                    cloud = 211;
                    break;
                case 7:
                    cloud = 9;
                    break;
                case 8:
                    cloud = 194;
                    break;
                case 9:
                    cloud = 30;
                    break;
                case 10:
                    cloud = 149;
                    break;
                case 11:
                    cloud = 167;
                    break;
                case 12:
                    cloud = 186;
                    break;
                case 13:
                    cloud = 109;
                    break;
                case 14:
                    cloud = 166;
                    break;
                case 15:
                    cloud = 27;
                    break;
                case 16:
                    cloud = 138;
                    break;
                case 17:
                    cloud = 185;
                    break;
                case 18:
                    cloud = 134;
                    break;
                case 19:
                    cloud = 232;
                    break;
                case 20:
                    cloud = 164;
                    break;
                case 21:
                    cloud = 65;
                    break;
                case 22:
                    cloud = 203;
                    break;
                case 23:
                    cloud = 54;
                    break;
                case 24:
                    cloud = 216;
                    break;
                case 25:
                    cloud = 80;
                    break;
                case 26:
                    cloud = 234;
                    break;
                case 27:
                    cloud = 142;
                    break;
                case 28:
                    cloud = 159;
                    break;
                case 29:
                    cloud = 78;
                    break;
                case 30:
                    cloud = 246;
                    break;
                case 31:
                    cloud = 183;
                    break;
                case 32:
                    cloud = 39;
                    break;
                case 33:
                    cloud = 136;
                    break;
                case 34:
                    cloud = 52;
                    break;
                case 35:
                    cloud = 119;
                    break;
                case 36:
                    cloud = 8;
                    break;
                case 37:
                    cloud = 128;
                    break;
                case 38:
                    cloud = 201;
                    break;
                case 39:
                    cloud = 108;
                    break;
                case 40:
                    cloud = 153;
                    break;
                case 41:
                    cloud = 229;
                    break;
                case 42:
                    cloud = 143;
                    break;
                case 43:
                    cloud = 70;
                    break;
                case 44:
                    cloud = 4;
                    break;
                case 45:
                    cloud = 244;
                    break;
                case 46:
                    cloud = 196;
                    break;
                case 47:
                    cloud = 47;
                    break;
                case 48:
                    cloud = 156;
                    break;
                case 49:
                    cloud = 200;
                    break;
                case 50:
                    cloud = 208;
                    break;
                case 51:
                    cloud = 13;
                    break;
                case 52:
                    cloud = 191;
                    break;
                case 53:
                    cloud = 17;
                    break;
                case 54:
                    cloud = 12;
                    break;
                case 55:
                    cloud = 14;
                    break;
                case 56:
                    cloud = 160;
                    break;
                case 57:
                    cloud = 40;
                    break;
                case 58:
                    cloud = 152;
                    break;
                case 59:
                    cloud = 117;
                    break;
                case 60:
                    cloud = 135;
                    break;
                case 61:
                    cloud = 204;
                    break;
                case 62:
                    cloud = 90;
                    break;
                case 63:
                    cloud = 68;
                    break;
                case 64:
                    cloud = 238;
                    break;
                case 65:
                    cloud = 240;
                    break;
                case 66:
                    cloud = 45;
                    break;
                case 67:
                    cloud = 110;
                    break;
                case 68:
                    cloud = 91;
                    break;
                case 69:
                    cloud = 253;
                    break;
                case 70:
                    cloud = 15;
                    break;
                case 71:
                    cloud = 188;
                    break;
                case 72:
                    cloud = 71;
                    break;
                case 73:
                    cloud = 41;
                    break;
                case 74:
                    cloud = 151;
                    break;
                case 75:
                    cloud = 66;
                    break;
                case 76:
                    cloud = 88;
                    break;
                case 77:
                    cloud = 116;
                    break;
                case 78:
                    cloud = 181;
                    break;
                case 79:
                    cloud = 206;
                    break;
                case 80:
                    cloud = 237;
                    break;
                case 81:
                    cloud = 162;
                    break;
                case 82:
                    cloud = 133;
                    break;
                case 83:
                    cloud = 60;
                    break;
                case 84:
                    cloud = 230;
                    break;
                case 85:
                    cloud = 210;
                    break;
                case 86:
                    cloud = 102;
                    break;
                case 87:
                    cloud = 73;
                    break;
                case 88:
                    cloud = 74;
                    break;
                case 89:
                    cloud = 111;
                    break;
                case 90:
                    cloud = 157;
                    break;
                case 91:
                    cloud = 24;
                    break;
                case 92:
                    cloud = 145;
                    break;
                case 93:
                    cloud = 123;
                    break;
                case 94:
                    cloud = 97;
                    break;
                case 95:
                    cloud = 49;
                    break;
                case 96:
                    cloud = 205;
                    break;
                case 97:
                    cloud = 82;
                    break;
                case 98:
                    cloud = 10;
                    break;
                case 99:
                    cloud = 118;
                    break;
                case 100:
                    cloud = 22;
                    break;
                case 101:
                    cloud = 67;
                    break;
                case 102:
                    cloud = 121;
                    break;
                case 103:
                    cloud = 6;
                    break;
                case 104:
                    cloud = 44;
                    break;
                case 105:
                    cloud = 163;
                    break;
                case 106:
                    cloud = 154;
                    break;
                case 107:
                    cloud = 212;
                    break;
                case 108:
                    cloud = 125;
                    break;
                case 109:
                    cloud = 5;
                    break;
                case 110:
                    cloud = 87;
                    break;
                case 111:
                    cloud = 29;
                    break;
                case 112:
                    cloud = 228;
                    break;
                case 113:
                    cloud = 171;
                    break;
                case 114:
                    cloud = 58;
                    break;
                case 115:
                    cloud = 11;
                    break;
                case 116:
                    cloud = 32;
                    break;
                case 117:
                    cloud = 25;
                    break;
                case 118:
                    cloud = 243;
                    break;
                case 119:
                    cloud = 242;
                    break;
                case 120:
                    cloud = 93;
                    break;
                case 121:
                    cloud = 112;
                    break;
                case 122:
                    cloud = 170;
                    break;
                case 123:
                    cloud = 161;
                    break;
                case 124:
                    cloud = 218;
                    break;
                case 125:
                    cloud = 217;
                    break;
                case 126:
                    cloud = 64;
                    break;
                case 127:
                    cloud = 155;
                    break;
                case 128:
                    cloud = 178;
                    break;
                case 129:
                    cloud = 249;
                    break;
                case 130:
                    cloud = 132;
                    break;
                case 131:
                    cloud = 168;
                    break;
                case 132:
                    cloud = 79;
                    break;
                case 133:
                    cloud = 247;
                    break;
                case 134:
                    cloud = 103;
                    break;
                case 135:
                    cloud = 115;
                    break;
                case 136:
                    cloud = 0;
                    break;
                case 137:
                    cloud = 250;
                    break;
                case 138:
                    cloud = 223;
                    break;
                case 139:
                    cloud = 48;
                    break;
                case 140:
                    cloud = 69;
                    break;
                case 141:
                    cloud = 190;
                    break;
                case 142:
                    cloud = 235;
                    break;
                case 143:
                    cloud = 222;
                    break;
                case 144:
                    cloud = 101;
                    break;
                case 145:
                    cloud = 177;
                    break;
                case 146:
                    cloud = 241;
                    break;
                case 147:
                    cloud = 105;
                    break;
                case 148:
                    cloud = 215;
                    break;
                case 149:
                    cloud = 42;
                    break;
                case 150:
                    cloud = 50;
                    break;
                case 151:
                    cloud = 252;
                    break;
                case 152:
                    cloud = 225;
                    break;
                case 153:
                    cloud = 122;
                    break;
                case 154:
                    cloud = 124;
                    break;
                case 155:
                    cloud = 180;
                    break;
                case 156:
                    cloud = 174;
                    break;
                case 157:
                    cloud = 94;
                    break;
                case 158:
                    cloud = 107;
                    break;
                case 159:
                    cloud = 56;
                    break;
                case 160:
                    cloud = 72;
                    break;
                case 161:
                    cloud = 127;
                    break;
                case 162:
                    cloud = 98;
                    break;
                case 163:
                    cloud = 20;
                    break;
                case 164:
                    cloud = 129;
                    break;
                case 165:
                    cloud = 150;
                    break;
                case 166:
                    cloud = 169;
                    break;
                case 167:
                    cloud = 55;
                    break;
                case 168:
                    cloud = 63;
                    break;
                case 169:
                    cloud = 233;
                    break;
                case 170:
                    cloud = 62;
                    break;
                case 171:
                    cloud = 34;
                    break;
                case 172:
                    cloud = 236;
                    break;
                case 173:
                    cloud = 176;
                    break;
                case 174:
                    cloud = 148;
                    break;
                case 175:
                    cloud = 19;
                    break;
                case 176:
                    cloud = 18;
                    break;
                case 177:
                    cloud = 99;
                    break;
                case 178:
                    cloud = 209;
                    break;
                case 179:
                    cloud = 248;
                    break;
                case 180:
                    cloud = 76;
                    break;
                case 181:
                    cloud = 199;
                    break;
                case 182:
                    cloud = 189;
                    break;
                case 183:
                    cloud = 195;
                    break;
                case 184:
                    cloud = 239;
                    break;
                case 185:
                    cloud = 198;
                    break;
                case 186:
                    cloud = 33;
                    break;
                case 187:
                    cloud = 84;
                    break;
                case 188:
                    cloud = 86;
                    break;
                case 189:
                    cloud = 21;
                    break;
                case 190:
                    cloud = 16;
                    break;
                case 191:
                    cloud = 83;
                    break;
                case 192:
                    cloud = 77;
                    break;
                case 193:
                    cloud = 46;
                    break;
                case 194:
                    cloud = 23;
                    break;
                case 195:
                    cloud = 104;
                    break;
                case 196:
                    cloud = 81;
                    break;
                case 197:
                    cloud = 179;
                    break;
                case 198:
                    cloud = 192;
                    break;
                case 199:
                    cloud = 38;
                    break;
                case 200:
                    cloud = 158;
                    break;
                case 201:
                    cloud = 37;
                    break;
                case 202:
                    cloud = 113;
                    break;
                case 203:
                    cloud = 92;
                    break;
                case 204:
                    cloud = 28;
                    break;
                case 205:
                    cloud = 255;
                    break;
                case 206:
                    cloud = 31;
                    break;
                case 207:
                    cloud = 51;
                    break;
                case 208:
                    cloud = 114;
                    break;
                case 209:
                    cloud = 26;
                    break;
                case 210:
                    cloud = 120;
                    break;
                case 211:
                    cloud = 96;
                    break;
                case 212:
                    cloud = 254;
                    break;
                case 213:
                    cloud = 144;
                    break;
                case 214:
                    cloud = 172;
                    break;
                case 215:
                    cloud = 95;
                    break;
                case 216:
                    cloud = 251;
                    break;
                case 217:
                    cloud = 193;
                    break;
                case 218:
                    cloud = 245;
                    break;
                case 219:
                    cloud = 197;
                    break;
                case 220:
                    cloud = 7;
                    break;
                case 221:
                    cloud = 141;
                    break;
                case 222:
                    cloud = 182;
                    break;
                case 223:
                    cloud = 227;
                    break;
                case 224:
                    cloud = 35;
                    break;
                case 225:
                    cloud = 131;
                    break;
                case 226:
                    cloud = 3;
                    break;
                case 227:
                    cloud = 175;
                    break;
                case 228:
                    cloud = 140;
                    break;
                case 229:
                    cloud = 89;
                    break;
                case 230:
                    cloud = 126;
                    break;
                case 231:
                    cloud = 36;
                    break;
                case 232:
                    cloud = 75;
                    break;
                case 233:
                    cloud = 100;
                    break;
                case 234:
                    cloud = 231;
                    break;
                case 235:
                    cloud = 224;
                    break;
                case 236:
                    cloud = 213;
                    break;
                case 237:
                    cloud = 59;
                    break;
                case 238:
                    cloud = 221;
                    break;
                case 239:
                    cloud = 1;
                    break;
                case 240:
                    cloud = 106;
                    break;
                case 241:
                    cloud = 207;
                    break;
                case 242:
                    cloud = 57;
                    break;
                case 243:
                    cloud = 2;
                    break;
                case 244:
                    cloud = 61;
                    break;
                case 245:
                    cloud = 220;
                    break;
                case 246:
                    cloud = 137;
                    break;
                case 247:
                    cloud = 139;
                    break;
                case 248:
                    cloud = 226;
                    break;
                case 249:
                    cloud = 147;
                    break;
                case 250:
                    cloud = 146;
                    break;
                case 251:
                    cloud = 219;
                    break;
                case 252:
                    cloud = 130;
                    break;
                case 253:
                    cloud = 53;
                    break;
                case 254:
                    cloud = 43;
                    break;
                default:
                    cloud = 165;
                    break;
            }
            int mixed = mask ^ key;
            int evenKey = (mixed & 0xff) - cloud;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - cloud;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < charArr.length; i++) {
                if (i % 2 == 0) {
                    charArr[i] = (char) (charArr[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArr[i]) & 0xff;
                } else {
                    charArr[i] = (char) (charArr[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArr[i]) & 0xff;
                }
            }
            stringCache[slot] = new String(charArr).intern();
        }
        return stringCache[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
