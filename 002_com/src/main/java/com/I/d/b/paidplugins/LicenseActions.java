package com.I.d.b.paidplugins;

import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.AccountService;
import com.I.d.b.licensing.Handler;
import com.I.d.b.licensing.Item;
import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.LicenseCache;
import com.I.d.b.licensing.LicenseException;
import com.I.d.b.licensing.LicenseServerError;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.licensing.ServerError;
import com.I.d.b.eapfeedback.AuthManager;
import com.I.d.b.eapfeedback.AuthState;
import com.I.d.b.licensing.ActivationMode;
import com.I.d.b.licensing.BooleanProperty;
import com.I.d.b.licensing.CacheEntry2;
import com.I.d.b.licensing.CacheRequest;
import com.I.d.b.licensing.LicenseRecord;
import com.I.d.b.licensing.OfflineState;
import com.I.d.b.licensing.PersistentCache;
import com.I.d.b.licensing.ResultCallback;
import com.I.d.b.licensing.TicketClient;
import com.I.d.b.licensing.TrialSubscription;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseActions {
    private static final Logger LOG;
    @NotNull
    private final ExecutorService executor;
    @NotNull
    private final AuthManager auth;
    @NotNull
    private final LicenseContext context;
    @NotNull
    private final Key2 productKey;

    @Nullable
    private final PersistentCache licenseTask;
    @Nullable
    private final TrialSubscription buyTask;
    @Nullable
    private final TicketClient trialTask;
    @Nullable
    private final OfflineState accountTask;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    public LicenseActions(@NotNull AuthManager auth, @NotNull LicenseContext context, @NotNull Key2 productKey) {
        this.executor = AppExecutorUtil.getAppExecutorService();
        this.auth = auth;
        this.context = context;
        this.productKey = productKey;
        Collection tasks = context.getHandlers(productKey);
        this.buyTask = (TrialSubscription) ContainerUtil.find(tasks, (i) -> i instanceof TrialSubscription);
        this.licenseTask = (PersistentCache) ContainerUtil.find(tasks, (i) -> i instanceof PersistentCache);
        this.trialTask = (TicketClient) ContainerUtil.find(tasks, (i) -> i instanceof TicketClient);
        this.accountTask = (OfflineState) ContainerUtil.find(tasks, (i) -> i instanceof OfflineState);
    }

    public CompletableFuture activateFree(long key, List agreements) {
        AccountService[] accounts = ContextHolder.getAccounts();
        if (accounts == null) {
            if (licenseTask == null) {
                LOG.error(new IllegalStateException(decryptString(1989118320 + (char) -13562, -1989118320 + -(char) -18669, (int) key)));
            } else {
                if (!agreements.contains(decryptString(1989118320 + (char) -13561, -1989118320 + -(char) -11666, (int) key))) {
                    return CompletableFuture.failedFuture(new IllegalStateException(Messages2.message(decryptString(1989118320 + (char) -13564, 1989118320 + (char) -24989, (int) key))));
                }
                if (auth.getState() != AuthState.LOGGED_IN) {
                    return CompletableFuture.failedFuture(new IllegalStateException(Messages2.message(decryptString(1989118320 + (char) -13563, 1989118320 + (char) -12151, (int) key))));
                }
                CacheRequest item = new CacheRequest(auth.getUserId(), ActivationMode.FREE, agreements);
                return runAsync(() -> {
                    licenseTask.refreshFrom(item);
                    return this.resolveState(licenseTask);
                });
            }
        }
        return CompletableFuture.failedFuture(new UnsupportedActionException());
    }

    public CompletableFuture buy(long key) {
        AccountService[] accounts = ContextHolder.getAccounts();
        if (accounts == null && buyTask == null) {
            LOG.error(new IllegalStateException(decryptString(1441507860 + (char) -30459, -1441507860 + -(char) -13456, (int) key)));
            return CompletableFuture.failedFuture(new UnsupportedActionException());
        } else {
            return runAsync(() -> {
                buyTask.setStatus(buyTask.getStatus());
                DataItem result = resolveState(buyTask);
                runPurchase(buyTask);
                return result;
            });
        }
    }

    private void runPurchase(TrialSubscription subscription) {
        Optional.ofNullable(subscription)
                .map(task -> task.getLicense())
                .filter(license -> {
                    AccountService[] accounts = ContextHolder.getAccounts();
                    if (accounts == null && !(license instanceof LicenseRecord)) {
                        return false;
                    }
                    return Boolean.TRUE.equals(((LicenseRecord) license).getToken().verify(new BooleanProperty()));
                })
                .ifPresent(license -> {
                    long urlKey = 0x3b465d0a7f87L ^ 0x44e25b0be6d3L;
                    String paymentId = Integer.toString(subscription.getCache().getProductId());
                    String licenseTicket = this.productKey.getValue();
                    AccountService[] accounts = ContextHolder.getAccounts();
                    String url = AccountService.getInstance().getService().getBuilder().buildUrl(licenseTicket, paymentId, null, urlKey);
                    if (accounts == null && url == null) {
                        return;
                    }
                    BrowserUtil.browse(url);
                });
    }

    public CompletableFuture activateTrial(long key, List agreements) {
        AccountService[] accounts = ContextHolder.getAccounts();
        if (accounts == null) {
            if (licenseTask == null) {
                LOG.error(new IllegalStateException(decryptString(935315520 - 10265, -935315520 - 7806, (int) key)));
            } else {
                CacheRequest item = new CacheRequest(auth.getUserId(), ActivationMode.TRIAL, agreements);
                return runAsync(() -> {
                    licenseTask.refreshFrom(item);
                    return this.resolveState(licenseTask);
                });
            }
        }
        return CompletableFuture.failedFuture(new UnsupportedActionException());
    }

    public CompletableFuture redeemKey(long key, @NotNull CacheEntry2 entry) {
        AccountService[] accounts = ContextHolder.getAccounts();
        if (accounts == null && licenseTask == null) {
            LOG.error(new IllegalStateException(decryptString(1948879830 - (char) -12534, -1948879830 - -(char) -28289, (int) key)));
            return CompletableFuture.failedFuture(new UnsupportedActionException());
        } else {
            return runAsync(() -> {
                licenseTask.setCurrent(entry);
                return (CacheEntry2) this.resolveState(licenseTask);
            });
        }
    }

    public CompletableFuture activateKey(@NotNull String value, int keyHigh, int keyMiddle, short keyLow) {
        // the three parts together form the string key
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        if (buyTask == null) {
            LOG.error(new IllegalStateException(decryptString(158725770 + 20041, -158725770 - 3008, (int) key)));
            return CompletableFuture.failedFuture(new UnsupportedActionException());
        }

        if (StringUtil.isEmptyOrSpaces(value)) {
            return CompletableFuture.failedFuture(new IllegalStateException(decryptString(158725770 + 20040, -158725770 - 27288, (int) key)));
        }

        try {
            try {
                LicenseCache cache = buyTask.getCache();
                DataItem item = cache.find(value.trim());
                if (item == null) {
                    throw new LicenseException(Messages2.message(decryptString(158725770 + 20039, 158725770 + 20072, (int) key)), null, decryptString(158725770 + 20038, -158725770 - 3304, (int) key));
                }

                if (!cache.getValidator().isValid(item)) {
                    throw new LicenseException(Messages2.message(decryptString(158725770 + 20053, 158725770 + 19363, (int) key)));
                }

                buyTask.add(item);
            } catch (LicenseException e) {
                throw e;
            } catch (Throwable e) {
                throw new LicenseException(e.getMessage());
            }

            return CompletableFuture.completedFuture(this.resolveState(buyTask));
        } catch (Exception e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    public CompletableFuture fetchLicenses(long key) {
        AccountService[] accounts = ContextHolder.getAccounts();
        if (accounts == null && licenseTask == null) {
            LOG.error(new IllegalStateException(decryptString(893373120 + 16122, -893373120 + -(char) -31647, (int) key)));
            return CompletableFuture.failedFuture(new UnsupportedActionException());
        } else {
            return runAsync(() -> {
                CacheEntry2 current = licenseTask.getCurrent();
                licenseTask.refreshFrom(new CacheRequest(auth.getUserId()));
                List result = licenseTask.getEntries();
                licenseTask.setCurrent(current);
                return result;
            });
        }
    }

    public CompletableFuture startTrial(@NotNull String name, long key, @Nullable Runnable callback) {
        AccountService[] accounts = ContextHolder.getAccounts();
        if (accounts == null && trialTask == null) {
            LOG.error(new IllegalStateException(decryptString(1110556110 - 9612, -1110556110 - 8459, (int) key)));
            return CompletableFuture.failedFuture(new UnsupportedActionException());
        } else {
            return runAsync(() -> {
                AccountService[] taskAccounts = ContextHolder.getAccounts();
                try {
                    trialTask.open();
                    trialTask.request(new ResultCallback(name, (r) -> {
                        AccountService[] callbackAccounts = ContextHolder.getAccounts();
                        if (r == null) {
                            return;
                        }
                        if (callbackAccounts == null && callback == null) {
                            return;
                        }
                        callback.run();
                    }));
                    return this.resolveState(trialTask);
                } catch (LicenseServerError e) {
                    if (taskAccounts == null && (e.isFatal() || e.getReason() == null)) {
                        trialTask.close();
                    }
                    throw e;
                } catch (Throwable e) {
                    trialTask.close();
                    throw e;
                }
            });
        }
    }

    public CompletableFuture getAccount(long key) {
        AccountService[] accounts = ContextHolder.getAccounts();
        if (accounts == null && accountTask == null) {
            LOG.error(new IllegalStateException(decryptString(-516546870 + -(char) -32400, 516546870 + 15995, (int) key)));
            return CompletableFuture.failedFuture(new UnsupportedActionException());
        } else {
            return runAsync(() -> this.resolveState(accountTask));
        }
    }

    @Nullable
    private DataItem resolveState(Handler<?> handler) throws Exception {
        AccountService[] accounts = ContextHolder.getAccounts();
        this.context.record(this.productKey, handler);
        Item item = this.context.getItem(this.productKey);
        if (accounts == null && item == null) {
            return null;
        }
        return item.getData();
    }

    private CompletableFuture runAsync(ThrowableComputable computable) {
        CompletableFuture future = new CompletableFuture<>();
        this.executor.execute(() -> {
            try {
                future.complete(computable.compute());
            } catch (ServerError e) {
                this.auth.signOut();
                future.completeExceptionally(e);
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }

        });
        return future;
    }

    // Decodes and caches an entry of the string table.
    private static String decryptString(int index, int seed, int key) {
        int slot = (index ^ key ^ -32506) & '\uffff';
        // the string table is not in the project: an entry it lacks reads as empty
        if (slot >= encodedStrings.length || encodedStrings[slot] == null) return "";
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 255) {
                case 0:
                    offset = 139;
                    break;
                case 1:
                    offset = 51;
                    break;
                case 2:
                    offset = 137;
                    break;
                case 3:
                    offset = 166;
                    break;
                case 4:
                    offset = 165;
                    break;
                case 5:
                    offset = 138;
                    break;
                case 6:
                    offset = 253;
                    break;
                case 7:
                    offset = 14;
                    break;
                case 8:
                    offset = 233;
                    break;
                case 9:
                    offset = 8;
                    break;
                case 10:
                    offset = 114;
                    break;
                case 11:
                    offset = 76;
                    break;
                case 12:
                    offset = 122;
                    break;
                case 13:
                    offset = 145;
                    break;
                case 14:
                    offset = 113;
                    break;
                case 15:
                    offset = 73;
                    break;
                case 16:
                    offset = 157;
                    break;
                case 17:
                    offset = 252;
                    break;
                case 18:
                    offset = 106;
                    break;
                case 19:
                    offset = 22;
                    break;
                case 20:
                    offset = 244;
                    break;
                case 21:
                    offset = 224;
                    break;
                case 22:
                    offset = 126;
                    break;
                case 23:
                    offset = 152;
                    break;
                case 24:
                    offset = 65;
                    break;
                case 25:
                    offset = 177;
                    break;
                case 26:
                    offset = 206;
                    break;
                case 27:
                    offset = 227;
                    break;
                case 28:
                    offset = 241;
                    break;
                case 29:
                    offset = 21;
                    break;
                case 30:
                    offset = 208;
                    break;
                case 31:
                    offset = 42;
                    break;
                case 32:
                    offset = 39;
                    break;
                case 33:
                    offset = 149;
                    break;
                case 34:
                    offset = 251;
                    break;
                case 35:
                    offset = 193;
                    break;
                case 36:
                    offset = 63;
                    break;
                case 37:
                    offset = 199;
                    break;
                case 38:
                    offset = 133;
                    break;
                case 39:
                    offset = 140;
                    break;
                case 40:
                    offset = 60;
                    break;
                case 41:
                    offset = 68;
                    break;
                case 42:
                    offset = 153;
                    break;
                case 43:
                    offset = 255;
                    break;
                case 44:
                    offset = 214;
                    break;
                case 45:
                    offset = 26;
                    break;
                case 46:
                    offset = 230;
                    break;
                case 47:
                    offset = 248;
                    break;
                case 48:
                    offset = 160;
                    break;
                case 49:
                    offset = 201;
                    break;
                case 50:
                    offset = 247;
                    break;
                case 51:
                    offset = 242;
                    break;
                case 52:
                    offset = 118;
                    break;
                case 53:
                    offset = 174;
                    break;
                case 54:
                    offset = 80;
                    break;
                case 55:
                    offset = 7;
                    break;
                case 56:
                    offset = 128;
                    break;
                case 57:
                    offset = 195;
                    break;
                case 58:
                    offset = 210;
                    break;
                case 59:
                    offset = 105;
                    break;
                case 60:
                    offset = 86;
                    break;
                case 61:
                    offset = 29;
                    break;
                case 62:
                    offset = 3;
                    break;
                case 63:
                    offset = 141;
                    break;
                case 64:
                    offset = 49;
                    break;
                case 65:
                    offset = 6;
                    break;
                case 66:
                    offset = 36;
                    break;
                case 67:
                    offset = 67;
                    break;
                case 68:
                    offset = 74;
                    break;
                case 69:
                    offset = 48;
                    break;
                case 70:
                    offset = 110;
                    break;
                case 71:
                    offset = 28;
                    break;
                case 72:
                    offset = 155;
                    break;
                case 73:
                    offset = 57;
                    break;
                case 74:
                    offset = 240;
                    break;
                case 75:
                    offset = 179;
                    break;
                case 76:
                    offset = 115;
                    break;
                case 77:
                    offset = 211;
                    break;
                case 78:
                    offset = 34;
                    break;
                case 79:
                    offset = 143;
                    break;
                case 80:
                    offset = 123;
                    break;
                case 81:
                    offset = 53;
                    break;
                case 82:
                    offset = 222;
                    break;
                case 83:
                    offset = 70;
                    break;
                case 84:
                    offset = 130;
                    break;
                case 85:
                    offset = 223;
                    break;
                case 86:
                    offset = 25;
                    break;
                case 87:
                    offset = 218;
                    break;
                case 88:
                    offset = 72;
                    break;
                case 89:
                    offset = 44;
                    break;
                case 90:
                    offset = 37;
                    break;
                case 91:
                    offset = 158;
                    break;
                case 92:
                    offset = 54;
                    break;
                case 93:
                    offset = 56;
                    break;
                case 94:
                    offset = 156;
                    break;
                case 95:
                    offset = 11;
                    break;
                case 96:
                    offset = 64;
                    break;
                case 97:
                    offset = 88;
                    break;
                case 98:
                    offset = 170;
                    break;
                case 99:
                    offset = 191;
                    break;
                case 100:
                    offset = 215;
                    break;
                case 101:
                    offset = 109;
                    break;
                case 102:
                    offset = 151;
                    break;
                case 103:
                    offset = 159;
                    break;
                case 104:
                    offset = 172;
                    break;
                case 105:
                    offset = 94;
                    break;
                case 106:
                    offset = 1;
                    break;
                case 107:
                    offset = 221;
                    break;
                case 108:
                    offset = 12;
                    break;
                case 109:
                    offset = 203;
                    break;
                case 110:
                    offset = 15;
                    break;
                case 111:
                    offset = 213;
                    break;
                case 112:
                    offset = 182;
                    break;
                case 113:
                    offset = 229;
                    break;
                case 114:
                    offset = 216;
                    break;
                case 115:
                    offset = 18;
                    break;
                case 116:
                    offset = 40;
                    break;
                case 117:
                    offset = 31;
                    break;
                case 118:
                    offset = 58;
                    break;
                case 119:
                    offset = 134;
                    break;
                case 120:
                    offset = 77;
                    break;
                case 121:
                    offset = 209;
                    break;
                case 122:
                    offset = 167;
                    break;
                case 123:
                    offset = 225;
                    break;
                case 124:
                    offset = 142;
                    break;
                case 125:
                    offset = 220;
                    break;
                case 126:
                    offset = 148;
                    break;
                case 127:
                    offset = 154;
                    break;
                case 128:
                    offset = 32;
                    break;
                case 129:
                    offset = 83;
                    break;
                case 130:
                    offset = 236;
                    break;
                case 131:
                    offset = 5;
                    break;
                case 132:
                    offset = 196;
                    break;
                case 133:
                    offset = 101;
                    break;
                case 134:
                    offset = 192;
                    break;
                case 135:
                    offset = 78;
                    break;
                case 136:
                    offset = 125;
                    break;
                case 137:
                    offset = 112;
                    break;
                case 138:
                    offset = 200;
                    break;
                case 139:
                    offset = 89;
                    break;
                case 140:
                    offset = 91;
                    break;
                case 141:
                    offset = 98;
                    break;
                case 142:
                    offset = 226;
                    break;
                case 143:
                    offset = 175;
                    break;
                case 144:
                    offset = 19;
                    break;
                case 145:
                    offset = 198;
                    break;
                case 146:
                    offset = 146;
                    break;
                case 147:
                    offset = 87;
                    break;
                case 148:
                    offset = 47;
                    break;
                case 149:
                    offset = 121;
                    break;
                case 150:
                    offset = 188;
                    break;
                case 151:
                    offset = 135;
                    break;
                case 152:
                    offset = 197;
                    break;
                case 153:
                    offset = 62;
                    break;
                case 154:
                    offset = 187;
                    break;
                case 155:
                    offset = 20;
                    break;
                case 156:
                    offset = 207;
                    break;
                case 157:
                    offset = 43;
                    break;
                case 158:
                    offset = 212;
                    break;
                case 159:
                    offset = 38;
                    break;
                case 160:
                    offset = 237;
                    break;
                case 161:
                    offset = 181;
                    break;
                case 162:
                    offset = 103;
                    break;
                case 163:
                    offset = 10;
                    break;
                case 164:
                    offset = 69;
                    break;
                case 165:
                    offset = 92;
                    break;
                case 166:
                    offset = 190;
                    break;
                case 167:
                    offset = 2;
                    break;
                case 168:
                    offset = 84;
                    break;
                case 169:
                    offset = 163;
                    break;
                case 170:
                    offset = 45;
                    break;
                case 171:
                    offset = 147;
                    break;
                case 172:
                    offset = 180;
                    break;
                case 173:
                    offset = 52;
                    break;
                case 174:
                    offset = 120;
                    break;
                case 175:
                    offset = 131;
                    break;
                case 176:
                    offset = 183;
                    break;
                case 177:
                    offset = 176;
                    break;
                case 178:
                    offset = 238;
                    break;
                case 179:
                    offset = 245;
                    break;
                case 180:
                    offset = 75;
                    break;
                case 181:
                    offset = 13;
                    break;
                case 182:
                    offset = 55;
                    break;
                case 183:
                    offset = 23;
                    break;
                case 184:
                    offset = 102;
                    break;
                case 185:
                    offset = 41;
                    break;
                case 186:
                    offset = 169;
                    break;
                case 187:
                    offset = 24;
                    break;
                case 188:
                    offset = 239;
                    break;
                case 189:
                    offset = 97;
                    break;
                case 190:
                    offset = 186;
                    break;
                case 191:
                    offset = 33;
                    break;
                case 192:
                    offset = 231;
                    break;
                case 193:
                    offset = 164;
                    break;
                case 194:
                    offset = 144;
                    break;
                case 195:
                    offset = 250;
                    break;
                case 196:
                    offset = 168;
                    break;
                case 197:
                    offset = 249;
                    break;
                case 198:
                    offset = 104;
                    break;
                case 199:
                    offset = 117;
                    break;
                case 200:
                    offset = 85;
                    break;
                case 201:
                    offset = 194;
                    break;
                case 202:
                    offset = 46;
                    break;
                case 203:
                    offset = 246;
                    break;
                case 204:
                    offset = 185;
                    break;
                case 205:
                    offset = 161;
                    break;
                case 206:
                    offset = 173;
                    break;
                case 207:
                    offset = 9;
                    break;
                case 208:
                    offset = 95;
                    break;
                case 209:
                    offset = 124;
                    break;
                case 210:
                    offset = 100;
                    break;
                case 211:
                    offset = 71;
                    break;
                case 212:
                    offset = 243;
                    break;
                case 213:
                    offset = 205;
                    break;
                case 214:
                    offset = 30;
                    break;
                case 215:
                    offset = 204;
                    break;
                case 216:
                    offset = 59;
                    break;
                case 217:
                    offset = 82;
                    break;
                case 218:
                    offset = 171;
                    break;
                case 219:
                    offset = 116;
                    break;
                case 220:
                    offset = 79;
                    break;
                case 221:
                    offset = 202;
                    break;
                case 222:
                    offset = 66;
                    break;
                case 223:
                    offset = 129;
                    break;
                case 224:
                    offset = 0;
                    break;
                case 225:
                    offset = 93;
                    break;
                case 226:
                    offset = 61;
                    break;
                case 227:
                    offset = 119;
                    break;
                case 228:
                    offset = 127;
                    break;
                case 229:
                    offset = 232;
                    break;
                case 230:
                    offset = 189;
                    break;
                case 231:
                    offset = 228;
                    break;
                case 232:
                    offset = 90;
                    break;
                case 233:
                    offset = 81;
                    break;
                case 234:
                    offset = 235;
                    break;
                case 235:
                    offset = 108;
                    break;
                case 236:
                    offset = 107;
                    break;
                case 237:
                    offset = 184;
                    break;
                case 238:
                    offset = 17;
                    break;
                case 239:
                    offset = 50;
                    break;
                case 240:
                    offset = 136;
                    break;
                case 241:
                    offset = 217;
                    break;
                case 242:
                    offset = 234;
                    break;
                case 243:
                    offset = 162;
                    break;
                case 244:
                    offset = 219;
                    break;
                case 245:
                    offset = 150;
                    break;
                case 246:
                    offset = 96;
                    break;
                case 247:
                    offset = 35;
                    break;
                case 248:
                    offset = 16;
                    break;
                case 249:
                    offset = 4;
                    break;
                case 250:
                    offset = 99;
                    break;
                case 251:
                    offset = 178;
                    break;
                case 252:
                    offset = 111;
                    break;
                case 253:
                    offset = 254;
                    break;
                case 254:
                    offset = 27;
                    break;
                default:
                    offset = 132;
            }

            int mixed = seed ^ key;
            int evenKey = (mixed & 255) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((mixed & '\uffff') >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
                }
            }

            decodedStrings[slot] = (new String(chars)).intern();
        }

        return decodedStrings[slot];
    }

    // Builds the string table from two length-prefixed blobs.
    static {
        String[] strings = new String[22];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '0';
        int position = -1;
        int blobKey = 99;
        boolean secondBlob = false;

        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (blobLength == 0) break;
            ++position;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 105;
                        break;
                    case 1:
                        mask = 79;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 76;
                        break;
                    case 4:
                        mask = 123;
                        break;
                    case 5:
                        mask = 5;
                        break;
                    default:
                        mask = 91;
                }
                chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
                ++index;
            } while (index < chars.length);

            strings[count++] = (new String(chars)).intern();
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }

            if (secondBlob) {
                break;
            }

            blob = "";
            blobLength = "".length();
            chunkLength = '\u0010';
            position = -1;
            blobKey = 107;
            secondBlob = true;
        }

        encodedStrings = strings;
        decodedStrings = new String[22];
        LOG = Logger.getInstance(LicenseActions.class);
    }
}
