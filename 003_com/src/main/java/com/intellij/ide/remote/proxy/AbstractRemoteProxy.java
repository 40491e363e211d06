package com.intellij.ide.remote.proxy;

import com.intellij.account.assets.AssetEntry;
import com.intellij.ide.licensing.ItemPresentation;
import com.intellij.ide.remote.RemoteFlags;
import com.intellij.ide.remote.RemoteItem;
import com.intellij.ide.remote.RemoteTarget;
import com.intellij.ide.remote.model.ProxyConfig;
import com.intellij.ide.remote.model.SessionContext;
import com.jetbrains.codeWithMe.model.MethodBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractRemoteProxy extends ReflectiveBridge {
   protected final SessionContext context;
   private boolean busy;
   private static final String[] encodedStrings2;
   private static final String[] decodedStrings2;

   // Builds the encrypted string table that decodeString reads from.
   static {
      String[] table = new String[11];
      int index = 0;
      String source = "";
      int sourceLength = ""
            .length();
      char chunkLength = '>';
      int position = -1;
      chunks: while (true) {
         int seed = 67;
         position++;
         String chunk = source.substring(position, position + chunkLength);
         int pass = -1;
         while (true) {
            int currentPass = pass;
            char[] buffer = chunk.toCharArray();
            int limit = buffer.length;
            int cursor = 0;
            int xorSeed = seed;
            int ready;
            if (limit <= 1) {
               ready = 0;
            } else {
               ready = 1;
            }
            while (true) {
               if (ready != 0) {
                  if (limit <= cursor) {
                     String decoded = new String(buffer).intern();
                     switch (currentPass) {
                        case 0:
                           table[index++] = decoded;
                           if ((position += chunkLength) < sourceLength) {
                              chunkLength = source.charAt(position);
                              break;
                           }
                           encodedStrings2 = table;
                           decodedStrings2 = new String[11];
                           break chunks;
                        default:
                           table[index++] = decoded;
                           if ((position += chunkLength) < sourceLength) {
                              chunkLength = source.charAt(position);
                              continue chunks;
                           }
                           source = "";
                           sourceLength = ""
                                 .length();
                           chunkLength = '\r';
                           position = -1;
                           break;
                     }
                     seed = 27;
                     position++;
                     chunk = source.substring(position, position + chunkLength);
                     pass = 0;
                     break;
                  }
                  ready = 0;
                  continue;
               }
               int mixKey = xorSeed;
               int slot = cursor;
               while (true) {
                  char original = buffer[slot];
                  int mask;
                  switch (cursor % 7) {
                     case 0:
                        mask = 2;
                        break;
                     case 1:
                        mask = 64;
                        break;
                     case 2:
                        mask = 120;
                        break;
                     case 3:
                        mask = 29;
                        break;
                     case 4:
                        mask = 110;
                        break;
                     case 5:
                        mask = 90;
                        break;
                     default:
                        mask = 7;
                        break;
                  }
                  buffer[slot] = (char) (original ^ (mixKey ^ mask));
                  cursor++;
                  if (xorSeed != 0) {
                     ready = 1;
                     break;
                  }
                  mixKey = xorSeed;
                  slot = xorSeed;
               }
            }
         }
      }
   }

   protected AbstractRemoteProxy(@NotNull RemoteTarget handle, @NotNull long key, @NotNull SessionContext sessionContext,
         @NotNull ProxyConfig config) {
      long superKey = key ^ 0x4deacbd17701L;
      long resetKey = key ^ 0x792bc11a6b5bL;
      long putKey = key ^ 0x39cd6b357946L;
      long combineKey = key ^ 0xdcca0dd7aa8L;
      long listenKey = key ^ 0x386e55e16e72L;
      long deriveKey = key ^ 0x2d1a65c41320L;
      int flow = PropertyKey.branchFlag();
      if (handle == null) {
         reportNull(0);
      }

      if (sessionContext == null) {
         reportNull(1);
      }

      if (config == null) {
         reportNull(2);
      }

      super(superKey, config);
      try {
         this.context = sessionContext;
         Object[] resetOverrideArgs = MethodBridge.args(MethodBridge.field(-3852682317996954175L, key).get(null),
               resetKey, null);
         Method resetOverride = MethodBridge.method(-3851748297325038325L, key);
         try {
            resetOverride.invoke(this, resetOverrideArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] resetBaseArgs = MethodBridge.args(MethodBridge.field(-3854782701236762987L, key).get(null),
               resetKey, null);
         Method resetBase = MethodBridge.method(-3851748297325038325L, key);
         try {
            resetBase.invoke(this, resetBaseArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] clearArgs = MethodBridge.args(MethodBridge.field(-3822582065765296417L, key).get(null), null,
               putKey);
         Method clear = MethodBridge.method(-3948705620921012622L, key);
         try {
            clear.invoke(this, clearArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // The override value wins when present; the busy flag records which one was taken.
         Object[] combineArgs = MethodBridge.args(combineKey,
               MethodBridge.field(-3853811642024038273L, key).get(null),
               MethodBridge.field(-3854782701236762987L, key).get(null),
               MethodBridge.field(-3852682317996954175L, key).get(null),
               (BiFunction<ProxyState, ProxyState, ProxyState>) (base, override) -> {
            try {
               long lambdaKey = 108583958684730L;
               int lambdaFlow = PropertyKey.branchFlag();
               ProxyState result;
               fallback: {
                  result = override;
                  if (lambdaFlow != 0) {
                     return result;
                  }

                  if (result == null) {
                     break fallback;
                  }

                  MethodBridge.field(2846576966462808222L, lambdaKey).setBoolean(this, true);
                  return override;
               }

               MethodBridge.field(2846576966462808222L, lambdaKey).setBoolean(this, false);
               result = base;
               return result;
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
         Method combine = MethodBridge.method(-3855129223088746008L, key);
         try {
            combine.invoke(this, combineArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] listenStateArgs = MethodBridge.args(listenKey,
               MethodBridge.field(-3853811642024038273L, key).get(null), (Consumer<ProxyState>) state -> {
            try {
               long lambdaKey = 89428632393189L;
               long applyKey = lambdaKey ^ 0x14e6e857676L;
               PropertyKey status;
               chosen: {
                  fallback: {
                     if (state != null) {
                        return;
                     }

                     if (!MethodBridge.field(-2999923745800859327L, lambdaKey).getBoolean(this)) {
                        break fallback;
                     }

                     status = (PropertyKey) MethodBridge.field(-2907638993174400788L, lambdaKey).get(null);
                     break chosen;
                  }

                  status = (PropertyKey) MethodBridge.field(-2905815807656633416L, lambdaKey).get(null);
               }

               Object[] applyArgs = MethodBridge.args(status, applyKey, null);
               Method apply = MethodBridge.method(-2907443884128294874L, lambdaKey);
               try {
                  apply.invoke(this, applyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
         Method listenState = MethodBridge.method(-3828909983983564428L, key);
         try {
            listenState.invoke(this, listenStateArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] deriveItemArgs = MethodBridge.args(deriveKey,
               MethodBridge.field(-3822799791402927698L, key).get(null),
               MethodBridge.field(-3851647980184766997L, key).get(null),
               (Function<RemoteTarget, ItemPresentation>) this::wrapTarget);
         Method deriveItem = MethodBridge.method(-3848124597361427307L, key);
         try {
            deriveItem.invoke(this, deriveItemArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] clearEntryArgs = MethodBridge.args(MethodBridge.field(-3851898346704770848L, key).get(null), null,
               putKey);
         Method clearEntry = MethodBridge.method(-3948705620921012622L, key);
         try {
            clearEntry.invoke(this, clearEntryArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] listenItemArgs = MethodBridge.args(listenKey,
               MethodBridge.field(-3822799791402927698L, key).get(null), (Consumer<ItemPresentation>) item -> {
            try {
               long lambdaKey = 7699460379006L;
               long checkKey = lambdaKey ^ 0x7f87177a047cL;
               long valueKey = lambdaKey ^ 0x18f6fcc72859L;
               long dropKey = lambdaKey ^ 0x17fdd6ee60f0L;
               int lambdaFlow = PropertyKey.branchFlag();
               Object current;
               resolved: {
                  current = item;
                  if (lambdaFlow == 0) {
                     break resolved;
                  }

                  Object[] checkArgs = MethodBridge.args(checkKey);
                  Method check = MethodBridge.method(-3222948308458291270L, lambdaKey);
                  boolean handled;
                  try {
                     handled = (Boolean) check.invoke(current, checkArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }

                  if (handled) {
                     return;
                  }

                  Object[] valueArgs = MethodBridge.args(valueKey);
                  Method value = MethodBridge.method(-3223233078736860797L, lambdaKey);
                  try {
                     current = value.invoke(item, valueArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }

               if (current != null) {
                  Object[] dropArgs = MethodBridge.args(MethodBridge.field(-3225315190989622954L, lambdaKey).get(null),
                        null, dropKey);
                  Method drop = MethodBridge.method(-3421241377089833020L, lambdaKey);
                  try {
                     drop.invoke(this, dropArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
         Method listenItem = MethodBridge.method(-3828909983983564428L, key);
         try {
            listenItem.invoke(this, listenItemArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] deriveActionArgs = MethodBridge.args(deriveKey,
               MethodBridge.field(-3797261515054127504L, key).get(null),
               MethodBridge.field(-3851898346704770848L, key).get(null),
               (Function<AssetEntry, Runnable>) entry -> {
            long lambdaKey = 111751667089541L;
            return entry != null ? (() -> {
               try {
                  long actionKey = 87935946291605L;
                  Object[] actionArgs = MethodBridge.args(actionKey ^ 0x54e6e8130445L);
                  Method action = MethodBridge.method(8804184295913586725L, actionKey);
                  try {
                     action.invoke(this, actionArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
               }
            }) : null;
         });
         Method deriveAction = MethodBridge.method(-3848124597361427307L, key);
         try {
            deriveAction.invoke(this, deriveActionArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] putHandleArgs = MethodBridge.args(MethodBridge.field(-3851647980184766997L, key).get(null), handle,
               putKey);
         Method putHandle = MethodBridge.method(-3948705620921012622L, key);
         try {
            putHandle.invoke(this, putHandleArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] deriveTextArgs = MethodBridge.args(deriveKey,
               MethodBridge.field(-3847670026066285349L, key).get(null),
               MethodBridge.field(-3851647980184766997L, key).get(null),
               (Function<RemoteTarget, String>) target -> {
            try {
               long lambdaKey = 119997931694553L;
               long packedKey = lambdaKey ^ 0x61dafa2d359bL;
               Object[] keyArgs = MethodBridge.args((int) (packedKey >>> 32), target, (int) (packedKey << 32 >>> 48),
                     (short) (int) (packedKey << 48 >>> 48), sessionContext);
               Method format = MethodBridge.method(-6169088347672222797L, lambdaKey);
               try {
                  return (String) format.invoke(null, keyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
         Method deriveText = MethodBridge.method(-3848124597361427307L, key);
         try {
            deriveText.invoke(this, deriveTextArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         int mode = RemoteFlags.current();
         if (key >= 0L) {
            if (mode != 0) {
               return;
            }

            flow++;
            mode = flow;
         }

         PropertyKey.release(mode);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   protected final ItemPresentation<AssetEntry> wrapTarget(@NotNull RemoteTarget handle) {
      try {
         long key = 23089406985158L;
         long presentKey = key ^ 0x715af2e1f0a2L;
         int flow = PropertyKey.branchFlag();
         RemoteTarget checked;
         resolved: {
            present: {
               checked = handle;
               if (flow != 0) {
                  break resolved;
               }

               if (checked != null) {
                  break present;
               }

               Object[] nullArgs = MethodBridge.args(3);
               Method report = MethodBridge.method(-4576464920927668392L, key);
               try {
                  report.invoke(null, nullArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }

            checked = handle;
         }

         Object[] presentArgs = MethodBridge.args(checked, presentKey,
               MethodBridge.field(-4502678018531039050L, key).get(this));
         Method toPresentation = MethodBridge.method(-4513292645116068870L, key);
         Object presentation;
         try {
            presentation = toPresentation.invoke(null, presentArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] wrapArgs = MethodBridge.args(presentation);
         Method wrap = MethodBridge.method(-4468244717917361670L, key);
         try {
            return (ItemPresentation) wrap.invoke(null, wrapArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Nullable
   public static AssetEntry createInstance(@NotNull RemoteTarget handle, @NotNull long key,
         @NotNull SessionContext sessionContext) {
      try {
         long lookupKey = key ^ 0x46f40c17db6dL;
         int flow = PropertyKey.branchFlag();
         if (handle == null) {
            Object[] handleArgs = MethodBridge.args(4);
            Method report = MethodBridge.method(3521621653327972346L, key);
            try {
               report.invoke(null, handleArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         Object result;
         lookup: {
            checked: {
               result = sessionContext;
               if (flow != 0) {
                  break lookup;
               }

               if (result != null) {
                  break checked;
               }

               Object[] contextArgs = MethodBridge.args(5);
               Method report = MethodBridge.method(3521621653327972346L, key);
               try {
                  report.invoke(null, contextArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }

            Object[] findArgs = MethodBridge.args(handle, lookupKey);
            Method find = MethodBridge.method(3639608786632813082L, key);
            Object found;
            try {
               found = find.invoke(sessionContext, findArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            Object[] wrapArgs = MethodBridge.args(found);
            Method wrap = MethodBridge.method(3550998655326312705L, key);
            Object wrapped;
            try {
               wrapped = wrap.invoke(null, wrapArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            Object[] mapArgs = MethodBridge.args((Function<RemoteItem, AssetEntry>) item -> {
               try {
                  long lambdaKey = 138723161689785L;
                  Object[] entryArgs = MethodBridge.args(lambdaKey ^ 0x1e248dc48d28L);
                  Method toEntry = MethodBridge.method(5749540534317581811L, lambdaKey);
                  try {
                     return (AssetEntry) toEntry.invoke(item, entryArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
               }
            });
            Method map = MethodBridge.method(3548953208946755319L, key);
            Object mapped;
            try {
               mapped = map.invoke(wrapped, mapArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            Object[] unwrapArgs = MethodBridge.args(null);
            Method unwrap = MethodBridge.method(3586001262382303908L, key);
            try {
               result = unwrap.invoke(mapped, unwrapArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         return (AssetEntry) result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   protected static String buildKey(int keyHigh, @NotNull RemoteTarget handle, int keyMiddle, short keyLow,
         @NotNull SessionContext sessionContext) {
      try {
         long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
         long formatKey = key ^ 0x79872779202cL;
         int flow = PropertyKey.branchFlag();
         SessionContext checked;
         resolved: {
            present: {
               checked = sessionContext;
               if (flow != 0) {
                  break resolved;
               }

               if (checked != null) {
                  break present;
               }

               Object[] nullArgs = MethodBridge.args(6);
               Method report = MethodBridge.method(-6919436263991957284L, key);
               try {
                  report.invoke(null, nullArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }

            checked = sessionContext;
         }

         Object[] formatArgs = MethodBridge.args(formatKey, handle);
         Method format = MethodBridge.method(-7080436279386716795L, key);
         try {
            return (String) format.invoke(checked, formatArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private void initialize(long key) {
      try {
         long readKey = key ^ 0x6160bd4dddf3L;
         long putKey = key ^ 0xbe1bbb3cc5eL;
         Object targetField = MethodBridge.field(9217353262179224758L, key).get(null);
         Object[] readArgs = MethodBridge.args(readKey, MethodBridge.field(9192828636594036216L, key).get(null));
         Method read = MethodBridge.method(9208461493420450040L, key);
         Object entry;
         try {
            entry = read.invoke(this, readArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] convertArgs = MethodBridge.args((AssetEntry) entry);
         Method convert = MethodBridge.method(9217624861628143596L, key);
         Object converted;
         try {
            converted = convert.invoke(null, convertArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] putArgs = MethodBridge.args(targetField, converted, putKey);
         Method put = MethodBridge.method(8947336363476032362L, key);
         try {
            put.invoke(this, putArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] clearArgs = MethodBridge.args(MethodBridge.field(9192828636594036216L, key).get(null), null,
               putKey);
         Method clear = MethodBridge.method(8947336363476032362L, key);
         try {
            clear.invoke(this, clearArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Throws the message for a null argument at the given position.
   private static void reportNull(int index) {
      long key = 106468939858443L;
      int flow = PropertyKey.branchFlag();
      String format;
      Object[] details;
      message: {
         format = decodeString(995607720 - (char) -29296, -995607720 - -19071, (int) key);
         details = new Object[3];
         if (flow != 0) {
            break message;
         }

         switch (index) {
            case 1:
               details[0] = decodeString(995607720 - (char) -29298, -995607720 - -(char) -23984, (int) key);
               break;
            case 2:
               details[0] = decodeString(995607720 - (char) -29299, -995607720 - -(char) -22660, (int) key);
               break;
            case 3:
            case 4:
               details[0] = decodeString(995607720 - (char) -29300, -995607720 - -(char) -27202, (int) key);
               break;
            case 5:
            case 6:
               details[0] = decodeString(995607720 - (char) -29301, 995607720 - 29643, (int) key);
               break;
            default:
               details[0] = decodeString(995607720 - (char) -29297, 995607720 - (char) -15530, (int) key);
               break;
         }
      }

      detail: {
         details[1] = decodeString(995607720 - (char) -29302, 995607720 - (char) -25412, (int) key);
         if (flow != 0) {
            break detail;
         }

         switch (index) {
            case 3:
               details[2] = decodeString(995607720 - (char) -29288, -995607720 - -(char) -20970, (int) key);
               break;
            case 4:
            case 5:
               details[2] = decodeString(995607720 - (char) -29289, -995607720 - -20401, (int) key);
               break;
            case 6:
               details[2] = decodeString(995607720 - (char) -29290, -995607720 - -32166, (int) key);
               break;
            default:
               details[2] = decodeString(995607720 - (char) -29303, 995607720 - (char) -20536, (int) key);
               break;
         }
      }

      String text = String.format(format, details);
      throw new IllegalArgumentException(text);
   }

   // Decrypts an entry of the string table on first use and caches it.
   private static String decodeString(int id, int salt, int key) {
      int slot = (id ^ key ^ 0x3513) & 0xffff;
      if (decodedStrings2[slot] == null) {
         char[] chars = encodedStrings2[slot].toCharArray();
         int shift;
         switch (chars[0] & 0xff) {
            case 0:
               shift = 167;
               break;
            case 1:
               shift = 254;
               break;
            case 2:
               shift = 171;
               break;
            case 3:
               shift = 124;
               break;
            case 4:
               shift = 18;
               break;
            case 5:
               shift = 160;
               break;
            case 6:
               shift = 198;
               break;
            case 7:
               shift = 7;
               break;
            case 8:
               shift = 201;
               break;
            case 9:
               shift = 33;
               break;
            case 10:
               shift = 111;
               break;
            case 11:
               shift = 217;
               break;
            case 12:
               shift = 100;
               break;
            case 13:
               shift = 251;
               break;
            case 14:
               shift = 92;
               break;
            case 15:
               shift = 61;
               break;
            case 16:
               shift = 226;
               break;
            case 17:
               shift = 25;
               break;
            case 18:
               shift = 34;
               break;
            case 19:
               shift = 248;
               break;
            case 20:
               shift = 76;
               break;
            case 21:
               shift = 94;
               break;
            case 22:
               shift = 172;
               break;
            case 23:
               shift = 9;
               break;
            case 24:
               shift = 30;
               break;
            case 25:
               shift = 177;
               break;
            case 26:
               shift = 199;
               break;
            case 27:
               shift = 246;
               break;
            case 28:
               shift = 56;
               break;
            case 29:
               shift = 39;
               break;
            case 30:
               shift = 85;
               break;
            case 31:
               shift = 102;
               break;
            case 32:
               shift = 156;
               break;
            case 33:
               shift = 116;
               break;
            case 34:
               shift = 55;
               break;
            case 35:
               shift = 105;
               break;
            case 36:
               shift = 235;
               break;
            case 37:
               shift = 49;
               break;
            case 38:
               shift = 11;
               break;
            case 39:
               shift = 119;
               break;
            case 40:
               shift = 165;
               break;
            case 41:
               shift = 219;
               break;
            case 42:
               shift = 77;
               break;
            case 43:
               shift = 212;
               break;
            case 44:
               shift = 121;
               break;
            case 45:
               shift = 183;
               break;
            case 46:
               shift = 157;
               break;
            case 47:
               shift = 112;
               break;
            case 48:
               shift = 134;
               break;
            case 49:
               shift = 58;
               break;
            case 50:
               shift = 12;
               break;
            case 51:
               shift = 232;
               break;
            case 52:
               shift = 139;
               break;
            case 53:
               shift = 48;
               break;
            case 54:
               shift = 255;
               break;
            case 55:
               shift = 188;
               break;
            case 56:
               shift = 229;
               break;
            case 57:
               shift = 114;
               break;
            case 58:
               shift = 223;
               break;
            case 59:
               shift = 194;
               break;
            case 60:
               shift = 109;
               break;
            case 61:
               shift = 23;
               break;
            case 62:
               shift = 93;
               break;
            case 63:
               shift = 186;
               break;
            case 64:
               shift = 168;
               break;
            case 65:
               shift = 115;
               break;
            case 66:
               shift = 36;
               break;
            case 67:
               shift = 130;
               break;
            case 68:
               shift = 123;
               break;
            case 69:
               shift = 89;
               break;
            case 70:
               shift = 252;
               break;
            case 71:
               shift = 41;
               break;
            case 72:
               shift = 224;
               break;
            case 73:
               shift = 122;
               break;
            case 74:
               shift = 35;
               break;
            case 75:
               shift = 45;
               break;
            case 76:
               shift = 214;
               break;
            case 77:
               shift = 17;
               break;
            case 78:
               shift = 113;
               break;
            case 79:
               shift = 182;
               break;
            case 80:
               shift = 170;
               break;
            case 81:
               shift = 147;
               break;
            case 82:
               shift = 143;
               break;
            case 83:
               shift = 118;
               break;
            case 84:
               shift = 187;
               break;
            case 85:
               shift = 230;
               break;
            case 86:
               shift = 154;
               break;
            case 87:
               shift = 2;
               break;
            case 88:
               shift = 176;
               break;
            case 89:
               shift = 101;
               break;
            case 90:
               shift = 53;
               break;
            case 91:
               shift = 95;
               break;
            case 92:
               shift = 104;
               break;
            case 93:
               shift = 159;
               break;
            case 94:
               shift = 5;
               break;
            case 95:
               shift = 243;
               break;
            case 96:
               shift = 29;
               break;
            case 97:
               shift = 38;
               break;
            case 98:
               shift = 60;
               break;
            case 99:
               shift = 135;
               break;
            case 100:
               shift = 20;
               break;
            case 101:
               shift = 221;
               break;
            case 102:
               shift = 70;
               break;
            case 103:
               shift = 227;
               break;
            case 104:
               shift = 204;
               break;
            case 105:
               shift = 87;
               break;
            case 106:
               shift = 239;
               break;
            case 107:
               shift = 22;
               break;
            case 108:
               shift = 250;
               break;
            case 109:
               shift = 127;
               break;
            case 110:
               shift = 207;
               break;
            case 111:
               shift = 91;
               break;
            case 112:
               shift = 72;
               break;
            case 113:
               shift = 73;
               break;
            case 114:
               shift = 169;
               break;
            case 115:
               shift = 200;
               break;
            case 116:
               shift = 138;
               break;
            case 117:
               shift = 79;
               break;
            case 118:
               shift = 126;
               break;
            case 119:
               shift = 66;
               break;
            case 120:
               shift = 244;
               break;
            case 121:
               shift = 238;
               break;
            case 122:
               shift = 208;
               break;
            case 123:
               shift = 211;
               break;
            case 124:
               shift = 241;
               break;
            case 125:
               shift = 103;
               break;
            case 126:
               shift = 15;
               break;
            case 127:
               shift = 0;
               break;
            case 128:
               shift = 6;
               break;
            case 129:
               shift = 213;
               break;
            case 130:
               shift = 197;
               break;
            case 131:
               shift = 233;
               break;
            case 132:
               shift = 3;
               break;
            case 133:
               shift = 166;
               break;
            case 134:
               shift = 54;
               break;
            case 135:
               shift = 206;
               break;
            case 136:
               shift = 161;
               break;
            case 137:
               shift = 150;
               break;
            case 138:
               shift = 21;
               break;
            case 139:
               shift = 27;
               break;
            case 140:
               shift = 106;
               break;
            case 141:
               shift = 218;
               break;
            case 142:
               shift = 149;
               break;
            case 143:
               shift = 179;
               break;
            case 144:
               shift = 40;
               break;
            case 145:
               shift = 19;
               break;
            case 146:
               shift = 28;
               break;
            case 147:
               shift = 129;
               break;
            case 148:
               shift = 132;
               break;
            case 149:
               shift = 75;
               break;
            case 150:
               shift = 141;
               break;
            case 151:
               shift = 13;
               break;
            case 152:
               shift = 173;
               break;
            case 153:
               shift = 26;
               break;
            case 154:
               shift = 80;
               break;
            case 155:
               shift = 52;
               break;
            case 156:
               shift = 84;
               break;
            case 157:
               shift = 181;
               break;
            case 158:
               shift = 184;
               break;
            case 159:
               shift = 125;
               break;
            case 160:
               shift = 47;
               break;
            case 161:
               shift = 216;
               break;
            case 162:
               shift = 151;
               break;
            case 163:
               shift = 142;
               break;
            case 164:
               shift = 133;
               break;
            case 165:
               shift = 98;
               break;
            case 166:
               shift = 32;
               break;
            case 167:
               shift = 210;
               break;
            case 168:
               shift = 51;
               break;
            case 169:
               shift = 191;
               break;
            case 170:
               shift = 43;
               break;
            case 171:
               shift = 8;
               break;
            case 172:
               shift = 108;
               break;
            case 173:
               shift = 155;
               break;
            case 174:
               shift = 50;
               break;
            case 175:
               shift = 249;
               break;
            case 176:
               shift = 140;
               break;
            case 177:
               shift = 97;
               break;
            case 178:
               shift = 253;
               break;
            case 179:
               shift = 190;
               break;
            case 180:
               shift = 192;
               break;
            case 181:
               shift = 71;
               break;
            case 182:
               shift = 203;
               break;
            case 183:
               shift = 78;
               break;
            case 184:
               shift = 145;
               break;
            case 185:
               shift = 86;
               break;
            case 186:
               shift = 107;
               break;
            case 187:
               shift = 180;
               break;
            case 188:
               shift = 164;
               break;
            case 189:
               shift = 144;
               break;
            case 190:
               shift = 152;
               break;
            case 191:
               shift = 153;
               break;
            case 192:
               shift = 131;
               break;
            case 193:
               shift = 136;
               break;
            case 194:
               shift = 65;
               break;
            case 195:
               shift = 63;
               break;
            case 196:
               shift = 215;
               break;
            case 197:
               shift = 185;
               break;
            case 198:
               shift = 117;
               break;
            case 199:
               shift = 42;
               break;
            case 200:
               shift = 68;
               break;
            case 201:
               shift = 175;
               break;
            case 202:
               shift = 37;
               break;
            case 203:
               shift = 236;
               break;
            case 204:
               shift = 178;
               break;
            case 205:
               shift = 193;
               break;
            case 206:
               shift = 222;
               break;
            case 207:
               shift = 231;
               break;
            case 208:
               shift = 225;
               break;
            case 209:
               shift = 67;
               break;
            case 210:
               shift = 59;
               break;
            case 211:
               shift = 163;
               break;
            case 212:
               shift = 189;
               break;
            case 213:
               shift = 247;
               break;
            case 214:
               shift = 24;
               break;
            case 215:
               shift = 146;
               break;
            case 216:
               shift = 137;
               break;
            case 217:
               shift = 96;
               break;
            case 218:
               shift = 14;
               break;
            case 219:
               shift = 228;
               break;
            case 220:
               shift = 64;
               break;
            case 221:
               shift = 62;
               break;
            case 222:
               shift = 242;
               break;
            case 223:
               shift = 174;
               break;
            case 224:
               shift = 234;
               break;
            case 225:
               shift = 44;
               break;
            case 226:
               shift = 74;
               break;
            case 227:
               shift = 46;
               break;
            case 228:
               shift = 205;
               break;
            case 229:
               shift = 16;
               break;
            case 230:
               shift = 237;
               break;
            case 231:
               shift = 162;
               break;
            case 232:
               shift = 4;
               break;
            case 233:
               shift = 1;
               break;
            case 234:
               shift = 128;
               break;
            case 235:
               shift = 195;
               break;
            case 236:
               shift = 90;
               break;
            case 237:
               shift = 196;
               break;
            case 238:
               shift = 10;
               break;
            case 239:
               shift = 158;
               break;
            case 240:
               shift = 31;
               break;
            case 241:
               shift = 240;
               break;
            case 242:
               shift = 120;
               break;
            case 243:
               shift = 148;
               break;
            case 244:
               shift = 82;
               break;
            case 245:
               shift = 209;
               break;
            case 246:
               shift = 57;
               break;
            case 247:
               shift = 69;
               break;
            case 248:
               shift = 99;
               break;
            case 249:
               shift = 110;
               break;
            case 250:
               shift = 88;
               break;
            case 251:
               shift = 81;
               break;
            case 252:
               shift = 245;
               break;
            case 253:
               shift = 202;
               break;
            case 254:
               shift = 220;
               break;
            default:
               shift = 83;
               break;
         }

         int mixed;
         int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int i = 0; i < chars.length; i++) {
            int parity = i % 2;
            char original = chars[i];
            if (parity == 0) {
               chars[i] = (char) (original ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (original ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         decodedStrings2[slot] = new String(chars).intern();
      }

      return decodedStrings2[slot];
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
