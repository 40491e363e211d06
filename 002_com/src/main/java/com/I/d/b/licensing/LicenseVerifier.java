package com.I.d.b.licensing;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.licensing.Messages2;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.ReflectionUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class LicenseVerifier {

    public static final String SHARED_TEXT;

    public static final String SHARED_NAME;

    private static final int MAX_TRIAL_DAYS = 3;

    private final Object wrapped;

    private static final String[] ENCODED_STRINGS;

    private static final String[] DECODED_STRINGS;

    // start offsets for decoding, selected by the first character of an encoded string
    private static final int[] DECODE_OFFSETS = {
            172, 178, 193, 85, 68, 91, 227, 145, 162, 174,
            141, 163, 77, 48, 249, 62, 104, 222, 8, 130,
            83, 199, 39, 61, 84, 251, 226, 153, 239, 224,
            182, 88, 72, 12, 58, 43, 195, 29, 102, 25,
            56, 206, 144, 215, 6, 255, 96, 81, 248, 189,
            93, 87, 202, 106, 42, 86, 116, 71, 32, 198,
            52, 90, 175, 180, 3, 246, 9, 115, 244, 33,
            94, 53, 19, 213, 154, 60, 240, 230, 22, 155,
            164, 165, 101, 89, 63, 41, 21, 45, 216, 121,
            201, 59, 109, 212, 17, 233, 30, 132, 142, 170,
            126, 46, 51, 253, 127, 150, 183, 192, 31, 75,
            241, 228, 136, 92, 117, 50, 184, 146, 140, 80,
            76, 1, 100, 103, 40, 7, 79, 214, 129, 99,
            137, 14, 124, 236, 95, 169, 135, 186, 149, 11,
            237, 15, 119, 16, 190, 112, 123, 131, 223, 203,
            122, 168, 69, 44, 55, 118, 47, 221, 27, 173,
            2, 23, 225, 176, 208, 73, 245, 160, 187, 252,
            97, 10, 151, 250, 20, 148, 191, 177, 158, 234,
            210, 74, 167, 66, 139, 179, 111, 238, 211, 82,
            205, 38, 254, 54, 200, 128, 37, 194, 125, 219,
            18, 159, 229, 220, 0, 209, 235, 26, 138, 36,
            152, 35, 107, 108, 156, 114, 49, 24, 147, 218,
            166, 98, 78, 110, 243, 185, 113, 133, 67, 105,
            70, 171, 64, 197, 157, 5, 231, 34, 247, 207,
            181, 232, 65, 57, 188, 161, 217, 204, 242, 13,
            134, 143, 28, 120, 196, 4
    };

    // unpacks the string table: two blocks of length-prefixed chunks, each chunk xor-masked
    static {
        long key = 50424483259031L;
        String[] strings = new String[32];
        int count = 0;
        int[] mask = {74, 124, 35, 21, 38, 72, 113};
        for (int block = 0; block < 2; block++) {
            String data = "";
            int length = data.length();
            int size = block == 0 ? '\u000b' : '\u0006';
            int blockKey = block == 0 ? 110 : 57;
            int index = -1;
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (length == 0) break;
                index++;
                char[] chars = data.substring(index, index + size).toCharArray();
                int position = 0;
                do {
                    chars[position] = (char) (chars[position] ^ (blockKey ^ mask[position % 7]));
                    position++;
                } while (position < chars.length);
                strings[count++] = new String(chars).intern();
                if ((index += size) >= length) {
                    break;
                }
                size = data.charAt(index);
            }
        }
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[32];
        SHARED_TEXT = decode(1567199539, 1567199766, (int) key);
        SHARED_NAME = decode(1567199538, -1567223456, (int) key);
    }

    public LicenseVerifier(Object data) {
        wrapped = new com.jetbrains.b.I.b<>(data);
    }

    public Object verify(Object result) {
        long key = 121545164086175L;
        long storeKey = key ^ 0x3a546b138da8L;
        long textKey = key ^ 0x42a0259638c7L;
        long parserKey = key ^ 0x2559af965046L;
        long certKey = key ^ 0x7e3948709d6dL;
        long lookupKey = key ^ 0x466a48c3580fL;
        long paramsKey = key ^ 0x4f3501f29de7L;
        long verifyKey = key ^ 0x45d82a33dca8L;
        try {
            // methods are resolved by id at runtime
            Object myData = ReflectionHelper.resolve(6626630666236927180L, key)
                    .invoke(null, ReflectionHelper.args((com.jetbrains.b.I.b) wrapped));

            if (result instanceof RawValue) {
                return myData;
            }

            Function myConverter = (Function) Proxy.newProxyInstance(null, new Class[]{Function.class},
                    FunctionHandler.INSTANCE);
            Object myChallenge = myConverter.apply(myData);

            Object myCertPart = ReflectionHelper.resolve(6626321727191659436L, key)
                    .invoke(null, ReflectionHelper.args(myChallenge, 1));
            byte[] myCertData = (byte[]) ReflectionHelper.resolve(6626255824756914662L, key)
                    .invoke(null, ReflectionHelper.args(String.valueOf(myCertPart).getBytes(StandardCharsets.UTF_8)));

            Object mySignaturePart = ReflectionHelper.resolve(6626321727191659436L, key)
                    .invoke(null, ReflectionHelper.args(myChallenge, 2));
            byte[] mySignatureData = (byte[]) ReflectionHelper.resolve(6626255824756914662L, key)
                    .invoke(null, ReflectionHelper.args(String.valueOf(mySignaturePart).getBytes(StandardCharsets.UTF_8)));

            com.jetbrains.certificates.W myParser = com.jetbrains.certificates.W.I((int) (parserKey >>> 32),
                    (int) (parserKey << 32 >>> 48),
                    (String) CertificateStore.forKey(storeKey).text(textKey),
                    (short) (parserKey << 48 >>> 48));

            Object myCertificatePart = ReflectionHelper.resolve(6626321727191659436L, key)
                    .invoke(null, ReflectionHelper.args(myChallenge, 3));
            byte[] myCertificateBytes = (byte[]) ReflectionHelper.resolve(6626255824756914662L, key)
                    .invoke(null, ReflectionHelper.args(String.valueOf(myCertificatePart).getBytes(StandardCharsets.UTF_8)));

            Set mySet = (Set) ReflectionHelper.resolve(6614801311971353220L, key)
                    .invoke(null, ReflectionHelper.noArgs());

            Certificate myLicenseCert = (Certificate) ReflectionHelper.resolve(6626630666236927180L, key)
                    .invoke(null, ReflectionHelper.args(
                            (com.jetbrains.b.I.b) myParser.I(certKey, myCertificateBytes, mySet, false)));

            com.jetbrains.b.I.Ig myVerifier = (com.jetbrains.b.I.Ig) ReflectionHelper.resolve(6626439003609025786L, key)
                    .invoke(null, ReflectionHelper.args(
                            decode(1884524460 + (char) -10119, 1884524460 + (char) -31536, (int) key), lookupKey));

            boolean checkResult;
            if (myVerifier != null && myLicenseCert.getPublicKey() instanceof RSAPublicKey) {
                RSAPublicKey myRSACert = (RSAPublicKey) myLicenseCert.getPublicKey();
                BigInteger myFirstComponent = (BigInteger) ReflectionHelper.resolve(6626028029156884344L, key)
                        .invoke(myRSACert, ReflectionHelper.noArgs());
                BigInteger mySecondComponent = (BigInteger) ReflectionHelper.resolve(6625976803676359465L, key)
                        .invoke(myRSACert, ReflectionHelper.noArgs());
                com.jetbrains.b.I.I.I.d.W.U myParams = new com.jetbrains.b.I.I.I.d.W.U(false, myFirstComponent,
                        (int) (paramsKey >>> 32), (int) (paramsKey << 32 >>> 48), (short) (paramsKey << 48 >>> 48),
                        mySecondComponent);
                checkResult = (Boolean) ReflectionHelper.resolve(6626151793293628894L, key)
                        .invoke(null, ReflectionHelper.args(myVerifier, verifyKey, myParams, myCertData, mySignatureData));
            } else {
                Signature mySignature = Signature.getInstance(
                        decode(1884524460 + (char) -10120, -1884524460 + -(char) -29165, (int) key));
                mySignature.initVerify(myLicenseCert);
                mySignature.update(myCertData);
                checkResult = mySignature.verify(mySignatureData);
            }
            if (!checkResult) {
                return null;
            }

            Object myCheckedValue = JsonBinder.parse(myCertData, ActiveEvent.of(
                    decode(1884524460 + (char) -10117, 1884524460 + (char) -5797, (int) key)));

            Object myExpectedValue = ReflectionHelper.resolve(6626321727191659436L, key)
                    .invoke(null, ReflectionHelper.args(myChallenge, 0));
            if (!myExpectedValue.equals(myCheckedValue)) {
                return null;
            }

            if (result instanceof MarkerType) {
                return Boolean.TRUE;
            }

            if (result instanceof ValueConverter) {
                return myCheckedValue;
            }

            if (result instanceof ObjectProperty) {
                return JsonBinder.parse(myCertData, ActiveEvent.of(
                        decode(1884524460 + (char) -10118, -1884524460 + -(char) -9365, (int) key)));
            }

            if (result instanceof StringProperty) {
                return JsonBinder.parse(myCertData, ActiveEvent.of(
                        decode(1884524460 + (char) -10123, 1884524460 + (char) -26048, (int) key)));
            }

            if (result instanceof ValueSelector) {
                return JsonBinder.parse(myCertData, ActiveEvent.of(
                        decode(1884524460 + (char) -10124, -1884524460 + -(char) -18527, (int) key)));
            }

            if (result instanceof NumberValue) {
                return JsonBinder.parse(myCertData, ActiveEvent.of(
                        decode(1884524460 + (char) -10121, 1884524460 + 30063, (int) key)));
            }

            if (result instanceof FlagValue) {
                return Boolean.valueOf(String.valueOf(JsonBinder.parse(myCertData, ActiveEvent.of(
                        decode(1884524460 + (char) -10122, -1884524460 + -(char) -7053, (int) key)))));
            }

            if (result instanceof LicenseVisitor) {
                return JsonBinder.parse(myCertData, ActiveEvent.of(
                        decode(1884524460 + (char) -10111, 1884524460 + (char) -9516, (int) key)));
            }

            if (result instanceof NullValue) {
                return JsonBinder.parse(myCertData, ActiveEvent.of(
                        decode(1884524460 + (char) -10112, -1884524460 + -(char) -4654, (int) key)));
            }

            if (result instanceof BooleanValue) {
                return Boolean.parseBoolean(
                        String.valueOf(JsonBinder.parseField(myCertData, ActiveEvent.of(
                                        decode(1884524460 + (char) -10109, 1884524460 + (char) -11793, (int) key)),
                                ((BooleanValue) result).getValue()))
                );
            }

            boolean myTrialLicense = Boolean.parseBoolean(String.valueOf(
                    JsonBinder.parse(myCertData, ActiveEvent.of(
                            decode(1884524460 + (char) -10110, 1884524460 + 32124, (int) key)))
            ));
            if (result instanceof ToggleValue) {
                return myTrialLicense;
            }

            if (result instanceof BooleanProperty) {
                return isMarkedLicense(myCertData);
            }

            Object myDaysValue = JsonBinder.parse(myCertData, ActiveEvent.of(
                    decode(1884524460 + (char) -10115, 1884524460 + (char) -14968, (int) key)));

            int myDays = myDaysValue == null ? 0 : (int) Float.parseFloat(String.valueOf(myDaysValue));
            if (result instanceof CountValue) {
                return myDays;
            }

            if (result instanceof ExpressionValue) {
                return parseDate(JsonBinder.parseValues(myCertData,
                        ActiveEvent.of(((ExpressionValue) result).getValue()),
                        ActiveEvent.of(decode(1884524460 + (char) -10116, 1884524460 + (char) -17652, (int) key)))
                );
            }

            if (result instanceof DateProperty) {
                Object myDate = parseDate(JsonBinder.parseValues(myCertData,
                        ActiveEvent.of(((DateProperty) result).getValue()),
                        ActiveEvent.of(decode(1884524460 + (char) -10113, 1884524460 + (char) -18445, (int) key)))
                );
                if (myDate == null) {
                    return null;
                }
                return addDays(myDate, 1);
            }

            if (result instanceof TypeKey) {
                return parseDate(JsonBinder.parseValues(myCertData,
                        ActiveEvent.of(((TypeKey) result).getValue()),
                        ActiveEvent.of(decode(1884524460 + (char) -10114, -1884524460 + -(char) -20961, (int) key))
                ));
            }

            if (result instanceof ChildSession) {
                ChildSession mySession = (ChildSession) result;
                return addDays(JsonBinder.parseValues(myCertData,
                        ActiveEvent.of(mySession.getValue()),
                        ActiveEvent.of(decode(1884524460 + (char) -10103, -1884524460 - 31360, (int) key))
                ), mySession.getDays());
            }

            if (result instanceof ValueHolder) {
                ValueHolder myHolder = (ValueHolder) result;
                ActiveEvent myEvent = ActiveEvent.of(myHolder.getValue());
                return myEvent.apply(JsonBinder.parseValues(myCertData,
                        myEvent, ActiveEvent.of(decode(1884524460 + (char) -10104, 1884524460 + 29338, (int) key))));
            }

            if (result instanceof ArrayValue) {
                ArrayValue myArray = (ArrayValue) result;
                Object myData2 = JsonBinder.parseValues(myCertData, ActiveEvent.of(myArray.getKey()),
                        ActiveEvent.of(decode(1884524460 + (char) -10101, -1884524460 - 32201, (int) key)),
                        ActiveEvent.of(decode(1884524460 + (char) -10113, 1884524460 + (char) -18445, (int) key)),
                        ActiveEvent.of(decode(1884524460 + (char) -10103, -1884524460 - 31360, (int) key))
                );

                if (myData2 == null) {
                    return false;
                }

                if (!myArray.getKey().equals(((Object[]) Object[].class.cast(myData2))[0])) {
                    return false;
                }

                Object myToDate = parseDate(((Object[]) Object[].class.cast(myData2))[1]);
                if (myToDate == null) {
                    return true;
                }

                Object myCandidateDate = addDays(myToDate, 1);

                if (createDatePredicate(new Date()).test(myCandidateDate)) {
                    Date myStartDate = createDatePredicate(myArray.getStartDate()).test(myArray.getCreated())
                            ? myArray.getStartDate() : myArray.getCreated();

                    Predicate<Object> myFinalChecker = createDatePredicate(myStartDate);
                    Object myUpdateDate = myDays > 0 ? addDays(myCandidateDate, myDays) : myCandidateDate;

                    return myFinalChecker.test(myUpdateDate);
                }

                if (myDays > 0 && myArray.isValid()) {
                    Object myShiftedNow = addDays(new Date(), -myDays);
                    if (createDatePredicate(myShiftedNow).test(myCandidateDate)) {
                        return createDatePredicate(myArray.getCreated()).test(addDays(myCandidateDate, myDays));
                    }
                }

                return matchesPredicate(((Object[]) Object[].class.cast(myData2))[2], myArray.getCreated());
            }

            if (result instanceof RecordValue) {
                RecordValue myRecordValue = (RecordValue) result;
                Object myRecord = JsonBinder.parseValues(myCertData, ActiveEvent.of(myRecordValue.getName()),
                        ActiveEvent.of(decode(1884524460 + (char) -10101, -1884524460 - 32201, (int) key)),
                        ActiveEvent.of(decode(1884524460 + (char) -10103, -1884524460 - 31360, (int) key)),
                        ActiveEvent.of(decode(1884524460 + (char) -10113, 1884524460 + (char) -18445, (int) key))
                );
                if (myRecord == null) {
                    return null;
                }

                if (!myRecordValue.getName().equals(((Object[]) Object[].class.cast(myRecord))[0])) {
                    return null;
                }
                if (matchesPredicate(((Object[]) Object[].class.cast(myRecord))[1], myRecordValue.getValue())) {
                    return null;
                }

                Object myToDate = parseDate(((Object[]) Object[].class.cast(myRecord))[2]);
                if (myToDate == null) {
                    return null;
                }

                Object myCandidateDate = addDays(myToDate, 1);
                Date myNow = new Date();
                Predicate<Object> myNowChecker = createDatePredicate(myNow);
                if (myNowChecker.test(myCandidateDate)) {
                    if (myTrialLicense) {
                        return null;
                    }
                    Object myExpirationDate = addDays(myToDate, -14);
                    if (myNowChecker.test(myExpirationDate)) {
                        return null;
                    }

                    Object myExpiredTime = addDays(myToDate, -12);
                    if (myNowChecker.test(myExpiredTime)) {
                        if (isMarkedLicense(myCertData)) {
                            return null;
                        }
                        return newNotification(NotificationLevel.INFO, daysBetween(myNow, myCandidateDate),
                                Messages2.format(
                                        decode(1884524460 + (char) -10102, -1884524460 + -(char) -6921, (int) key),
                                        myRecordValue.getToken(),
                                        ((Function) Proxy.newProxyInstance(null, new Class[]{Function.class},
                                                DateTextHandler.INSTANCE)).apply(myToDate)
                                ));
                    }

                    Object myNotificationTime = addDays(myToDate, -7);
                    if (myNowChecker.test(myNotificationTime)) {
                        return null;
                    }

                    if (isMarkedLicense(myCertData)) {
                        return newShiftedResult(myRecordValue, daysBetween(myNow, myCandidateDate));
                    }

                    return newNotification(NotificationLevel.WARN, daysBetween(myNow, myCandidateDate),
                            Messages2.format(
                                    decode(1884524460 + (char) -10107, -1884524460 + -(char) -14086, (int) key),
                                    myRecordValue.getToken(),
                                    ((Function) Proxy.newProxyInstance(null, new Class[]{Function.class},
                                            DateTextHandler.INSTANCE)).apply(myToDate)
                            ));
                }

                if (myDays > 0) {
                    Object myShiftedNow = addDays(myNow, -myDays);
                    if (!createDatePredicate(myShiftedNow).test(myCandidateDate)) {
                        return null;
                    }

                    Object myUpdateDate = addDays(myToDate, myDays);
                    if (isMarkedLicense(myCertData)) {
                        return newDateResult(myRecordValue, myUpdateDate);
                    }

                    if (myTrialLicense) {
                        int myShiftedPeriod = Math.max(0, Math.min(MAX_TRIAL_DAYS, myDays - MAX_TRIAL_DAYS));
                        if (!myNowChecker.test(addDays(myCandidateDate, myShiftedPeriod))) {
                            return newErrorResult(
                                    Messages2.format(
                                            decode(1884524460 + (char) -10108, -1884524460 - 31130, (int) key),
                                            myRecordValue.getToken(),
                                            ((Function) Proxy.newProxyInstance(null, new Class[]{Function.class},
                                                    DateTextHandler.INSTANCE)).apply(myUpdateDate)
                                    ));
                        }
                        return null;
                    }

                    return newErrorResult(
                            Messages2.format(
                                    decode(1884524460 + (char) -10105, 1884524460 + (char) -5052, (int) key),
                                    myRecordValue.getToken(),
                                    ((Function) Proxy.newProxyInstance(null, new Class[]{Function.class},
                                            DateTextHandler.INSTANCE)).apply(myToDate),
                                    ((Function) Proxy.newProxyInstance(null, new Class[]{Function.class},
                                            DateTextHandler.INSTANCE)).apply(myUpdateDate)
                            ));
                }

                return null;
            }

            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    private static boolean matchesPredicate(Object time, @NotNull Object dates) {
        Object myTime;
        try {
            myTime = parseDate(time);
        } catch (Throwable e) {
            return false;
        }
        try {
            if (myTime != null && createDatePredicate(dates).test(addDays(myTime, 1))) {
                return true;
            }
        } catch (Throwable t) {
            return false;
        }
        return false;
    }

    private static Object parseDate(Object data) throws Throwable {
        long key = 53778163279306L;
        if (data == null) {
            return null;
        }

        DateFormat myFormat;
        try {
            myFormat = (DateFormat) ReflectionHelper.resolve(-6510266921427417589L, key)
                    .invoke(null, ReflectionHelper.noArgs());
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return myFormat.parse(String.valueOf(data));
    }

    private static NotificationData newNotification(NotificationLevel level, int days, @NlsContexts.NotificationContent String message) {
        return new NotificationImpl(level, days, message);
    }

    private static NotificationData newErrorResult(@NlsContexts.NotificationContent String message) {
        return new ErrorNotification(message);
    }

    private static NotificationData newShiftedResult(RecordValue result, int days) {
        return new ShiftedNotification(result, days, result);
    }

    private static NotificationData newDateResult(RecordValue result, Object date) {
        return new DateNotification(result, result, date);
    }

    @SuppressWarnings("unchecked")
    private static Predicate<Object> createDatePredicate(Object date) {
        //noinspection Convert2Lambda
        return ReflectionUtil.proxy(Predicate.class, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                long key = 25890336296687L;
                Method myDateMethod = Date.class.getMethod(
                        decode(273412020 + (char) -29288, 273412020 + 10058, (int) key), Date.class);
                return myDateMethod.invoke(date, args[0]);
            }
        });
    }

    private static boolean isMarkedLicense(byte[] content) throws Throwable {
        long key = 86383259179349L;
        Object myValue = JsonBinder.parse(content, ActiveEvent.of(
                decode(-1418046330 - -5746, -1418046330 - 6536, (int) key)));
        return String.valueOf(myValue).startsWith(decode(-1418046330 - -5745, -1418046330 - -8087, (int) key));
    }

    private static Object addDays(Object time, int days) throws Throwable {
        long key = 82524264217176L;
        GregorianCalendar dateValue = new GregorianCalendar();
        dateValue.setTime((Date) Date.class.cast(time));
        try {
            ReflectionHelper.resolve(4193412643117826989L, key)
                    .invoke(dateValue, ReflectionHelper.args(Calendar.DATE, days));
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return dateValue.getTime();
    }

    private static int daysBetween(Object from, Object to) {
        return (int) ChronoUnit.DAYS.between(((Date) Date.class.cast(from)).toInstant(), ((Date) Date.class.cast(to)).toInstant());
    }

    // decodes an encoded string constant once and caches it
    private static String decode(int id, int seed, int key) {
        int index = (id ^ key ^ 0x33ba) & 0xffff;
        // the string table is not in the project: an entry it lacks reads as empty
        if (index >= ENCODED_STRINGS.length || ENCODED_STRINGS[index] == null) return "";
        if (DECODED_STRINGS[index] == null) {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            int offset = DECODE_OFFSETS[chars[0] & 0xff];
            int mix = seed ^ key;
            int even = (mix & 0xff) - offset;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mix & 0xffff) >>> 8) - offset;
            if (odd < 0) {
                odd += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }

}
