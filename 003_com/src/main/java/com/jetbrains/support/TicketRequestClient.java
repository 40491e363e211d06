/*
 * Builds license-server requests for ping, obtain, prolong and release, fills their fields with
 * values and setters looked up at run time through MethodBridge, and hands each request to
 * sendRequest. sendRequest posts the request and reads the response from a field of the reply.
 * When LicenseServerException.state() is nonzero and the response code is OK, it also checks the
 * response's signed token and the timestamp at its start. Every entry point takes a base key,
 * either as one long or split into an int, an int and a short, and derives one key per call by
 * XORing the base key with a constant. The static initializer fills encodedStrings once, and
 * decodeString decodes entries lazily into decodedStrings for exception messages and for
 * resolveValue. Exceptions thrown inside reflected calls are unwrapped and rethrown unchanged
 * through sneakyThrow.
 */
package com.jetbrains.support;

import com.jetbrains.codeWithMe.model.MethodBridge;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TicketRequestClient extends AbstractRpcClient {
  /**
   * Table entries produced by the static initializer, addressed by the index that decodeString
   * computes; it has three slots, and a slot stays null when no chunk fills it.
   */
  private static final String[] encodedStrings;
  /**
   * Per-index cache of decoded entries, the same length as encodedStrings; a null slot means that
   * entry has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table in chunks; each chunk's length is stored after the previous one.
  static {
    // count is the next slot to fill, so the packed data may hold at most three chunks; a fourth
    // would raise ArrayIndexOutOfBoundsException at the store below.
    String[] strings = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Only the first chunk's length is a constant. Each later length is the character that follows
    // the previous chunk, so a chunk can be up to 65535 characters long.
    char chunkLength = 'K';
    // Starting at -1 lets the pre-increment below land on 0 for the first chunk. After each chunk,
    // offset points at the next length character, and the same increment steps past it.
    int offset = -1;
    outer: while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (packedLength == 0) {
        encodedStrings = strings;
        decodedStrings = new String[3];
        break;
      }
      offset++;
      // If a stored length runs past the end of the data, substring throws
      // StringIndexOutOfBoundsException and class initialization fails.
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int charCount = chars.length;
      int position = 0;
      int limit = charCount;
      char[] buffer = chars;
      int seed = 64;
      int state;
      // The two states alternate. State 0 transforms the character at position, and state 1 checks
      // whether position has reached the chunk length. Each character is therefore transformed
      // exactly once before the chunk is stored.
      if (charCount <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          int currentSeed = seed;
          char[] target = buffer;
          int targetIndex = position;
          while (true) {
            char[] output = target;
            int outputIndex = targetIndex;
            int seedValue = currentSeed;
            char original = target[targetIndex];
            int mask;
            // The mask cycles with period 7 over the character position, so positions 0, 7 and 14
            // are XORed with the same value, and positions 1 and 8 share another.
            switch (position % 7) {
              case 0:
                mask = 64;
                break;
              case 1:
                mask = 1;
                break;
              case 2:
                mask = 46;
                break;
              case 3:
                mask = 87;
                break;
              case 4:
                mask = 19;
                break;
              case 5:
                mask = 20;
                break;
              default:
                mask = 5;
                break;
            }
            // The character is XORed with seed XOR mask and written back in place into the chunk's
            // own array. Because XOR is its own inverse, applying the same seed and mask again
            // would restore the input.
            output[outputIndex] = (char) (original ^ (seedValue ^ mask));
            position++;
            // seed is set to 64 and never changes, so this exits after one character and hands
            // control back to the state loop.
            if (seed != 0) {
              break;
            }
            currentSeed = seed;
            target = buffer;
            targetIndex = seed;
          }
          state = 1;
          continue;
        }
        int remaining = limit;
        char[] unusedBuffer = buffer;
        int unusedSeed = seed;
        limit = remaining;
        // Once position reaches the chunk length, every character has been transformed and the
        // buffer becomes one table entry.
        if (remaining <= position) {
          // Interning makes equal entries share a single String instance.
          String decoded = new String(buffer).intern();
          int unusedLimit = limit;
          strings[count++] = decoded;
          // After the addition, offset points just past the chunk. If data remains, the character
          // there is the next chunk's length and the outer loop resumes. Otherwise both tables are
          // published and initialization ends.
          if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            break;
          }
          // Both static finals are assigned exactly once on each of the two exit paths, the
          // empty-data branch and this one, as Java requires before the initializer completes.
          encodedStrings = strings;
          decodedStrings = new String[3];
          break outer;
        }
        state = 0;
      }
    }
  }

  public static PingResponse sendPing(String hostname, long key, String clientName, Map headers) throws LicenseServerException, IOException {
    try {
      // Each derived key is the base key XORed with its own constant, then split into bits 63..32
      // as an int, bits 31..16 (shift left 32, then unsigned right 48) and bits 15..0. For
      // example, 0x123456789ABC splits into 0x1234, 0x5678 and 0x9ABC.
      long clientKey = key ^ 0x4c5030d436bcL;
      int clientKeyHigh = (int) (clientKey >>> 32);
      int clientKeyMid = (int) (clientKey << 32 >>> 48);
      int clientKeyLow = (int) (clientKey << 48 >>> 48);
      // secondKey and fourthKey are passed whole as longs, while the client, third and send keys
      // travel as three parts.
      long secondKey = key ^ 0x744533e043b2L;
      long thirdKey = key ^ 0xa6e5596ecccL;
      int thirdKeyHigh = (int) (thirdKey >>> 32);
      int thirdKeyMid = (int) (thirdKey << 32 >>> 48);
      int thirdKeyLow = (int) (thirdKey << 48 >>> 48);
      long fourthKey = key ^ 0x9a303e36625L;
      long sendKey = key ^ 0x93f70c9f3d8L;
      int sendKeyHigh = (int) (sendKey >>> 32);
      int sendKeyMid = (int) (sendKey << 32 >>> 48);
      int sendKeyLow = (int) (sendKey << 48 >>> 48);
      // PingRequest is built empty and then filled by setters. Each step pairs a static producer,
      // invoked with a null receiver, with a setter invoked on request. The order is client value,
      // second, third, clientName, fourth, salt, headers, and then the send.
      PingRequest request = new PingRequest();
      Object[] clientLookupArgs = MethodBridge.args(clientName, clientKeyHigh, clientKeyMid, (short) clientKeyLow);
      // Every lookup passes the same base key together with a fixed id; only the ids differ
      // between steps.
      Method clientLookup = MethodBridge.method(-1855061163809609955L, key);
      Object clientValue;
      try {
        // A null receiver makes Method.invoke treat the target as static; if it resolves to an
        // instance method, invoke throws NullPointerException instead.
        clientValue = clientLookup.invoke(null, clientLookupArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping makes callers see the exception the reflected method itself threw, such as
        // LicenseServerException or IOException, rather than InvocationTargetException. The outer
        // catch then forwards it unchanged.
        throw e.getTargetException();
      }
      Object[] clientSetterArgs = MethodBridge.args(clientValue);
      Method clientSetter = MethodBridge.method(-1916047296785265268L, key);
      try {
        clientSetter.invoke(request, clientSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondLookupArgs = MethodBridge.args(secondKey);
      Method secondLookup = MethodBridge.method(-1915950881133148177L, key);
      Object secondValue;
      try {
        secondValue = secondLookup.invoke(null, secondLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondSetterArgs = MethodBridge.args(secondValue);
      Method secondSetter = MethodBridge.method(-1915902388224327801L, key);
      try {
        secondSetter.invoke(request, secondSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdLookupArgs = MethodBridge.args(thirdKeyHigh, thirdKeyMid, (short) thirdKeyLow);
      Method thirdLookup = MethodBridge.method(-1915798662045018042L, key);
      Object thirdValue;
      try {
        thirdValue = thirdLookup.invoke(null, thirdLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdSetterArgs = MethodBridge.args(thirdValue);
      Method thirdSetter = MethodBridge.method(-1915719928937735680L, key);
      try {
        thirdSetter.invoke(request, thirdSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // clientName is used twice in a ping: as input to the first producer and, directly, as the
      // value of this setter.
      Object[] nameSetterArgs = MethodBridge.args(clientName);
      Method nameSetter = MethodBridge.method(-1915670440286138105L, key);
      try {
        nameSetter.invoke(request, nameSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fourthLookupArgs = MethodBridge.args(fourthKey);
      Method fourthLookup = MethodBridge.method(-1915593693139135499L, key);
      Object fourthValue;
      try {
        fourthValue = fourthLookup.invoke(null, fourthLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fourthSetterArgs = MethodBridge.args(fourthValue);
      Method fourthSetter = MethodBridge.method(-1915576033450838839L, key);
      try {
        fourthSetter.invoke(request, fourthSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] saltArgs = MethodBridge.noArgs();
      Method saltSource = MethodBridge.method(-1809647783686439253L, key);
      long salt;
      try {
        // The Long cast and unboxing throw ClassCastException if the producer returns another
        // type, and NullPointerException if it returns null.
        salt = (Long) saltSource.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] saltSetterArgs = MethodBridge.args(salt);
      Method saltSetter = MethodBridge.method(-1915482875926262565L, key);
      try {
        saltSetter.invoke(request, saltSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] headersSetterArgs = MethodBridge.args(headers);
      Method headersSetter = MethodBridge.method(-1915390402871519103L, key);
      try {
        headersSetter.invoke(request, headersSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The argument list, three key parts, the hostname and the request, matches sendRequest's
      // parameter list in order and type.
      Object[] sendArgs = MethodBridge.args(sendKeyHigh, sendKeyMid, (short) sendKeyLow, hostname, request);
      Method send = MethodBridge.method(-1915334497859567419L, key);
      Object response;
      try {
        response = send.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // If the send returns a different response type, the cast throws ClassCastException.
      return (PingResponse) response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static ObtainTicketResponse obtainTicket(String hostname, String clientName, int buildNumber, int version, long key, boolean useSsl, Map headers) throws LicenseServerException,
      IOException {
    try {
      long clientKey = key ^ 0x42604ca40347L;
      int clientKeyHigh = (int) (clientKey >>> 32);
      int clientKeyMid = (int) (clientKey << 32 >>> 48);
      int clientKeyLow = (int) (clientKey << 48 >>> 48);
      long secondKey = key ^ 0x45e29e6d937L;
      int secondKeyHigh = (int) (secondKey >>> 32);
      int secondKeyMid = (int) (secondKey << 32 >>> 48);
      int secondKeyLow = (int) (secondKey << 48 >>> 48);
      long thirdKey = key ^ 0x7a754f907649L;
      long fourthKey = key ^ 0xa9a5fa1dcc0L;
      long propertyKey = key ^ 0x7937f9353deL;
      long sendKey = key ^ 0x70f0cb9c623L;
      int sendKeyHigh = (int) (sendKey >>> 32);
      int sendKeyMid = (int) (sendKey << 32 >>> 48);
      int sendKeyLow = (int) (sendKey << 48 >>> 48);
      // Unlike the ping, the salt and the four details are fetched before construction because
      // ObtainTicketRequest takes them as constructor arguments. Only the property value and the
      // headers are set afterwards.
      Object[] saltArgs = MethodBridge.noArgs();
      Method saltSource = MethodBridge.method(-3235316410356085936L, key);
      long salt;
      try {
        salt = (Long) saltSource.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientLookupArgs = MethodBridge.args(clientName, clientKeyHigh, clientKeyMid, (short) clientKeyLow);
      Method clientLookup = MethodBridge.method(-3190112577326591258L, key);
      String clientDetail;
      try {
        // Each detail producer's result is cast to String, so any other return type fails here
        // with ClassCastException.
        clientDetail = (String) clientLookup.invoke(null, clientLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The client and second producers receive their keys in three parts, while the third, fourth
      // and property producers receive whole longs.
      Object[] secondLookupArgs = MethodBridge.args(secondKeyHigh, secondKeyMid, (short) secondKeyLow);
      Method secondLookup = MethodBridge.method(-3417465258886599235L, key);
      String secondDetail;
      try {
        secondDetail = (String) secondLookup.invoke(null, secondLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdLookupArgs = MethodBridge.args(thirdKey);
      Method thirdLookup = MethodBridge.method(-3417630807281995244L, key);
      String thirdDetail;
      try {
        thirdDetail = (String) thirdLookup.invoke(null, thirdLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fourthLookupArgs = MethodBridge.args(fourthKey);
      Method fourthLookup = MethodBridge.method(-3418085243724633840L, key);
      String fourthDetail;
      try {
        fourthDetail = (String) fourthLookup.invoke(null, fourthLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The four details are passed in lookup order after salt, clientName, buildNumber, version
      // and useSsl. Reordering the lookups would move values into different constructor slots.
      ObtainTicketRequest request = new ObtainTicketRequest(salt, clientName, buildNumber, version, useSsl, clientDetail, secondDetail, thirdDetail, fourthDetail);
      Object[] propertyLookupArgs = MethodBridge.args(propertyKey);
      Method propertyLookup = MethodBridge.method(-3417810321085651442L, key);
      Object propertyValue;
      try {
        propertyValue = propertyLookup.invoke(null, propertyLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertySetterArgs = MethodBridge.args(propertyValue);
      Method propertySetter = MethodBridge.method(-3417792796418309838L, key);
      try {
        propertySetter.invoke(request, propertySetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // headers is handed to the setter as given; nothing here checks it for null or copies it.
      Object[] headersSetterArgs = MethodBridge.args(headers);
      Method headersSetter = MethodBridge.method(-3418191831004435078L, key);
      try {
        headersSetter.invoke(request, headersSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(sendKeyHigh, sendKeyMid, (short) sendKeyLow, hostname, request);
      Method send = MethodBridge.method(-3418140460668439234L, key);
      Object response;
      try {
        response = send.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ObtainTicketResponse) response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Follows the same sequence as obtainTicket, with its own constants and ids: salt, two split-key
   * details, two long-key details, construction, property, headers, send.
   */
  public static ProlongTicketResponse prolongTicket(String hostname, String ticketId, String clientName, long key, Map headers) throws LicenseServerException, IOException {
    try {
      long clientKey = key ^ 0x797fb3510d33L;
      int clientKeyHigh = (int) (clientKey >>> 32);
      int clientKeyMid = (int) (clientKey << 32 >>> 48);
      int clientKeyLow = (int) (clientKey << 48 >>> 48);
      long secondKey = key ^ 0x3f41d613d743L;
      int secondKeyHigh = (int) (secondKey >>> 32);
      int secondKeyMid = (int) (secondKey << 32 >>> 48);
      int secondKeyLow = (int) (secondKey << 48 >>> 48);
      long thirdKey = key ^ 0x416ab065783dL;
      long fourthKey = key ^ 0x3185a054d2b4L;
      long propertyKey = key ^ 0x3c8c80665daaL;
      long sendKey = key ^ 0x3c10f34cc857L;
      int sendKeyHigh = (int) (sendKey >>> 32);
      int sendKeyMid = (int) (sendKey << 32 >>> 48);
      int sendKeyLow = (int) (sendKey << 48 >>> 48);
      Object[] saltArgs = MethodBridge.noArgs();
      Method saltSource = MethodBridge.method(-2491084595440728796L, key);
      long salt;
      try {
        salt = (Long) saltSource.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientLookupArgs = MethodBridge.args(clientName, clientKeyHigh, clientKeyMid, (short) clientKeyLow);
      Method clientLookup = MethodBridge.method(-2463949909212767086L, key);
      String clientDetail;
      try {
        clientDetail = (String) clientLookup.invoke(null, clientLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondLookupArgs = MethodBridge.args(secondKeyHigh, secondKeyMid, (short) secondKeyLow);
      Method secondLookup = MethodBridge.method(-2385075552745266231L, key);
      String secondDetail;
      try {
        secondDetail = (String) secondLookup.invoke(null, secondLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdLookupArgs = MethodBridge.args(thirdKey);
      Method thirdLookup = MethodBridge.method(-2385190379814945696L, key);
      String thirdDetail;
      try {
        thirdDetail = (String) thirdLookup.invoke(null, thirdLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fourthLookupArgs = MethodBridge.args(fourthKey);
      Method fourthLookup = MethodBridge.method(-2385572396842293404L, key);
      String fourthDetail;
      try {
        fourthDetail = (String) fourthLookup.invoke(null, fourthLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ProlongTicketRequest takes ticketId before clientName; ReleaseTicketRequest below takes
      // them in the reverse order.
      ProlongTicketRequest request = new ProlongTicketRequest(salt, ticketId, clientName, clientDetail, secondDetail, thirdDetail, fourthDetail);
      Object[] propertyLookupArgs = MethodBridge.args(propertyKey);
      Method propertyLookup = MethodBridge.method(-2385425107017029510L, key);
      Object propertyValue;
      try {
        propertyValue = propertyLookup.invoke(null, propertyLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertySetterArgs = MethodBridge.args(propertyValue);
      Method propertySetter = MethodBridge.method(-2385301894195310778L, key);
      try {
        propertySetter.invoke(request, propertySetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] headersSetterArgs = MethodBridge.args(headers);
      Method headersSetter = MethodBridge.method(-2385747009662115058L, key);
      try {
        headersSetter.invoke(request, headersSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(sendKeyHigh, sendKeyMid, (short) sendKeyLow, hostname, request);
      Method send = MethodBridge.method(-2385667263236490422L, key);
      Object response;
      try {
        response = send.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ProlongTicketResponse) response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static ReleaseTicketResponse releaseTicket(int keyHigh, String hostname, String ticketId, int keyMid, short keyLow, String clientName, Map headers) throws LicenseServerException,
      IOException {
    try {
      // Joins the three key parts back into one long. keyHigh fills bits 63..32. Shifting keyMid
      // left 48 and then unsigned right 32 keeps only its low 16 bits, placed at bits 31..16. The
      // same trick on keyLow places its low 16 bits at bits 15..0, so a negative short is not
      // sign-extended. For example, 0x1234, 0x5678 and (short) 0x9ABC give 0x123456789ABC, the
      // exact inverse of the split used by the callers.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long clientKey = key ^ 0x2c0b84c3e7ddL;
      int clientKeyHigh = (int) (clientKey >>> 32);
      int clientKeyMid = (int) (clientKey << 32 >>> 48);
      int clientKeyLow = (int) (clientKey << 48 >>> 48);
      long secondKey = key ^ 0x6a35e1813dadL;
      int secondKeyHigh = (int) (secondKey >>> 32);
      int secondKeyMid = (int) (secondKey << 32 >>> 48);
      int secondKeyLow = (int) (secondKey << 48 >>> 48);
      long thirdKey = key ^ 0x141e87f792d3L;
      long fourthKey = key ^ 0x64f197c6385aL;
      long propertyKey = key ^ 0x69f8b7f4b744L;
      long sendKey = key ^ 0x6964c4de22b9L;
      int sendKeyHigh = (int) (sendKey >>> 32);
      int sendKeyMid = (int) (sendKey << 32 >>> 48);
      int sendKeyLow = (int) (sendKey << 48 >>> 48);
      Object[] saltArgs = MethodBridge.noArgs();
      Method saltSource = MethodBridge.method(4000241786984083402L, key);
      long salt;
      try {
        salt = (Long) saltSource.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientLookupArgs = MethodBridge.args(clientName, clientKeyHigh, clientKeyMid, (short) clientKeyLow);
      Method clientLookup = MethodBridge.method(3972209954824566396L, key);
      String clientDetail;
      try {
        clientDetail = (String) clientLookup.invoke(null, clientLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondLookupArgs = MethodBridge.args(secondKeyHigh, secondKeyMid, (short) secondKeyLow);
      Method secondLookup = MethodBridge.method(3749483221481720103L, key);
      String secondDetail;
      try {
        secondDetail = (String) secondLookup.invoke(null, secondLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdLookupArgs = MethodBridge.args(thirdKey);
      Method thirdLookup = MethodBridge.method(3749330839316567694L, key);
      String thirdDetail;
      try {
        thirdDetail = (String) thirdLookup.invoke(null, thirdLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fourthLookupArgs = MethodBridge.args(fourthKey);
      Method fourthLookup = MethodBridge.method(3750069121995115914L, key);
      String fourthDetail;
      try {
        fourthDetail = (String) fourthLookup.invoke(null, fourthLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The constructor order here is salt, clientName, ticketId, then the four details in lookup
      // order.
      ReleaseTicketRequest request = new ReleaseTicketRequest(salt, clientName, ticketId, clientDetail, secondDetail, thirdDetail, fourthDetail);
      Object[] propertyLookupArgs = MethodBridge.args(propertyKey);
      Method propertyLookup = MethodBridge.method(3750110857714025108L, key);
      Object propertyValue;
      try {
        propertyValue = propertyLookup.invoke(null, propertyLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertySetterArgs = MethodBridge.args(propertyValue);
      Method propertySetter = MethodBridge.method(3750339486735590824L, key);
      try {
        propertySetter.invoke(request, propertySetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] headersSetterArgs = MethodBridge.args(headers);
      Method headersSetter = MethodBridge.method(3749891862906882528L, key);
      try {
        headersSetter.invoke(request, headersSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Like the other entry points, this passes the send key in three parts, so sendRequest
      // rebuilds it with the same join as the first line of this method.
      Object[] sendArgs = MethodBridge.args(sendKeyHigh, sendKeyMid, (short) sendKeyLow, hostname, request);
      Method send = MethodBridge.method(3749876949276709284L, key);
      Object response;
      try {
        response = send.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ReleaseTicketResponse) response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Sends the request and, for successful responses, verifies the signed token and its time prefix.
  @NotNull
  public static AbstractFloatingResponse sendRequest(int keyHigh, int keyMid, short keyLow, String hostname, AbstractRequest request) throws LicenseServerException,
      IOException {
    try {
      // The same three-part join as in releaseTicket rebuilds the full key.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      // postKey goes to the post call and verifyKey to the token verifier, each passed whole as a
      // long.
      long postKey = key ^ 0x44667e3887b2L;
      long verifyKey = key ^ 0x77fca64bc48aL;
      // The flag is read once. When it is zero, the response is returned right after the post
      // without any check. When it is nonzero, the later checks reuse it as mode.
      int flag = LicenseServerException.state();
      // The post receives the hostname, its own key and the request. Its result is not the
      // response itself; the response is read out of a field of that result below.
      Object[] postArgs = MethodBridge.args(hostname, postKey, request);
      Method post = MethodBridge.method(1635914568684167968L, key);
      Object reply;
      try {
        reply = post.invoke(null, postArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Field.get on the reply yields the response. If the field is an instance field and the
      // reply is null, Field.get throws NullPointerException.
      AbstractFloatingResponse response = (AbstractFloatingResponse) MethodBridge.field(1521734044327021961L,
          key).get(reply);
      int mode = flag;
      AbstractFloatingResponse result;
      try {
        if (false) {
          throw (LicenseServerException) null;
        }
        result = response;
        if (mode == 0) {
          return result;
        }
        // Responses with a code other than OK are returned unverified, so callers handle error
        // codes themselves. Only OK responses continue to the token checks.
        if (result.getResponseCode() != ResponseCode.OK) {
          result = response;
          return result;
        }
      } catch (LicenseServerException e) {
        throw passThrough(e);
      }
      Object[] tokenArgs = MethodBridge.noArgs();
      // The token is read from the response by a reflected no-argument getter.
      Method tokenGetter = MethodBridge.method(1638246577798113545L, key);
      String token;
      try {
        token = (String) tokenGetter.invoke(response, tokenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      LicenseServerException failure;
      invalid: {
        String checked;
        int separator;
        parse: {
          verified: {
            LicenseServerException verifyFailure;
            try {
              if (false) {
                throw (LicenseServerException) null;
              }
              checked = token;
              separator = mode;
              // A negative keyHigh leaves the parse block at once and skips the signature check
              // entirely.
              if (keyHigh < 0) {
                break parse;
              }
              if (separator == 0) {
                break verified;
              }
              // A null token jumps to the end of the invalid block, which throws
              // LicenseServerException.
              if (checked == null) {
                break invalid;
              }
            } catch (LicenseServerException e) {
              try {
                throw passThrough(e);
              } catch (LicenseServerException rethrown) {
                verifyFailure = rethrown;
                throw passThrough(verifyFailure);
              }
            }
            try {
              Object[] signatureArgs = MethodBridge.noArgs();
              // The signature is read from the same response that supplied the token, then passed
              // with the token, verifyKey and an empty options array to the verifier.
              Method signatureGetter = MethodBridge.method(1638309943497827350L, key);
              Object signature;
              try {
                signature = signatureGetter.invoke(response, signatureArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] verifyArgs = MethodBridge.args(token, verifyKey, signature,
                  new VerificationOption[]{});
              Method verifier = MethodBridge.method(1577405610541785271L, key);
              try {
                // If the verifier returns normally, the token counts as verified. If it throws
                // LicenseServerException, that exception is rethrown unchanged; any other
                // exception leaves through the outer catch.
                verifier.invoke(null, verifyArgs);
                checked = token;
                break verified;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (LicenseServerException e) {
              verifyFailure = e;
            }
            throw passThrough(verifyFailure);
          }
          // indexOf takes the separator as an int character code, and 58 is the code of ':'.
          separator = 58;
        }
        // The token starts with a timestamp followed by ':'.
        long timestamp = Long.parseLong(token.substring(0, checked.indexOf(separator)));
        int comparison;
        checkTime: {
          try {
            Object[] clockArgs = MethodBridge.noArgs();
            Method clock = MethodBridge.method(1529781119904517491L, key);
            long currentTime;
            try {
              currentTime = (Long) clock.invoke(null, clockArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // comparison is -1 when the token's timestamp is before the clock value, 0 when they
            // are equal and 1 when it is later. For example, a timestamp of 100 against a clock of
            // 250 gives -1.
            comparison = timestamp < currentTime ? -1 : timestamp == currentTime ? 0 : 1;
            // When keyMid is zero or less, the clock comparison is kept and no expiry exception is
            // thrown. Otherwise, a timestamp in the past throws here.
            if (keyMid <= 0) {
              break checkTime;
            }
            if (comparison < 0) {
              // The first two arguments fold to constants. decodeString combines them with the low
              // 32 bits of key to choose and decode the message entry.
              throw new LicenseServerException(decodeString(-650631480 + -(char) -30171, -650631480 - 26543, (int) key));
            }
          } catch (LicenseServerException e) {
            throw passThrough(e);
          }
          try {
            if (false) {
              throw (LicenseServerException) null;
            }
            // On the keyMid-positive path, a timestamp that is now or in the future reaches here,
            // and comparison is replaced by mode, which is nonzero at this point.
            comparison = mode;
          } catch (LicenseServerException e) {
            failure = e;
            throw passThrough(failure);
          }
        }
        try {
          if (false) {
            throw (LicenseServerException) null;
          }
          // Any nonzero comparison returns the response. This exit is reached either through mode
          // or through a clock comparison of -1 or 1 when keyMid is not positive. A comparison of
          // exactly 0 falls through to the exception below.
          if (comparison != 0) {
            result = response;
            return result;
          }
        } catch (LicenseServerException e) {
          failure = e;
          throw passThrough(failure);
        }
      }
      try {
        // Reached from the null-token branch or when comparison ends at zero. It throws with a
        // different table entry from the expiry message.
        throw new LicenseServerException(decodeString(-650631480 + -(char) -30170, -650631480 - 21072, (int) key));
      } catch (LicenseServerException e) {
        failure = e;
      }
      throw passThrough(failure);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Decodes one table entry and compares it with input. When the flag is nonzero, a match returns
   * the primary lookup's result and a mismatch returns the fallback lookup's result. When the flag
   * is zero, the decoded entry itself is returned.
   */
  public static String resolveValue(String input, int keyHigh, int keyMid, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long primaryKey = key ^ 0x15c13c5f6d72L;
      int primaryKeyHigh = (int) (primaryKey >>> 32);
      int primaryKeyMid = (int) (primaryKey << 32 >>> 48);
      int primaryKeyLow = (int) (primaryKey << 48 >>> 48);
      long fallbackKey = key ^ 0x213aac76ab0bL;
      // The same LicenseServerException.state() flag as in sendRequest; when it is zero, no lookup
      // runs at all.
      int flag = LicenseServerException.state();
      String value;
      fallback: {
        com.intellij.ide.data.internal.ParameterException failure;
        try {
          value = decodeString(-1725274410 - 3345, 1725274410 - 6382, (int) key);
          if (flag == 0) {
            return value;
          }
          // equals with a null input returns false, so a null input always takes the fallback
          // lookup.
          if (!value.equals(input)) {
            break fallback;
          }
        } catch (com.intellij.ide.data.internal.ParameterException e) {
          try {
            throw passThrough(e);
          } catch (com.intellij.ide.data.internal.ParameterException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          // The primary lookup gets its key in three parts, while the fallback below receives a
          // whole long.
          Object[] primaryArgs = MethodBridge.args(primaryKeyHigh, primaryKeyMid, (short) primaryKeyLow);
          Method primaryLookup = MethodBridge.method(-3181414503370934362L, key);
          try {
            return (String) primaryLookup.invoke(null, primaryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (com.intellij.ide.data.internal.ParameterException e) {
          failure = e;
        }
        throw passThrough(failure);
      }
      Object[] fallbackArgs = MethodBridge.args(fallbackKey);
      Method fallbackLookup = MethodBridge.method(-3181648308911524509L, key);
      try {
        value = (String) fallbackLookup.invoke(null, fallbackArgs);
        return value;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged, so throw passThrough(e) rethrows the same exception object,
   * and the enclosing catch of Throwable then forwards it.
   */
  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int id, int seed, int key) {
    // Only the low 16 bits survive the mask, so index ranges from 0 to 65535. The bounds check
    // below is what keeps it inside the three-entry table.
    int index = (id ^ key ^ 0xffff88e7) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (index >= encodedStrings.length || encodedStrings[index] == null) return "";
    // Each entry is decoded at most once per slot; later calls return the cached string directly.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int tableValue;
      // The low byte of the entry's first character selects a base value from a 256-way table, and
      // default covers the value 255. The first character is still decoded by the loop below like
      // every other one.
      switch (chars[0] & 0xff) {
        case 0:
          tableValue = 94;
          break;
        case 1:
          tableValue = 166;
          break;
        case 2:
          tableValue = 47;
          break;
        case 3:
          tableValue = 97;
          break;
        case 4:
          tableValue = 165;
          break;
        case 5:
          tableValue = 198;
          break;
        case 6:
          tableValue = 84;
          break;
        case 7:
          tableValue = 30;
          break;
        case 8:
          tableValue = 205;
          break;
        case 9:
          tableValue = 88;
          break;
        case 10:
          tableValue = 148;
          break;
        case 11:
          tableValue = 157;
          break;
        case 12:
          tableValue = 220;
          break;
        case 13:
          tableValue = 99;
          break;
        case 14:
          tableValue = 79;
          break;
        case 15:
          tableValue = 249;
          break;
        case 16:
          tableValue = 8;
          break;
        case 17:
          tableValue = 171;
          break;
        case 18:
          tableValue = 253;
          break;
        case 19:
          tableValue = 13;
          break;
        case 20:
          tableValue = 109;
          break;
        case 21:
          tableValue = 122;
          break;
        case 22:
          tableValue = 136;
          break;
        case 23:
          tableValue = 0;
          break;
        case 24:
          tableValue = 179;
          break;
        case 25:
          tableValue = 222;
          break;
        case 26:
          tableValue = 172;
          break;
        case 27:
          tableValue = 180;
          break;
        case 28:
          tableValue = 185;
          break;
        case 29:
          tableValue = 178;
          break;
        case 30:
          tableValue = 85;
          break;
        case 31:
          tableValue = 67;
          break;
        case 32:
          tableValue = 38;
          break;
        case 33:
          tableValue = 237;
          break;
        case 34:
          tableValue = 186;
          break;
        case 35:
          tableValue = 87;
          break;
        case 36:
          tableValue = 7;
          break;
        case 37:
          tableValue = 48;
          break;
        case 38:
          tableValue = 72;
          break;
        case 39:
          tableValue = 116;
          break;
        case 40:
          tableValue = 36;
          break;
        case 41:
          tableValue = 183;
          break;
        case 42:
          tableValue = 200;
          break;
        case 43:
          tableValue = 211;
          break;
        case 44:
          tableValue = 14;
          break;
        case 45:
          tableValue = 76;
          break;
        case 46:
          tableValue = 41;
          break;
        case 47:
          tableValue = 209;
          break;
        case 48:
          tableValue = 240;
          break;
        case 49:
          tableValue = 137;
          break;
        case 50:
          tableValue = 50;
          break;
        case 51:
          tableValue = 251;
          break;
        case 52:
          tableValue = 167;
          break;
        case 53:
          tableValue = 71;
          break;
        case 54:
          tableValue = 43;
          break;
        case 55:
          tableValue = 70;
          break;
        case 56:
          tableValue = 55;
          break;
        case 57:
          tableValue = 1;
          break;
        case 58:
          tableValue = 140;
          break;
        case 59:
          tableValue = 196;
          break;
        case 60:
          tableValue = 108;
          break;
        case 61:
          tableValue = 128;
          break;
        case 62:
          tableValue = 64;
          break;
        case 63:
          tableValue = 204;
          break;
        case 64:
          tableValue = 112;
          break;
        case 65:
          tableValue = 4;
          break;
        case 66:
          tableValue = 10;
          break;
        case 67:
          tableValue = 207;
          break;
        case 68:
          tableValue = 223;
          break;
        case 69:
          tableValue = 117;
          break;
        case 70:
          tableValue = 35;
          break;
        case 71:
          tableValue = 217;
          break;
        case 72:
          tableValue = 218;
          break;
        case 73:
          tableValue = 130;
          break;
        case 74:
          tableValue = 75;
          break;
        case 75:
          tableValue = 22;
          break;
        case 76:
          tableValue = 161;
          break;
        case 77:
          tableValue = 160;
          break;
        case 78:
          tableValue = 146;
          break;
        case 79:
          tableValue = 227;
          break;
        case 80:
          tableValue = 103;
          break;
        case 81:
          tableValue = 226;
          break;
        case 82:
          tableValue = 214;
          break;
        case 83:
          tableValue = 143;
          break;
        case 84:
          tableValue = 83;
          break;
        case 85:
          tableValue = 190;
          break;
        case 86:
          tableValue = 21;
          break;
        case 87:
          tableValue = 34;
          break;
        case 88:
          tableValue = 141;
          break;
        case 89:
          tableValue = 131;
          break;
        case 90:
          tableValue = 32;
          break;
        case 91:
          tableValue = 242;
          break;
        case 92:
          tableValue = 201;
          break;
        case 93:
          tableValue = 229;
          break;
        case 94:
          tableValue = 45;
          break;
        case 95:
          tableValue = 232;
          break;
        case 96:
          tableValue = 104;
          break;
        case 97:
          tableValue = 16;
          break;
        case 98:
          tableValue = 92;
          break;
        case 99:
          tableValue = 19;
          break;
        case 100:
          tableValue = 159;
          break;
        case 101:
          tableValue = 139;
          break;
        case 102:
          tableValue = 119;
          break;
        case 103:
          tableValue = 101;
          break;
        case 104:
          tableValue = 44;
          break;
        case 105:
          tableValue = 98;
          break;
        case 106:
          tableValue = 17;
          break;
        case 107:
          tableValue = 96;
          break;
        case 108:
          tableValue = 247;
          break;
        case 109:
          tableValue = 60;
          break;
        case 110:
          tableValue = 114;
          break;
        case 111:
          tableValue = 106;
          break;
        case 112:
          tableValue = 168;
          break;
        case 113:
          tableValue = 138;
          break;
        case 114:
          tableValue = 150;
          break;
        case 115:
          tableValue = 219;
          break;
        case 116:
          tableValue = 199;
          break;
        case 117:
          tableValue = 176;
          break;
        case 118:
          tableValue = 120;
          break;
        case 119:
          tableValue = 49;
          break;
        case 120:
          tableValue = 29;
          break;
        case 121:
          tableValue = 175;
          break;
        case 122:
          tableValue = 163;
          break;
        case 123:
          tableValue = 59;
          break;
        case 124:
          tableValue = 191;
          break;
        case 125:
          tableValue = 27;
          break;
        case 126:
          tableValue = 129;
          break;
        case 127:
          tableValue = 184;
          break;
        case 128:
          tableValue = 77;
          break;
        case 129:
          tableValue = 90;
          break;
        case 130:
          tableValue = 248;
          break;
        case 131:
          tableValue = 194;
          break;
        case 132:
          tableValue = 255;
          break;
        case 133:
          tableValue = 152;
          break;
        case 134:
          tableValue = 80;
          break;
        case 135:
          tableValue = 23;
          break;
        case 136:
          tableValue = 78;
          break;
        case 137:
          tableValue = 206;
          break;
        case 138:
          tableValue = 216;
          break;
        case 139:
          tableValue = 147;
          break;
        case 140:
          tableValue = 132;
          break;
        case 141:
          tableValue = 24;
          break;
        case 142:
          tableValue = 177;
          break;
        case 143:
          tableValue = 115;
          break;
        case 144:
          tableValue = 11;
          break;
        case 145:
          tableValue = 51;
          break;
        case 146:
          tableValue = 2;
          break;
        case 147:
          tableValue = 149;
          break;
        case 148:
          tableValue = 40;
          break;
        case 149:
          tableValue = 164;
          break;
        case 150:
          tableValue = 82;
          break;
        case 151:
          tableValue = 188;
          break;
        case 152:
          tableValue = 52;
          break;
        case 153:
          tableValue = 154;
          break;
        case 154:
          tableValue = 111;
          break;
        case 155:
          tableValue = 126;
          break;
        case 156:
          tableValue = 230;
          break;
        case 157:
          tableValue = 125;
          break;
        case 158:
          tableValue = 208;
          break;
        case 159:
          tableValue = 144;
          break;
        case 160:
          tableValue = 233;
          break;
        case 161:
          tableValue = 169;
          break;
        case 162:
          tableValue = 63;
          break;
        case 163:
          tableValue = 62;
          break;
        case 164:
          tableValue = 234;
          break;
        case 165:
          tableValue = 12;
          break;
        case 166:
          tableValue = 57;
          break;
        case 167:
          tableValue = 225;
          break;
        case 168:
          tableValue = 100;
          break;
        case 169:
          tableValue = 113;
          break;
        case 170:
          tableValue = 153;
          break;
        case 171:
          tableValue = 243;
          break;
        case 172:
          tableValue = 212;
          break;
        case 173:
          tableValue = 235;
          break;
        case 174:
          tableValue = 145;
          break;
        case 175:
          tableValue = 61;
          break;
        case 176:
          tableValue = 155;
          break;
        case 177:
          tableValue = 158;
          break;
        case 178:
          tableValue = 245;
          break;
        case 179:
          tableValue = 58;
          break;
        case 180:
          tableValue = 74;
          break;
        case 181:
          tableValue = 86;
          break;
        case 182:
          tableValue = 26;
          break;
        case 183:
          tableValue = 121;
          break;
        case 184:
          tableValue = 46;
          break;
        case 185:
          tableValue = 25;
          break;
        case 186:
          tableValue = 250;
          break;
        case 187:
          tableValue = 102;
          break;
        case 188:
          tableValue = 173;
          break;
        case 189:
          tableValue = 239;
          break;
        case 190:
          tableValue = 3;
          break;
        case 191:
          tableValue = 215;
          break;
        case 192:
          tableValue = 118;
          break;
        case 193:
          tableValue = 151;
          break;
        case 194:
          tableValue = 39;
          break;
        case 195:
          tableValue = 221;
          break;
        case 196:
          tableValue = 18;
          break;
        case 197:
          tableValue = 68;
          break;
        case 198:
          tableValue = 203;
          break;
        case 199:
          tableValue = 189;
          break;
        case 200:
          tableValue = 42;
          break;
        case 201:
          tableValue = 170;
          break;
        case 202:
          tableValue = 252;
          break;
        case 203:
          tableValue = 213;
          break;
        case 204:
          tableValue = 236;
          break;
        case 205:
          tableValue = 246;
          break;
        case 206:
          tableValue = 134;
          break;
        case 207:
          tableValue = 53;
          break;
        case 208:
          tableValue = 187;
          break;
        case 209:
          tableValue = 28;
          break;
        case 210:
          tableValue = 241;
          break;
        case 211:
          tableValue = 192;
          break;
        case 212:
          tableValue = 181;
          break;
        case 213:
          tableValue = 210;
          break;
        case 214:
          tableValue = 54;
          break;
        case 215:
          tableValue = 65;
          break;
        case 216:
          tableValue = 6;
          break;
        case 217:
          tableValue = 33;
          break;
        case 218:
          tableValue = 73;
          break;
        case 219:
          tableValue = 105;
          break;
        case 220:
          tableValue = 162;
          break;
        case 221:
          tableValue = 124;
          break;
        case 222:
          tableValue = 228;
          break;
        case 223:
          tableValue = 142;
          break;
        case 224:
          tableValue = 31;
          break;
        case 225:
          tableValue = 91;
          break;
        case 226:
          tableValue = 37;
          break;
        case 227:
          tableValue = 89;
          break;
        case 228:
          tableValue = 244;
          break;
        case 229:
          tableValue = 133;
          break;
        case 230:
          tableValue = 110;
          break;
        case 231:
          tableValue = 66;
          break;
        case 232:
          tableValue = 15;
          break;
        case 233:
          tableValue = 123;
          break;
        case 234:
          tableValue = 93;
          break;
        case 235:
          tableValue = 5;
          break;
        case 236:
          tableValue = 231;
          break;
        case 237:
          tableValue = 195;
          break;
        case 238:
          tableValue = 127;
          break;
        case 239:
          tableValue = 69;
          break;
        case 240:
          tableValue = 182;
          break;
        case 241:
          tableValue = 107;
          break;
        case 242:
          tableValue = 174;
          break;
        case 243:
          tableValue = 202;
          break;
        case 244:
          tableValue = 95;
          break;
        case 245:
          tableValue = 9;
          break;
        case 246:
          tableValue = 20;
          break;
        case 247:
          tableValue = 193;
          break;
        case 248:
          tableValue = 238;
          break;
        case 249:
          tableValue = 56;
          break;
        case 250:
          tableValue = 156;
          break;
        case 251:
          tableValue = 224;
          break;
        case 252:
          tableValue = 254;
          break;
        case 253:
          tableValue = 81;
          break;
        case 254:
          tableValue = 135;
          break;
        default:
          tableValue = 197;
          break;
      }
      int base = tableValue;
      int mixed;
      // mixed is seed XOR key. The even-position key starts as mixed's low byte minus base,
      // wrapped into 0..255, and the odd-position key starts from bits 15..8 in the same way. For
      // example, mixed 0x1234 with base 0x50 gives 0x34 - 0x50 = -28, wrapped to 228, and 0x12 -
      // 0x50 = -62, wrapped to 194.
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each use their own running key. Since both keys stay in 0..255,
      // only the low byte of each character changes and the high byte passes through.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int current = pos;
        char encoded = chars[current];
        if (parity == 0) {
          chars[current] = (char) (encoded ^ evenKey);
          // Updates the key by rotating its 8 bits right by 3 and XORing in the just-decoded
          // character, so each step depends on the decoded output. For example, 228 rotates to 156
          // before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[current] = (char) (encoded ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The decoded entry is interned and cached, so repeated calls with the same index return one
      // instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * At each throw sneakyThrow(...) site, T is inferred as RuntimeException, so the compiler
   * requires no checked-exception handling. Because the cast is erased at run time, the original
   * throwable, checked or not, is thrown as is. The RuntimeException return type only lets callers
   * write throw; the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
