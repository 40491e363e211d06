package com.jetbrains.codeWithMe.crypto.channel;

import com.intellij.ide.remote.DebugCounter;
import com.jetbrains.support.crypto.rsa.engine.core.CipherMode;
import com.jetbrains.support.crypto.rsa.engine.core.CryptoException;
import com.jetbrains.support.crypto.rsa.engine.core.Request;
import com.jetbrains.support.crypto.rsa.engine.core.operand.CommandOperand;
import com.jetbrains.support.crypto.rsa.engine.core.operand.KeyOperand;
import com.jetbrains.support.crypto.rsa.engine.core.operand.Operand;
import com.jetbrains.support.crypto.rsa.engine.core.packet.ChannelPacket;
import com.jetbrains.codeWithMe.model.MethodBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class SecureChannelCodec {
  private Operand connection;
  private boolean initialized;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the packed string table in two passes.
  static {
    String[] strings = new String[4];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char partLength = '\u0003';
    int position = -1;
    int key = 114;
    boolean secondPass = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (dataLength == 0) break;
      position++;
      String part = data.substring(position, position + partLength);
      char[] chars = part.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 75;
            break;
          case 1:
            mask = 102;
            break;
          case 2:
            mask = 20;
            break;
          case 3:
            mask = 13;
            break;
          case 4:
            mask = 65;
            break;
          case 5:
            mask = 100;
            break;
          default:
            mask = 127;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += partLength) < dataLength) {
        partLength = data.charAt(position);
        continue;
      }
      if (secondPass) {
        break;
      }
      data = "";
      dataLength = ""
          .length();
      partLength = '\u001f';
      position = -1;
      key = 11;
      secondPass = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[4];
  }

  public void dispatch(boolean dataFlag, long salt, Request message) throws Throwable {
    long unwrapKey = salt ^ 0x7446f9fdb7a1L;
    long valueKey = salt ^ 0x5ceaef066e98L;
    long packedKey = salt ^ 0x380ceaf30f09L;
    int packedHigh = (int) (packedKey >>> 32);
    int packedMid = (int) (packedKey << 32 >>> 48);
    int packedLow = (int) (packedKey << 48 >>> 48);
    long flagKey = salt ^ 0x357895a86d2bL;
    long modeKey = salt ^ 0x77517b1c3f49L;
    long packetKey = salt ^ 0x26c2fd32e066L;
    long sendKey = salt ^ 0x5bdfb32c0013L;
    String tag = ConnectionInfo.tag();
    int packetCode = message instanceof CommandOperand ? 1 : 0;
    if (tag == null) {
      if (packetCode != 0) {
        CommandOperand command = (CommandOperand) message;
        Object[] unwrapArgs = MethodBridge.args(unwrapKey);
        Method unwrap = MethodBridge.method(2101131249178412479L, salt);
        try {
          message = (Request) unwrap.invoke(command, unwrapArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      MethodBridge.field(2121998943519699895L, salt).setBoolean(this, dataFlag);
      Operand operand = (Operand) message;
      MethodBridge.field(2122626789549171849L, salt).set(this, operand);
      Object current = MethodBridge.field(2122626789549171849L, salt).get(this);
      Object[] valueArgs = MethodBridge.args(valueKey);
      Method valueMethod = MethodBridge.method(2121967910873453553L, salt);
      Object value;
      try {
        value = valueMethod.invoke(current, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] codeArgs = MethodBridge.args(packedHigh, packedMid, (short) packedLow, value);
      Method codeMethod = MethodBridge.method(2123155170810914267L, salt);
      try {
        packetCode = (Integer) codeMethod.invoke(null, codeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    Object current = MethodBridge.field(2122626789549171849L, salt).get(this);
    Object[] flagArgs = MethodBridge.args(flagKey);
    Method flagMethod = MethodBridge.method(2101146887468678978L, salt);
    boolean keyFlag;
    try {
      keyFlag = (Boolean) flagMethod.invoke(current, flagArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] modeArgs = MethodBridge.args(keyFlag, modeKey, dataFlag);
    Method modeMethod = MethodBridge.method(2110234903467581959L, salt);
    CipherMode mode;
    try {
      mode = (CipherMode) modeMethod.invoke(this, modeArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] sendArgs = MethodBridge.args(new ChannelPacket(decryptString(-129366090 - -4301, -129366090 - -25840, (int) salt), packetCode,
            (Operand) MethodBridge.field(2122626789549171849L, salt).get(this), packetKey, mode), sendKey);
    Method send = MethodBridge.method(2123091412672652696L, salt);
    try {
      send.invoke(null, sendArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    if (DebugCounter.value() != 0) {
      ConnectionInfo.updateTag("");
    }
  }

  public int getByteLength(long salt) throws Throwable {
    long partKey = salt ^ 0x4e176ac223b6L;
    String tag = ConnectionInfo.tag();
    Object key = MethodBridge.field(5790229632012396967L, salt).get(this);
    Object[] partArgs = MethodBridge.args(partKey);
    Method partMethod = MethodBridge.method(5790692813727833823L, salt);
    Object keyPart;
    try {
      keyPart = partMethod.invoke(key, partArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] noArgs = MethodBridge.noArgs();
    Method lengthMethod = MethodBridge.method(6284057920358435468L, salt);
    int len;
    try {
      len = (Integer) lengthMethod.invoke(keyPart, noArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int flag = MethodBridge.field(5790723356755672729L, salt).getBoolean(this) ? 1 : 0;
    if (tag != null) {
      return flag;
    }
    if (flag == 0) {
      return (len + 7) / 8;
    }
    return (len + 7) / 8 - 1;
  }

  public int getKeyBitLength(int keyHigh, int keyMid, short keyLow) throws Throwable {
    long salt = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long partKey = salt ^ 0x7a1228524cb3L;
    String tag = ConnectionInfo.tag();
    Object key = MethodBridge.field(4566143325041215138L, salt).get(this);
    Object[] partArgs = MethodBridge.args(partKey);
    Method partMethod = MethodBridge.method(4564847279545512410L, salt);
    Object keyPart;
    try {
      keyPart = partMethod.invoke(key, partArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] noArgs = MethodBridge.noArgs();
    Method lengthMethod = MethodBridge.method(4048807976052565385L, salt);
    int keySize;
    try {
      keySize = (Integer) lengthMethod.invoke(keyPart, noArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int flag = MethodBridge.field(4564956993783779740L, salt).getBoolean(this) ? 1 : 0;
    if (tag != null) {
      return flag;
    }
    if (flag == 0) {
      return (keySize + 7) / 8 - 1;
    }
    return (keySize + 7) / 8;
  }

  /**
   * @return the unsigned value of the selected bytes
   */
  public BigInteger readBigInteger(int keyHigh, int keyMid, byte[] bytes, short keyLow, int offset, int length) throws Throwable {
    long salt = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long sizeKey = salt ^ 0x1782199db340L;
    long modulusKey = salt ^ 0x5995735f90f6L;
    String tag = ConnectionInfo.tag();
    int check = length;
    Object[] sizeArgs = MethodBridge.args(sizeKey);
    Method sizeMethod = MethodBridge.method(-2081705766038069954L, salt);
    int size;
    try {
      size = (Integer) sizeMethod.invoke(this, sizeArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int maxLength = size + 1;
    if (keyMid >= 0 && tag == null) {
      if (check > maxLength) {
        throw new CryptoException(decryptString(1679006700 + 19200, -1679006700 - 18082, (int) salt));
      }
      check = length;
      Object sizeResult = tag;
      if (keyHigh > 0) {
        Object[] args = MethodBridge.args(sizeKey);
        Method method = MethodBridge.method(-2081705766038069954L, salt);
        try {
          sizeResult = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      maxLength = ((Integer) sizeResult).intValue() + 1;
    }
    if (check != maxLength) {
      check = offset;
    } else {
      check = MethodBridge.field(-2081542962383745575L, salt).getBoolean(this) ? 1 : 0;
      if (keyHigh > 0 && tag == null) {
        if (check == 0) {
          throw new CryptoException(decryptString(1679006700 + 19203, -1679006700 - -3284, (int) salt));
        }
        check = offset;
      }
    }
    byte[] buffer;
    if (tag == null && check == 0 && length == bytes.length) {
      buffer = bytes;
    } else {
      if (tag == null) {
        check = length;
      }
      buffer = new byte[check];
      Object[] copyArgs = MethodBridge.args(bytes, offset, buffer, 0, length);
      Method copy = MethodBridge.method(-1964750006346377768L, salt);
      try {
        copy.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (tag != null) {
        int counter = DebugCounter.value();
        counter++;
        DebugCounter.update(counter);
        buffer = bytes;
      }
    }
    BigInteger result = new BigInteger(1, buffer);
    Object limit = tag;
    if (keyLow < 0) {
      if (limit != null) {
        return result;
      }
      Object key = MethodBridge.field(-2082052062252131609L, salt).get(this);
      Object[] limitArgs = MethodBridge.args(modulusKey);
      Method limitMethod = MethodBridge.method(-2081582300696793697L, salt);
      try {
        limit = limitMethod.invoke(key, limitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    Object[] compareArgs = MethodBridge.args(limit);
    Method compare = MethodBridge.method(-1984261684202783547L, salt);
    int comparison;
    try {
      comparison = (Integer) compare.invoke(result, compareArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    if (comparison < 0) {
      return result;
    }
    throw new CryptoException(decryptString(1679006700 + 19203, -1679006700 - -3284, (int) salt));
  }

  public byte[] toUnsignedBytes(long salt, BigInteger number) throws Throwable {
    long sizeKey = salt ^ 0x23508d95548bL;
    int sizeHigh = (int) (sizeKey >>> 32);
    int sizeMid = (int) (sizeKey << 32 >>> 48);
    int sizeLow = (int) (sizeKey << 48 >>> 48);
    String tag = ConnectionInfo.tag();
    Object[] noArgs = MethodBridge.noArgs();
    Method toBytes = MethodBridge.method(7769766105156869332L, salt);
    byte[] bytesArr;
    try {
      bytesArr = (byte[]) toBytes.invoke(number, noArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int lead = MethodBridge.field(7769517925894948119L, salt).getBoolean(this) ? 1 : 0;
    if (salt >= 0L && tag == null) {
      if (lead != 0) {
        if (bytesArr[0] == 0) {
          int len = bytesArr.length;
          Object[] sizeArgs = MethodBridge.args(sizeHigh, sizeMid, (short) sizeLow);
          Method sizeMethod = MethodBridge.method(7770201092008627511L, salt);
          int outputSize;
          try {
            outputSize = (Integer) sizeMethod.invoke(this, sizeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (len > outputSize) {
            byte[] unsigned = new byte[bytesArr.length - 1];
            Object[] copyArgs = MethodBridge.args(bytesArr, 1, unsigned, 0, unsigned.length);
            Method copy = MethodBridge.method(7815379849226198294L, salt);
            try {
              copy.invoke(null, copyArgs);
              return unsigned;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        int len = bytesArr.length;
        Object[] sizeArgs = MethodBridge.args(sizeHigh, sizeMid, (short) sizeLow);
        Method sizeMethod = MethodBridge.method(7770201092008627511L, salt);
        int outputSize;
        try {
          outputSize = (Integer) sizeMethod.invoke(this, sizeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (len < outputSize) {
          Object[] paddedArgs = MethodBridge.args(sizeHigh, sizeMid, (short) sizeLow);
          Method paddedMethod = MethodBridge.method(7770201092008627511L, salt);
          int paddedSize;
          try {
            paddedSize = (Integer) paddedMethod.invoke(this, paddedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          byte[] leadingZeros = new byte[paddedSize];
          Object[] copyArgs = MethodBridge.args(bytesArr, 0, leadingZeros, leadingZeros.length - bytesArr.length, bytesArr.length);
          Method copy = MethodBridge.method(7815379849226198294L, salt);
          try {
            copy.invoke(null, copyArgs);
            return leadingZeros;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return bytesArr;
      }
      lead = bytesArr[0];
    }
    byte[] result;
    if (tag == null && lead == 0) {
      result = new byte[bytesArr.length - 1];
      Object[] copyArgs = MethodBridge.args(bytesArr, 1, result, 0, result.length);
      Method copy = MethodBridge.method(7815379849226198294L, salt);
      try {
        copy.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (salt < 0L) {
        return result;
      }
    } else {
      if (tag == null) {
        lead = bytesArr.length;
      }
      result = new byte[lead];
      Object[] copyArgs = MethodBridge.args(bytesArr, 0, result, 0, result.length);
      Method copy = MethodBridge.method(7815379849226198294L, salt);
      try {
        copy.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    // Clears the intermediate array before returning.
    Object[] fillArgs = MethodBridge.args(bytesArr, (byte) 0);
    Method fill = MethodBridge.method(7815701563878188945L, salt);
    try {
      fill.invoke(null, fillArgs);
      return result;
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  public BigInteger decryptCrt(BigInteger message, int keyHigh, int keyMid, short keyLow) throws Throwable {
    long salt = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long checkKey = salt ^ 0x52f146a8747bL;
    long firstFactorKey = salt ^ 0x3e2d3eb59805L;
    long secondFactorKey = salt ^ 0x4c4ca12b6c2cL;
    int secondFactorHigh = (int) (secondFactorKey >>> 32);
    int secondFactorMid = (int) (secondFactorKey << 32 >>> 48);
    int secondFactorLow = (int) (secondFactorKey << 48 >>> 48);
    long firstExponentKey = salt ^ 0x493c603ce50aL;
    long secondExponentKey = salt ^ 0x60ec206a8625L;
    long coefficientKey = salt ^ 0x2ed78c4117fcL;
    int coefficientHigh = (int) (coefficientKey >>> 32);
    int coefficientMid = (int) (coefficientKey << 32 >>> 48);
    int coefficientLow = (int) (coefficientKey << 48 >>> 48);
    long modulusKey = salt ^ 0x15eb322a9d36L;
    long exponentKey = salt ^ 0x3510731f004L;
    String tag = ConnectionInfo.tag();
    Operand key = (Operand) MethodBridge.field(-1235291622332000473L, salt).get(this);
    if (tag != null || key instanceof KeyOperand) {
      if (tag == null) {
        key = (Operand) MethodBridge.field(-1235291622332000473L, salt).get(this);
      }
      KeyOperand keyWrapper = (KeyOperand) key;
      Object[] checkArgs = MethodBridge.args(checkKey);
      Method checkMethod = MethodBridge.method(-1235130771855185340L, salt);
      BigInteger checkValue;
      try {
        checkValue = (BigInteger) checkMethod.invoke(keyWrapper, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (tag != null) {
        return checkValue;
      }
      if (checkValue != null) {
        Object[] firstFactorArgs = MethodBridge.args(firstFactorKey);
        Method firstFactorMethod = MethodBridge.method(-1235187901565557912L, salt);
        BigInteger firstFactor;
        try {
          firstFactor = (BigInteger) firstFactorMethod.invoke(keyWrapper, firstFactorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondFactorArgs = MethodBridge.args(secondFactorHigh, secondFactorMid, (short) secondFactorLow);
        Method secondFactorMethod = MethodBridge.method(-1235598458412933259L, salt);
        BigInteger secondFactor;
        try {
          secondFactor = (BigInteger) secondFactorMethod.invoke(keyWrapper, secondFactorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] firstExponentArgs = MethodBridge.args(firstExponentKey);
        Method firstExponentMethod = MethodBridge.method(-1235605448920139427L, salt);
        BigInteger firstExponent;
        try {
          firstExponent = (BigInteger) firstExponentMethod.invoke(keyWrapper, firstExponentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondExponentArgs = MethodBridge.args(secondExponentKey);
        Method secondExponentMethod = MethodBridge.method(-1235430391798403158L, salt);
        BigInteger secondExponent;
        try {
          secondExponent = (BigInteger) secondExponentMethod.invoke(keyWrapper, secondExponentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] coefficientArgs = MethodBridge.args(coefficientHigh, coefficientMid, (short) coefficientLow);
        Method coefficientMethod = MethodBridge.method(-1235521981089794951L, salt);
        BigInteger coefficient;
        try {
          coefficient = (BigInteger) coefficientMethod.invoke(keyWrapper, coefficientArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] firstReduceArgs = MethodBridge.args(firstFactor);
        Method firstReduce = MethodBridge.method(-1235871032838370571L, salt);
        Object firstReduced;
        try {
          firstReduced = firstReduce.invoke(message, firstReduceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] firstPowerArgs = MethodBridge.args(firstExponent, firstFactor);
        Method firstPower = MethodBridge.method(-1606198462047751279L, salt);
        BigInteger firstPart;
        try {
          firstPart = (BigInteger) firstPower.invoke(firstReduced, firstPowerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondReduceArgs = MethodBridge.args(secondFactor);
        Method secondReduce = MethodBridge.method(-1235871032838370571L, salt);
        Object secondReduced;
        try {
          secondReduced = secondReduce.invoke(message, secondReduceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondPowerArgs = MethodBridge.args(secondExponent, secondFactor);
        Method secondPower = MethodBridge.method(-1606198462047751279L, salt);
        BigInteger secondPart;
        try {
          secondPart = (BigInteger) secondPower.invoke(secondReduced, secondPowerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] differenceArgs = MethodBridge.args(secondPart);
        Method differenceMethod = MethodBridge.method(-1260348830527792836L, salt);
        BigInteger difference;
        try {
          difference = (BigInteger) differenceMethod.invoke(firstPart, differenceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] scaleArgs = MethodBridge.args(coefficient);
        Method scaleMethod = MethodBridge.method(-1605887521241280141L, salt);
        BigInteger scaled;
        try {
          scaled = (BigInteger) scaleMethod.invoke(difference, scaleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] reduceArgs = MethodBridge.args(firstFactor);
        Method reduceMethod = MethodBridge.method(-1605958485892763004L, salt);
        BigInteger reduced;
        try {
          reduced = (BigInteger) reduceMethod.invoke(scaled, reduceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] liftArgs = MethodBridge.args(secondFactor);
        Method liftMethod = MethodBridge.method(-1605887521241280141L, salt);
        Object lifted;
        try {
          lifted = liftMethod.invoke(reduced, liftArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] combineArgs = MethodBridge.args(secondPart);
        Method combineMethod = MethodBridge.method(-1606164405626187161L, salt);
        BigInteger result;
        try {
          result = (BigInteger) combineMethod.invoke(lifted, combineArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] checkModulusArgs = MethodBridge.args(modulusKey);
        Method checkModulusMethod = MethodBridge.method(-1234839985508638625L, salt);
        Object checkModulus;
        try {
          checkModulus = checkModulusMethod.invoke(keyWrapper, checkModulusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] verifyArgs = MethodBridge.args(checkValue, checkModulus);
        Method verifyMethod = MethodBridge.method(-1606198462047751279L, salt);
        BigInteger verification;
        try {
          verification = (BigInteger) verifyMethod.invoke(result, verifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The result is only returned when the verification matches the input.
        Object verified = verification;
        if (keyMid > 0) {
          Object[] equalsArgs = MethodBridge.args(message);
          Method equalsMethod = MethodBridge.method(-1605603107288122519L, salt);
          Object target = verified;
          try {
            verified = equalsMethod.invoke(target, equalsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean matches = (Boolean) verified;
        if (matches) {
          return result;
        }
        throw new IllegalStateException(decryptString(627563160 - (char) -4246, 627432090 + (char) -19633, (int) salt));
      }
    }
    Object keyHolder = MethodBridge.field(-1235291622332000473L, salt).get(this);
    Object[] exponentArgs = MethodBridge.args(exponentKey);
    Method exponentMethod = MethodBridge.method(-1235919095673845529L, salt);
    Object exponent;
    try {
      exponent = exponentMethod.invoke(keyHolder, exponentArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object modulusHolder = MethodBridge.field(-1235291622332000473L, salt).get(this);
    Object[] modulusArgs = MethodBridge.args(modulusKey);
    Method modulusMethod = MethodBridge.method(-1234839985508638625L, salt);
    Object modulus;
    try {
      modulus = modulusMethod.invoke(modulusHolder, modulusArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] powerArgs = MethodBridge.args(exponent, modulus);
    Method power = MethodBridge.method(-1606198462047751279L, salt);
    try {
      return (BigInteger) power.invoke(message, powerArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private CipherMode resolveMode(boolean keyFlag, long salt, boolean dataFlag) throws IllegalAccessException {
    String tag = ConnectionInfo.tag();
    boolean combined = salt > 0L && tag == null;
    boolean bothSet = combined ? keyFlag && dataFlag : keyFlag;
    boolean onlyDataSet = combined ? !keyFlag && dataFlag : keyFlag;
    boolean noneSet;
    if (tag != null) {
      noneSet = keyFlag;
    } else if (salt < 0L) {
      noneSet = !keyFlag;
    } else {
      noneSet = !keyFlag && !dataFlag;
    }
    boolean mode = bothSet;
    if (combined) {
      if (bothSet) {
        return (CipherMode) MethodBridge.field(2467779799551322288L, salt).get(null);
      }
      mode = onlyDataSet;
    }
    if (tag == null) {
      if (mode) {
        return (CipherMode) MethodBridge.field(2467636275919100333L, salt).get(null);
      }
      mode = noneSet;
    }
    if (mode) {
      return (CipherMode) MethodBridge.field(2467756340017089877L, salt).get(null);
    }
    return (CipherMode) MethodBridge.field(2467578892351241697L, salt).get(null);
  }

  private static String decryptString(int selector, int seed, int salt) {
    int index = (selector ^ salt ^ 0x1aa) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 228;
          break;
        case 1:
          shift = 93;
          break;
        case 2:
          shift = 252;
          break;
        case 3:
          shift = 59;
          break;
        case 4:
          shift = 72;
          break;
        case 5:
          shift = 176;
          break;
        case 6:
          shift = 209;
          break;
        case 7:
          shift = 229;
          break;
        case 8:
          shift = 232;
          break;
        case 9:
          shift = 110;
          break;
        case 10:
          shift = 152;
          break;
        case 11:
          shift = 193;
          break;
        case 12:
          shift = 108;
          break;
        case 13:
          shift = 112;
          break;
        case 14:
          shift = 119;
          break;
        case 15:
          shift = 211;
          break;
        case 16:
          shift = 104;
          break;
        case 17:
          shift = 100;
          break;
        case 18:
          shift = 79;
          break;
        case 19:
          shift = 64;
          break;
        case 20:
          shift = 46;
          break;
        case 21:
          shift = 30;
          break;
        case 22:
          shift = 171;
          break;
        case 23:
          shift = 167;
          break;
        case 24:
          shift = 71;
          break;
        case 25:
          shift = 29;
          break;
        case 26:
          shift = 81;
          break;
        case 27:
          shift = 249;
          break;
        case 28:
          shift = 62;
          break;
        case 29:
          shift = 156;
          break;
        case 30:
          shift = 78;
          break;
        case 31:
          shift = 36;
          break;
        case 32:
          shift = 53;
          break;
        case 33:
          shift = 54;
          break;
        case 34:
          shift = 124;
          break;
        case 35:
          shift = 9;
          break;
        case 36:
          shift = 212;
          break;
        case 37:
          shift = 255;
          break;
        case 38:
          shift = 61;
          break;
        case 39:
          shift = 105;
          break;
        case 40:
          shift = 223;
          break;
        case 41:
          shift = 18;
          break;
        case 42:
          shift = 20;
          break;
        case 43:
          shift = 243;
          break;
        case 44:
          shift = 80;
          break;
        case 45:
          shift = 215;
          break;
        case 46:
          shift = 163;
          break;
        case 47:
          shift = 153;
          break;
        case 48:
          shift = 131;
          break;
        case 49:
          shift = 10;
          break;
        case 50:
          shift = 205;
          break;
        case 51:
          shift = 37;
          break;
        case 52:
          shift = 68;
          break;
        case 53:
          shift = 48;
          break;
        case 54:
          shift = 140;
          break;
        case 55:
          shift = 198;
          break;
        case 56:
          shift = 8;
          break;
        case 57:
          shift = 175;
          break;
        case 58:
          shift = 222;
          break;
        case 59:
          shift = 116;
          break;
        case 60:
          shift = 12;
          break;
        case 61:
          shift = 216;
          break;
        case 62:
          shift = 3;
          break;
        case 63:
          shift = 190;
          break;
        case 64:
          shift = 177;
          break;
        case 65:
          shift = 185;
          break;
        case 66:
          shift = 109;
          break;
        case 67:
          shift = 127;
          break;
        case 68:
          shift = 237;
          break;
        case 69:
          shift = 134;
          break;
        case 70:
          shift = 43;
          break;
        case 71:
          shift = 111;
          break;
        case 72:
          shift = 189;
          break;
        case 73:
          shift = 123;
          break;
        case 74:
          shift = 96;
          break;
        case 75:
          shift = 107;
          break;
        case 76:
          shift = 42;
          break;
        case 77:
          shift = 31;
          break;
        case 78:
          shift = 7;
          break;
        case 79:
          shift = 180;
          break;
        case 80:
          shift = 135;
          break;
        case 81:
          shift = 165;
          break;
        case 82:
          shift = 204;
          break;
        case 83:
          shift = 187;
          break;
        case 84:
          shift = 13;
          break;
        case 85:
          shift = 245;
          break;
        case 86:
          shift = 52;
          break;
        case 87:
          shift = 117;
          break;
        case 88:
          shift = 246;
          break;
        case 89:
          shift = 238;
          break;
        case 90:
          shift = 236;
          break;
        case 91:
          shift = 84;
          break;
        case 92:
          shift = 6;
          break;
        case 93:
          shift = 77;
          break;
        case 94:
          shift = 120;
          break;
        case 95:
          shift = 121;
          break;
        case 96:
          shift = 161;
          break;
        case 97:
          shift = 40;
          break;
        case 98:
          shift = 225;
          break;
        case 99:
          shift = 179;
          break;
        case 100:
          shift = 75;
          break;
        case 101:
          shift = 66;
          break;
        case 102:
          shift = 160;
          break;
        case 103:
          shift = 208;
          break;
        case 104:
          shift = 203;
          break;
        case 105:
          shift = 174;
          break;
        case 106:
          shift = 186;
          break;
        case 107:
          shift = 87;
          break;
        case 108:
          shift = 146;
          break;
        case 109:
          shift = 89;
          break;
        case 110:
          shift = 254;
          break;
        case 111:
          shift = 234;
          break;
        case 112:
          shift = 244;
          break;
        case 113:
          shift = 143;
          break;
        case 114:
          shift = 137;
          break;
        case 115:
          shift = 133;
          break;
        case 116:
          shift = 147;
          break;
        case 117:
          shift = 115;
          break;
        case 118:
          shift = 188;
          break;
        case 119:
          shift = 199;
          break;
        case 120:
          shift = 158;
          break;
        case 121:
          shift = 197;
          break;
        case 122:
          shift = 217;
          break;
        case 123:
          shift = 38;
          break;
        case 124:
          shift = 32;
          break;
        case 125:
          shift = 159;
          break;
        case 126:
          shift = 253;
          break;
        case 127:
          shift = 85;
          break;
        case 128:
          shift = 196;
          break;
        case 129:
          shift = 101;
          break;
        case 130:
          shift = 230;
          break;
        case 131:
          shift = 181;
          break;
        case 132:
          shift = 73;
          break;
        case 133:
          shift = 172;
          break;
        case 134:
          shift = 231;
          break;
        case 135:
          shift = 1;
          break;
        case 136:
          shift = 22;
          break;
        case 137:
          shift = 241;
          break;
        case 138:
          shift = 202;
          break;
        case 139:
          shift = 251;
          break;
        case 140:
          shift = 106;
          break;
        case 141:
          shift = 233;
          break;
        case 142:
          shift = 15;
          break;
        case 143:
          shift = 39;
          break;
        case 144:
          shift = 170;
          break;
        case 145:
          shift = 19;
          break;
        case 146:
          shift = 102;
          break;
        case 147:
          shift = 45;
          break;
        case 148:
          shift = 88;
          break;
        case 149:
          shift = 21;
          break;
        case 150:
          shift = 11;
          break;
        case 151:
          shift = 166;
          break;
        case 152:
          shift = 213;
          break;
        case 153:
          shift = 201;
          break;
        case 154:
          shift = 195;
          break;
        case 155:
          shift = 2;
          break;
        case 156:
          shift = 28;
          break;
        case 157:
          shift = 139;
          break;
        case 158:
          shift = 56;
          break;
        case 159:
          shift = 149;
          break;
        case 160:
          shift = 210;
          break;
        case 161:
          shift = 151;
          break;
        case 162:
          shift = 27;
          break;
        case 163:
          shift = 5;
          break;
        case 164:
          shift = 235;
          break;
        case 165:
          shift = 60;
          break;
        case 166:
          shift = 50;
          break;
        case 167:
          shift = 148;
          break;
        case 168:
          shift = 214;
          break;
        case 169:
          shift = 49;
          break;
        case 170:
          shift = 242;
          break;
        case 171:
          shift = 26;
          break;
        case 172:
          shift = 16;
          break;
        case 173:
          shift = 200;
          break;
        case 174:
          shift = 82;
          break;
        case 175:
          shift = 69;
          break;
        case 176:
          shift = 90;
          break;
        case 177:
          shift = 34;
          break;
        case 178:
          shift = 35;
          break;
        case 179:
          shift = 141;
          break;
        case 180:
          shift = 97;
          break;
        case 181:
          shift = 150;
          break;
        case 182:
          shift = 173;
          break;
        case 183:
          shift = 128;
          break;
        case 184:
          shift = 178;
          break;
        case 185:
          shift = 218;
          break;
        case 186:
          shift = 144;
          break;
        case 187:
          shift = 145;
          break;
        case 188:
          shift = 240;
          break;
        case 189:
          shift = 33;
          break;
        case 190:
          shift = 194;
          break;
        case 191:
          shift = 65;
          break;
        case 192:
          shift = 250;
          break;
        case 193:
          shift = 206;
          break;
        case 194:
          shift = 220;
          break;
        case 195:
          shift = 47;
          break;
        case 196:
          shift = 224;
          break;
        case 197:
          shift = 164;
          break;
        case 198:
          shift = 63;
          break;
        case 199:
          shift = 44;
          break;
        case 200:
          shift = 99;
          break;
        case 201:
          shift = 67;
          break;
        case 202:
          shift = 162;
          break;
        case 203:
          shift = 14;
          break;
        case 204:
          shift = 86;
          break;
        case 205:
          shift = 227;
          break;
        case 206:
          shift = 219;
          break;
        case 207:
          shift = 182;
          break;
        case 208:
          shift = 23;
          break;
        case 209:
          shift = 94;
          break;
        case 210:
          shift = 138;
          break;
        case 211:
          shift = 25;
          break;
        case 212:
          shift = 95;
          break;
        case 213:
          shift = 221;
          break;
        case 214:
          shift = 103;
          break;
        case 215:
          shift = 57;
          break;
        case 216:
          shift = 132;
          break;
        case 217:
          shift = 184;
          break;
        case 218:
          shift = 157;
          break;
        case 219:
          shift = 248;
          break;
        case 220:
          shift = 122;
          break;
        case 221:
          shift = 125;
          break;
        case 222:
          shift = 118;
          break;
        case 223:
          shift = 207;
          break;
        case 224:
          shift = 142;
          break;
        case 225:
          shift = 113;
          break;
        case 226:
          shift = 126;
          break;
        case 227:
          shift = 51;
          break;
        case 228:
          shift = 239;
          break;
        case 229:
          shift = 247;
          break;
        case 230:
          shift = 114;
          break;
        case 231:
          shift = 76;
          break;
        case 232:
          shift = 168;
          break;
        case 233:
          shift = 0;
          break;
        case 234:
          shift = 226;
          break;
        case 235:
          shift = 83;
          break;
        case 236:
          shift = 98;
          break;
        case 237:
          shift = 154;
          break;
        case 238:
          shift = 183;
          break;
        case 239:
          shift = 24;
          break;
        case 240:
          shift = 91;
          break;
        case 241:
          shift = 136;
          break;
        case 242:
          shift = 70;
          break;
        case 243:
          shift = 41;
          break;
        case 244:
          shift = 4;
          break;
        case 245:
          shift = 129;
          break;
        case 246:
          shift = 191;
          break;
        case 247:
          shift = 169;
          break;
        case 248:
          shift = 58;
          break;
        case 249:
          shift = 192;
          break;
        case 250:
          shift = 17;
          break;
        case 251:
          shift = 74;
          break;
        case 252:
          shift = 130;
          break;
        case 253:
          shift = 155;
          break;
        case 254:
          shift = 92;
          break;
        default:
          shift = 55;
          break;
      }
      int mixed = seed ^ salt;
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
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }
}
