package com.intellij.ide.b.n.b;

import com.intellij.I.U.I;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.dialogs.IM;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.x;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class T extends f implements J {
  private static final Logger S;
  private final List<b> E;
  private final IM Z;
  private final Executor H;
  private static final String[] strings;
  private static final String[] decodedCache;

  // Unpacks the string table read by decryptString.
  static {
    String[] table = new String[21];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u001b';
    int position = -1;
    decode:
    while (true) {
      int seed = 102;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int unusedStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int decoding;
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decoded = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (currentStage) {
                case 0:
                  table[count++] = decoded;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  strings = table;
                  decodedCache = new String[21];
                  S = Logger.getInstance(T.class);
                  break decode;
                default:
                  table[count++] = decoded;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue decode;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              seed = 23;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int xorKey = key;
          char[] target = buffer;
          int targetIndex = index;
          while (true) {
            char[] output = target;
            int outputIndex = targetIndex;
            int outputKey = xorKey;
            char original = target[targetIndex];
            int mask;
            switch (index % 7) {
              case 0: mask = 91; break;
              case 1: mask = 26; break;
              case 2: mask = 87; break;
              case 3: mask = 87; break;
              case 4: mask = 55; break;
              case 5: mask = 53; break;
              default: mask = 14; break;
            }
            output[outputIndex] = (char) (original ^ (outputKey ^ mask));
            index++;
            if (key != 0) {
              decoding = 1;
              break;
            }
            xorKey = key;
            target = buffer;
            targetIndex = key;
          }
        }
      }
    }
  }

  public T(@NotNull com.I.d.b.licensing.Key2 id, @NotNull long key, @NotNull com.I.d.b.paidplugins.LicenseContext session,
      @NotNull com.I.d.b.eapfeedback.AuthManager clientContext, @NotNull A parent, @NotNull List items, @NotNull Executor executor)
      throws IllegalAccessException {
    super(id, session, clientContext, key ^ 0xe49fc0d75d8L,
        (com.intellij.ide.dialogs.X) x.c(-694809988214140560L, key).get(null));
    long checkKey = key ^ 0x257c5383ef5aL;
    int checkKeyHigh = (int) (checkKey >>> 32);
    int checkKeyMiddle = (int) (checkKey << 32 >>> 48);
    int checkKeyLow = (int) (checkKey << 48 >>> 48);
    long parentListenerKey = key ^ 0x3a9ca05352aaL;
    long listenerKey = key ^ 0x3a9ca05352aaL;
    long helperKey = key ^ 0x3189ec88723fL;
    long registerKey = key ^ 0x6e7e878b9000L;
    int registerKeyHigh = (int) (registerKey >>> 32);
    int registerKeyMiddle = (int) (registerKey << 32 >>> 48);
    int registerKeyLow = (int) (registerKey << 48 >>> 48);
    int flowFlag = U.I();
    try {
      H = executor;
      Object[] checkArgs = x.a(checkKeyHigh, items, checkKeyMiddle, (short) checkKeyLow);
      Method checkMethod = x.d(-694446084590261455L, key);
      try {
        checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      E = new ArrayList<>();
      Object[] parentListenerArgs = x.a(parentListenerKey,
          x.c(-694539195119154009L, key).get(null), (Consumer<G>) event -> {
        try {
          long lambdaKey = 110991381463594L;
          Object[] lambdaArgs = x.a(x.c(-9194433470724883811L, lambdaKey).get(null), event, lambdaKey ^ 0x740f4caa33a4L);
          Method lambdaMethod = x.d(-9214815957964319927L, lambdaKey);
          try {
            lambdaMethod.invoke(parent, lambdaArgs);
            return;
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method parentListenerMethod = x.d(-719176996080011860L, key);
      try {
        parentListenerMethod.invoke(this, parentListenerArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] selfListenerArgs = x.a(listenerKey,
          x.c(-694539195119154009L, key).get(null), (Consumer<G>) event -> {
        try {
          long lambdaKey = 39294416101201L;
          Object[] lambdaArgs = x.a(x.c(-7125389268946507802L, lambdaKey).get(null), event, lambdaKey ^ 0x33418cc12edfL);
          Method lambdaMethod = x.d(-7013675116322194965L, lambdaKey);
          try {
            lambdaMethod.invoke(this, lambdaArgs);
            return;
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method selfListenerMethod = x.d(-711062383906724909L, key);
      try {
        selfListenerMethod.invoke(parent, selfListenerArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object parentHolder = x.c(-694388067891176475L, key).get(this);
      Object[] parentArgs = x.a(parent);
      Method addParentMethod = x.d(-759521550594688675L, key);
      try {
        addParentMethod.invoke(parentHolder, parentArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object itemsHolder = x.c(-694388067891176475L, key).get(this);
      Object[] itemsArgs = x.a(items);
      Method addItemsMethod = x.d(-732215302530871862L, key);
      try {
        addItemsMethod.invoke(itemsHolder, itemsArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Z = new IM(helperKey, clientContext, session, id);
      Object[] registerArgs = x.a(id, registerKeyHigh, registerKeyMiddle, (short) registerKeyLow);
      Method registerMethod = x.d(-694269304639904677L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] iteratorArgs = x.d();
      Method iteratorMethod = x.d(-768387202178520098L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(items, iteratorArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      do {
        Object[] hasNextArgs = x.d();
        Method hasNextMethod = x.d(-769966421891635792L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        if (!hasNext) {
          return;
        }
        Object[] nextArgs = x.d();
        Method nextMethod = x.d(-769868339105050855L, key);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        b item = (b) next;
        Object[] responseListenerArgs = x.a(listenerKey,
            x.c(-708563591358347914L, key).get(null), (Consumer<q>) response -> {
          try {
            long lambdaKey = 115019595816555L;
            Object[] lambdaArgs = x.a(x.c(-7182697748668748019L, lambdaKey).get(null), response, lambdaKey ^ 0x78616b512fe5L);
            Method lambdaMethod = x.d(-6949018470804719407L, lambdaKey);
            try {
              lambdaMethod.invoke(this, lambdaArgs);
              return;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        Method responseListenerMethod = x.d(-711062383906724909L, key);
        try {
          responseListenerMethod.invoke(item, responseListenerArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        Object[] doneListenerArgs = x.a(listenerKey,
            x.c(-694539195119154009L, key).get(null), (Consumer<G>) event -> {
          try {
            long lambdaKey = 101074247335303L;
            Object[] lambdaArgs = x.a(x.c(-4626339863174773456L, lambdaKey).get(null), event, lambdaKey ^ 0x4b1053ec0c09L);
            Method lambdaMethod = x.d(-4864991551950726339L, lambdaKey);
            try {
              lambdaMethod.invoke(this, lambdaArgs);
              return;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        Method doneListenerMethod = x.d(-711062383906724909L, key);
        try {
          doneListenerMethod.invoke(item, doneListenerArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      } while (flowFlag != 0);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void I(int keyHigh, List items, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      int flowFlag = U.I();
      boolean condition;
      checked: {
        notEmpty: {
          IllegalArgumentException pending;
          try {
            Object[] isEmptyArgs = x.d();
            Method isEmptyMethod = x.d(1931742697469133817L, key);
            try {
              condition = (Boolean) isEmptyMethod.invoke(items, isEmptyArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            if (flowFlag == 0) {
              break checked;
            }
            if (!condition) {
              break notEmpty;
            }
          } catch (IllegalArgumentException failure) {
            try {
              throw passThrough(failure);
            } catch (IllegalArgumentException again) {
              pending = again;
              throw passThrough(pending);
            }
          }
          try {
            throw new IllegalArgumentException(decryptString(-1334685810 - -(char) -14075, -1334554740 + -(char) -1986,
                (int) key));
          } catch (IllegalArgumentException failure) {
            pending = failure;
          }
          throw passThrough(pending);
        }
        condition = ContainerUtil.exists(items, item -> item instanceof N);
      }
      try {
        if (!condition) {
          throw new IllegalStateException(decryptString(-1334685810 - -(char) -14076, -1334554740 + -(char) -2330,
              (int) key));
        }
        return;
      } catch (IllegalArgumentException failure) {
        throw passThrough(failure);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void I(com.I.d.b.licensing.Key2 clientContext, int keyHigh, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long handlerKey = key ^ 0x419617fdbff8L;
      long stepKey = key ^ 0x5541190cd59eL;
      Object[] handlerArgs = x.a(handlerKey,
          x.c(7368033516590579455L, key).get(null),
          x.c(7376552153244672249L, key).get(null),
          (Function<b, Runnable>) step -> {
        long lambdaKey = 66022376978882L;
        try {
          if (step instanceof A) {
            return null;
          }
        } catch (IllegalArgumentException failure) {
          throw passThrough(failure);
        }
        return () -> {
          try {
            long innerKey = 75357873961511L;
            Object[] runArgs = x.a(x.c(-546687986620743986L, innerKey).get(null),
                (b) ContainerUtil.find((List) x.c(-546511222557796910L, innerKey).get(this), item -> item instanceof A),
                innerKey ^ 0x5474e2394ba9L);
            Method runMethod = x.d(-298349657742500707L, innerKey);
            try {
              runMethod.invoke(this, runArgs);
              return;
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        };
      });
      Method handlerMethod = x.d(7368130459092226125L, key);
      try {
        handlerMethod.invoke(this, handlerArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] contextArgs = x.a(x.c(7373621972166891827L, key).get(null), clientContext, stepKey);
      Method contextMethod = x.d(7343978619079983786L, key);
      try {
        contextMethod.invoke(this, contextArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] stepArgs = x.a(x.c(7376552153244672249L, key).get(null),
          (b) ContainerUtil.find((List) x.c(7376165863505267685L, key).get(this), item -> item instanceof A), stepKey);
      Method stepMethod = x.d(7343978619079983786L, key);
      try {
        stepMethod.invoke(this, stepArgs);
        return;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static List I(@NotNull long key, @NotNull J clientContext, List parent) {
    try {
      long titleKey = key ^ 0x40dec8f8349L;
      int titleKeyHigh = (int) (titleKey >>> 32);
      int titleKeyMiddle = (int) (titleKey << 32 >>> 48);
      int titleKeyLow = (int) (titleKey << 48 >>> 48);
      long actionKey = key ^ 0x1c43bda119e0L;
      int actionKeyHigh = (int) (actionKey >>> 32);
      int actionKeyMiddle = (int) (actionKey << 32 >>> 48);
      int actionKeyLow = (int) (actionKey << 48 >>> 48);
      int flowFlag = U.b();
      try {
        if (clientContext == null) {
          Object[] reportArgs = x.a(6);
          Method reportMethod = x.d(-4180281818458513495L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
      } catch (IllegalArgumentException failure) {
        throw passThrough(failure);
      }
      ArrayList actions = new ArrayList<>();
      Object[] iteratorArgs = x.d();
      Method iteratorMethod = x.d(-4109713256338270081L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(parent, iteratorArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = x.d();
        Method hasNextMethod = x.d(-4111230218421365231L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        Object current = null;
        int finished;
        if (hasNext) {
          Object[] nextArgs = x.d();
          Method nextMethod = x.d(-4111330525441033032L, key);
          try {
            current = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          if (finished != 0) {
            current = actions;
            if (key > 0L) {
              return (List) current;
            }
            finished = 0;
            continue;
          }
          b step = (b) current;
          IllegalArgumentException pending;
          IllegalArgumentException rethrown;
          failed: {
            boolean matches;
            int flag;
            afterFirst: {
              checkSecond: {
                secondType: {
                  IllegalArgumentException firstFailure;
                  try {
                    matches = step instanceof i;
                    flag = flowFlag;
                    if (key < 0L) {
                      break afterFirst;
                    }
                    if (flag != 0) {
                      break checkSecond;
                    }
                    if (!matches) {
                      break secondType;
                    }
                  } catch (IllegalArgumentException failure) {
                    try {
                      throw passThrough(failure);
                    } catch (IllegalArgumentException again) {
                      firstFailure = again;
                      throw passThrough(firstFailure);
                    }
                  }
                  try {
                    Object[] titleArgs = x.a(decryptString(-1929350400 + -(char) -20842,
                        1929350400 + (char) -15388, (int) key), titleKeyHigh, titleKeyMiddle, (short) titleKeyLow, new Object[0]);
                    Method titleMethod = x.d(-4115862423048789128L, key);
                    Object title;
                    try {
                      title = titleMethod.invoke(null, titleArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] requireArgs = x.a(clientContext);
                    Method requireMethod = x.d(-4180251966108892512L, key);
                    try {
                      requireMethod.invoke(null, requireArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] actionArgs = x.a(title, actionKeyHigh, actionKeyMiddle,
                        (Supplier<CompletionStage>) () -> clientContext.d(), (short) actionKeyLow);
                    Method actionMethod = x.d(-4179503464089222741L, key);
                    Object action;
                    try {
                      action = actionMethod.invoke(null, actionArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] addArgs = x.a(action);
                    Method addMethod = x.d(-4119424402288571652L, key);
                    try {
                      addMethod.invoke(actions, addArgs);
                      break secondType;
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                  } catch (IllegalArgumentException failure) {
                    firstFailure = failure;
                  }
                  throw passThrough(firstFailure);
                }
                matches = step instanceof r;
              }
              try {
                flag = flowFlag;
              } catch (IllegalArgumentException failure) {
                pending = failure;
                break failed;
              }
            }
            IllegalArgumentException secondFailure;
            IllegalArgumentException thirdFailure;
            failedLater: {
              afterSecond: {
                checkThird: {
                  thirdType: {
                    try {
                      if (key <= 0L) {
                        break afterSecond;
                      }
                      if (flag != 0) {
                        break checkThird;
                      }
                      if (!matches) {
                        break thirdType;
                      }
                    } catch (IllegalArgumentException failure) {
                      pending = failure;
                      break failed;
                    }
                    try {
                      Object[] titleArgs = x.a(decryptString(-1929350400
                          + -(char) -20843, 1929350400 + (char) -21544, (int) key), titleKeyHigh, titleKeyMiddle,
                          (short) titleKeyLow, new Object[0]);
                      Method titleMethod = x.d(-4115862423048789128L,
                          key);
                      Object title;
                      try {
                        title = titleMethod.invoke(null, titleArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      Object[] descriptionArgs = x.a(decryptString(-1929350400
                          + -(char) -20844, 1929350400 + (char) -15307, (int) key), titleKeyHigh, titleKeyMiddle,
                          (short) titleKeyLow, new Object[0]);
                      Method descriptionMethod = x.d(-4115862423048789128L,
                          key);
                      Object description;
                      try {
                        description = descriptionMethod.invoke(null, descriptionArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      Object[] requireArgs = x.a(clientContext);
                      Method requireMethod = x.d(-4180251966108892512L,
                          key);
                      try {
                        requireMethod.invoke(null, requireArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      Object[] actionArgs = x.a(title, description,
                          (Supplier<CompletionStage>) () -> clientContext.b_3());
                      Method actionMethod = x.d(-4179565407026375229L,
                          key);
                      Object action;
                      try {
                        action = actionMethod.invoke(null, actionArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                      Object[] addArgs = x.a(action);
                      Method addMethod = x.d(-4119424402288571652L,
                          key);
                      try {
                        addMethod.invoke(actions, addArgs);
                      } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                      }
                    } catch (IllegalArgumentException failure) {
                      rethrown = failure;
                      throw passThrough(rethrown);
                    }
                  }
                  matches = step instanceof N;
                }
                try {
                  flag = flowFlag;
                } catch (IllegalArgumentException failure) {
                  secondFailure = failure;
                  break failedLater;
                }
              }
              lastType: {
                try {
                  try {
                    if (flag != 0 || !matches) {
                      break lastType;
                    }
                  } catch (IllegalArgumentException failure) {
                    secondFailure = failure;
                    break failedLater;
                  }
                  Object[] titleArgs = x.a(decryptString(-1929350400 + -(char) -20845,
                      -1929350400 + -(char) -16216, (int) key), titleKeyHigh, titleKeyMiddle, (short) titleKeyLow, new Object[0]);
                  Method titleMethod = x.d(-4115862423048789128L, key);
                  Object title;
                  try {
                    title = titleMethod.invoke(null, titleArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object[] requireArgs = x.a(clientContext);
                  Method requireMethod = x.d(-4180251966108892512L, key);
                  try {
                    requireMethod.invoke(null, requireArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object[] actionArgs = x.a(title, actionKeyHigh, actionKeyMiddle,
                      (Supplier<CompletionStage>) () -> clientContext.n(), (short) actionKeyLow);
                  Method actionMethod = x.d(-4179503464089222741L, key);
                  Object action;
                  try {
                    action = actionMethod.invoke(null, actionArgs);
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                  Object[] addArgs = x.a(action);
                  Method addMethod = x.d(-4119424402288571652L, key);
                  try {
                    ((Boolean) addMethod.invoke(actions, addArgs)).booleanValue();
                  } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                  }
                } catch (IllegalArgumentException failure) {
                  thirdFailure = failure;
                  throw passThrough(thirdFailure);
                }
              }
              if (flowFlag != 0) {
                finished = 1;
                continue;
              }
              break;
            }
            try {
              throw passThrough(secondFailure);
            } catch (IllegalArgumentException failure) {
              thirdFailure = failure;
            }
            throw passThrough(thirdFailure);
          }
          try {
            throw passThrough(pending);
          } catch (IllegalArgumentException failure) {
            rethrown = failure;
          }
          throw passThrough(rethrown);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> n() {
    try {
      long key = 31540187062791L;
      long stepKey = key ^ 0xc52f8d2d389L;
      long stateKey = key ^ 0x66d3fe2cc224L;
      long valueKey = key ^ 0x359d2fb9b20L;
      long cancelKey = key ^ 0x3d1cf7fb2cc1L;
      int cancelKeyHigh = (int) (cancelKey >>> 32);
      int cancelKeyMiddle = (int) (cancelKey << 32 >>> 48);
      int cancelKeyLow = (int) (cancelKey << 48 >>> 48);
      N task = (N) ContainerUtil.find((List) x.c(6938427266158693874L, key).get(this),
          item -> item instanceof N);
      int flowFlag = U.I();
      Object[] stepArgs = x.a(x.c(6938250467408652014L, key)
          .get(null), task, stepKey);
      Method stepMethod = x.d(7204726649874384061L, key);
      int flag;
      try {
        stepMethod.invoke(this, stepArgs);
        flag = flowFlag;
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      finish: {
        N target;
        cancel: {
          IllegalArgumentException pending;
          try {
            target = task;
            if (flag == 0) {
              break cancel;
            }
            Object[] responseArgs = x.a(stateKey,
                x.c(6936094602585705980L, key).get(null));
            Method responseMethod = x.d(6933177966410266163L, key);
            N receiver = target;
            Object responseObject;
            try {
              responseObject = responseMethod.invoke(receiver, responseArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            q response = (q) responseObject;
            Object[] valueArgs = x.a(valueKey);
            Method valueMethod = x.d(6934942236218325754L, key);
            Object value;
            try {
              value = valueMethod.invoke(response, valueArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            if (value != (com.I.d.b.eapfeedback.AuthState) x.c(6924241240796214247L, key)
                .get(null)) {
              break finish;
            }
          } catch (IllegalArgumentException failure) {
            try {
              throw passThrough(failure);
            } catch (IllegalArgumentException again) {
              pending = again;
              throw passThrough(pending);
            }
          }
          try {
            target = task;
            break cancel;
          } catch (IllegalArgumentException failure) {
            pending = failure;
          }
          throw passThrough(pending);
        }
        Object[] cancelArgs = x.a(cancelKeyHigh, cancelKeyMiddle, (short) cancelKeyLow);
        Method cancelMethod = x.d(6938348622474971322L, key);
        N receiver = target;
        try {
          cancelMethod.invoke(receiver, cancelArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }
      Object[] resultArgs = x.a(null);
      Method resultMethod = x.d(7194739545449292117L, key);
      try {
        return (CompletableFuture) resultMethod.invoke(null, resultArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> d() {
    try {
      long key = 85062272399196L;
      long messageKey = key ^ 0x1cea7af7f3a4L;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMiddle = (int) (messageKey << 32 >>> 48);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long logKey = key ^ 0x33a2632a1b5bL;
      long stepKey = key ^ 0x5da067f006d2L;
      int flowFlag = U.I();
      b step = (b) ContainerUtil.find((List) x.c(-5399412274401847127L, key).get(this),
          item -> item instanceof i);
      int flag = flowFlag;
      done: {
        found: {
          try {
            if (flag == 0) {
              break done;
            }
            if (step != null) {
              break found;
            }
          } catch (IllegalArgumentException failure) {
            throw passThrough(failure);
          }
          Object[] messageArgs = x.a(decryptString(445113720 - 12533, 445113720 - 482, (int) key), messageKeyHigh,
              messageKeyMiddle, (short) messageKeyLow, new Object[0]);
          Method messageMethod = x.d(-5328712695280299115L, key);
          String message;
          try {
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          String str = message;
          Object[] logArgs = x.a(logKey,
              x.c(-5396190085595426219L, key).get(null), str, new R[0]);
          Method logMethod = x.d(-5396141436436827958L, key);
          try {
            logMethod.invoke(this, logArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] failedArgs = x.a(new IllegalArgumentException(str));
          Method failedMethod = x.d(-5398889279562140456L, key);
          try {
            return (CompletableFuture) failedMethod.invoke(null, failedArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        Object[] stepArgs = x.a(x.c(-5399024336122776651L,
            key).get(null), step, stepKey);
        Method stepMethod = x.d(-5285249841055706650L, key);
        try {
          stepMethod.invoke(this, stepArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }
      Object[] resultArgs = x.a(null);
      Method resultMethod = x.d(-5295238594081377266L, key);
      try {
        return (CompletableFuture) resultMethod.invoke(null, resultArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> b_3() {
    try {
      long key = 92054175990368L;
      long stateKey = key ^ 0x5777fe7c15fdL;
      long stepKey = key ^ 0x4344750273eeL;
      long responseKey = key ^ 0x29c573fc6243L;
      long valueKey = key ^ 0x4c4f5f2b3b47L;
      long surveyKey = key ^ 0x5637a4a2a22aL;
      long trialKey = key ^ 0xb93b8f05063L;
      int flowFlag = U.I();
      Object value;
      resolved: {
        notSurvey: {
          IllegalArgumentException pending;
          try {
            if (!ShowTrialSurveyOption.isTrialSurveyEnabled()) {
              break notSurvey;
            }
            Object[] stateArgs = x.a(stateKey);
            Method stateMethod = x.d(-4598434451310038223L, key);
            try {
              value = (com.intellij.ide.dialogs.X) stateMethod.invoke(this, stateArgs);
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            if (flowFlag == 0) {
              break resolved;
            }
          } catch (IllegalArgumentException failure) {
            try {
              throw passThrough(failure);
            } catch (IllegalArgumentException again) {
              pending = again;
              throw passThrough(pending);
            }
          }
          try {
            if (value != (com.intellij.ide.dialogs.X) x.c(-4599317041673967872L, key)
                .get(null)) {
              break notSurvey;
            }
          } catch (IllegalArgumentException failure) {
            pending = failure;
            throw passThrough(pending);
          }
          r survey = (r) ContainerUtil.find((List) x.c(-4598894571293332075L, key)
              .get(this), item -> item instanceof r);
          Object[] surveyArgs = x.a(x.c(-4598508248536709495L,
              key).get(null), survey, stepKey);
          Method surveyMethod = x.d(-4351854233660873510L, key);
          try {
            surveyMethod.invoke(this, surveyArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] resultArgs = x.a(null);
          Method resultMethod = x.d(-4341586134755360462L, key);
          try {
            return (CompletableFuture) resultMethod.invoke(null, resultArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        Object[] responseArgs = x.a(responseKey,
            x.c(-4600785063696618085L, key).get(null));
        Method responseMethod = x.d(-4576978467743998136L, key);
        Object responseObject;
        try {
          responseObject = responseMethod.invoke(this, responseArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        q response = (q) responseObject;
        Object[] valueArgs = x.a(valueKey);
        Method valueMethod = x.d(-4586192544215999843L, key);
        try {
          value = valueMethod.invoke(response, valueArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }
      int accepted;
      try {
        accepted = value == (com.I.d.b.eapfeedback.AuthState) x.c(-4579994045759876224L, key)
            .get(null) ? 1 : 0;
      } catch (IllegalArgumentException failure) {
        throw passThrough(failure);
      }
      CompletableFuture future;
      started: {
        T target;
        trial: {
          declined: {
            IllegalArgumentException pending;
            try {
              target = this;
              if (flowFlag == 0) {
                break trial;
              }
              Object stepField = x.c(-4586118726120983802L, key).get(null);
              Object[] nowArgs = x.d();
              Method nowMethod = x.d(-4602042637431672197L, key);
              Object now;
              try {
                now = nowMethod.invoke(null, nowArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] recordArgs = x.a(stepField, now, stepKey);
              Method recordMethod = x.d(-4351854233660873510L, key);
              T receiver = target;
              try {
                recordMethod.invoke(receiver, recordArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              if (accepted == 0) {
                break declined;
              }
            } catch (IllegalArgumentException failure) {
              try {
                throw passThrough(failure);
              } catch (IllegalArgumentException again) {
                pending = again;
                throw passThrough(pending);
              }
            }
            try {
              Object helper = x.c(-4598240133490150314L, key).get(this);
              Object[] nowArgs = x.d();
              Method nowMethod = x.d(-4393776710767560773L, key);
              Object now;
              try {
                now = nowMethod.invoke(null, nowArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] surveyArgs = x.a(now, surveyKey);
              Method surveyMethod = x.d(-4598290276464321800L, key);
              try {
                future = (CompletableFuture) surveyMethod.invoke(helper, surveyArgs);
                break started;
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            } catch (IllegalArgumentException failure) {
              pending = failure;
            }
            throw passThrough(pending);
          }
          target = this;
        }
        Object helper = x.c(-4598240133490150314L, key).get(target);
        Object[] trialArgs = x.a(trialKey);
        Method trialMethod = x.d(-4598076577256725840L, key);
        try {
          future = (CompletableFuture) trialMethod.invoke(helper, trialArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }
      CompletableFuture result = future;
      Object[] completionArgs = x.a((BiFunction<I, Throwable, Void>) (outcome, error) -> {
        try {
          long lambdaKey = 59736190561190L;
          long eventKey = lambdaKey ^ 0x26a9171c9a28L;
          long resetKey = lambdaKey ^ 0x664fbd338835L;
          long errorKey = lambdaKey ^ 0x6e1da07a4927L;
          int lambdaFlag = U.I();
          reportFailure: {
            IllegalArgumentException rethrown;
            failed: {
              IllegalArgumentException pending;
              rethrow: {
                try {
                  if (lambdaFlag == 0) {
                    break reportFailure;
                  }
                  if (error != null) {
                    break failed;
                  }
                } catch (IllegalArgumentException failure) {
                  try {
                    throw passThrough(failure);
                  } catch (IllegalArgumentException again) {
                    pending = again;
                    break rethrow;
                  }
                }
                try {
                  try {
                    Object reportField = x.c(2998465775533316800L, lambdaKey)
                        .get(null);
                    Object[] convertArgs = x.a(outcome);
                    Method convertMethod = x.d(2998757100291146138L, lambdaKey);
                    Object converted;
                    try {
                      converted = convertMethod.invoke(null, convertArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] reportArgs = x.a(reportField, converted, eventKey);
                    Method reportMethod = x.d(3052734990837337372L, lambdaKey);
                    try {
                      reportMethod.invoke(this, reportArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    Object[] resetArgs = x.a(x.c(3019270734178750127L,
                        lambdaKey).get(null), resetKey, null);
                    Method resetMethod = x.d(3019039236953232997L, lambdaKey);
                    try {
                      resetMethod.invoke(this, resetArgs);
                    } catch (InvocationTargetException invocation) {
                      throw invocation.getTargetException();
                    }
                    if (lambdaFlag == 0) {
                      break failed;
                    }
                    return null;
                  } catch (IllegalArgumentException failure) {
                    pending = failure;
                  }
                } catch (IllegalArgumentException failure) {
                  rethrown = failure;
                  throw passThrough(rethrown);
                }
              }
              try {
                throw passThrough(pending);
              } catch (IllegalArgumentException failure) {
                rethrown = failure;
                throw passThrough(rethrown);
              }
            }
            try {
              Object reportField = x.c(2998465775533316800L, lambdaKey).get(null);
              Object[] convertArgs = x.a(null);
              Method convertMethod = x.d(2998757100291146138L, lambdaKey);
              Object converted;
              try {
                converted = convertMethod.invoke(null, convertArgs);
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object[] reportArgs = x.a(reportField, converted, eventKey);
              Method reportMethod = x.d(3052734990837337372L, lambdaKey);
              try {
                reportMethod.invoke(this, reportArgs);
                break reportFailure;
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
            } catch (IllegalArgumentException failure) {
              rethrown = failure;
            }
            throw passThrough(rethrown);
          }
          Object reportField = x.c(3019270734178750127L, lambdaKey).get(null);
          Object[] convertArgs = x.a(error, errorKey);
          Method convertMethod = x.d(3018964705565142658L, lambdaKey);
          Object converted;
          try {
            converted = convertMethod.invoke(null, convertArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
          Object[] reportArgs = x.a(reportField, converted, eventKey);
          Method reportMethod = x.d(3052734990837337372L, lambdaKey);
          try {
            reportMethod.invoke(this, reportArgs);
            return null;
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, x.c(-4598130733259110163L, key).get(this));
      Method completionMethod = x.d(-4602192014361526090L, key);
      try {
        return (CompletableFuture) completionMethod.invoke(result, completionArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static k I(String title, int keyHigh, int keyMiddle, Supplier action, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      try {
        Object[] createArgs = x.a(title, title, action);
        Method createMethod = x.d(-2585295796487353309L, key);
        k created;
        try {
          created = (k) createMethod.invoke(null, createArgs);
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        if (keyHigh > 0 && created == null) {
          Object[] reportArgs = x.a(7);
          Method reportMethod = x.d(-2585985832286386615L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }
        return created;
      } catch (IllegalArgumentException failure) {
        throw passThrough(failure);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static k I(String id, String text, Supplier<CompletionStage<Void>> supplier) {
    return new W(supplier, id, text);
  }

  @Override
  public void X(int keyHigh, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long instanceKey = key ^ 0x3b713af3c443L;
      long builderKey = key ^ 0x3f7fb5ca0ed7L;
      long contextKey = key ^ 0x49dcf9e6f4cfL;
      long urlKey = key ^ 0x43a990670174L;
      Object[] instanceArgs = x.a(instanceKey);
      Method instanceMethod = x.d(6164454257049087648L, key);
      Object instance;
      try {
        instance = instanceMethod.invoke(null, instanceArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] builderArgs = x.a(builderKey);
      Method builderMethod = x.d(6168568261985191670L, key);
      com.I.d.b.paidplugins.LicenseLinks builder;
      try {
        builder = (com.I.d.b.paidplugins.LicenseLinks) builderMethod.invoke(instance, builderArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      com.I.d.b.paidplugins.LicenseLinks controller = builder;
      Object[] contextArgs = x.a(contextKey,
          x.c(6244284868932528591L, key).get(null));
      Method contextMethod = x.d(6266528314079005124L, key);
      Object context;
      try {
        context = contextMethod.invoke(this, contextArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      Object[] urlArgs = x.a((com.I.d.b.licensing.Key2) context, false, urlKey);
      Method urlMethod = x.d(6167308451307019225L, key);
      String s;
      try {
        s = (String) urlMethod.invoke(controller, urlArgs);
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
      BrowserUtil.browse(s);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds and throws the error message for a failed argument or result check.
  private static void W(int index) {
    long key = 4084836389552L;
    int flowFlag = U.b();
    String msg;
    formatChosen: {
      try {
        switch (index) {
          case 7:
            break;
          default:
            msg = decryptString(322432200 + (char) -7002, 322432200 + (char) -27133, (int) key);
            break formatChosen;
        }
      } catch (IllegalArgumentException failure) {
        throw passThrough(failure);
      }
      msg = decryptString(322432200 + (char) -7015, -322432200 + -(char) -16125, (int) key);
    }
    int size;
    sized: {
      IllegalArgumentException pending;
      try {
        size = index;
        if (flowFlag != 0) {
          break sized;
        }
        switch (size) {
          case 7:
            size = 2;
            break sized;
          default:
            break;
        }
      } catch (IllegalArgumentException failure) {
        try {
          throw passThrough(failure);
        } catch (IllegalArgumentException again) {
          pending = again;
          throw passThrough(pending);
        }
      }
      try {
        size = 3;
        break sized;
      } catch (IllegalArgumentException failure) {
        pending = failure;
      }
      throw passThrough(pending);
    }
    Object[] array;
    firstArgSet: {
      IllegalArgumentException case7Failure;
      atCase7: {
        IllegalArgumentException case6Failure;
        case6Failed: {
          atCase6: {
            IllegalArgumentException case5Failure;
            case5Failed: {
              atCase5: {
                IllegalArgumentException case4Failure;
                case4Failed: {
                  atCase4: {
                    IllegalArgumentException case3Failure;
                    case3Failed: {
                      atCase3: {
                        IllegalArgumentException case2Failure;
                        case2Failed: {
                          atCase2: {
                            IllegalArgumentException case1Failure;
                            case1Failed: {
                              atCase1: {
                                IllegalArgumentException defaultFailure;
                                defaultFailed: {
                                  try {
                                    array = new Object[size];
                                    if (flowFlag != 0) {
                                      break firstArgSet;
                                    }
                                    switch (index) {
                                      case 1:
                                        break atCase1;
                                      case 2:
                                        break atCase2;
                                      case 3:
                                        break atCase3;
                                      case 4:
                                        break atCase4;
                                      case 5:
                                        break atCase5;
                                      case 6:
                                        break atCase6;
                                      case 7:
                                        break atCase7;
                                      default:
                                        break;
                                    }
                                  } catch (IllegalArgumentException failure) {
                                    try {
                                      throw passThrough(failure);
                                    } catch (IllegalArgumentException again) {
                                      defaultFailure = again;
                                      break defaultFailed;
                                    }
                                  }
                                  try {
                                    try {
                                      array[0] = decryptString(322432200 + (char) -7016,
                                          -322432200 + -(char) -935, (int) key);
                                      if (flowFlag != 0) {
                                        break atCase1;
                                      }
                                      break firstArgSet;
                                    } catch (IllegalArgumentException failure) {
                                      defaultFailure = failure;
                                    }
                                  } catch (IllegalArgumentException failure) {
                                    case1Failure = failure;
                                    break case1Failed;
                                  }
                                }
                                try {
                                  throw passThrough(defaultFailure);
                                } catch (IllegalArgumentException failure) {
                                  case1Failure = failure;
                                  break case1Failed;
                                }
                              }
                              try {
                                try {
                                  array[0] = decryptString(322432200 + (char) -7013,
                                      -322432200 + -(char) -2725, (int) key);
                                  if (flowFlag != 0) {
                                    break atCase2;
                                  }
                                  break firstArgSet;
                                } catch (IllegalArgumentException failure) {
                                  case1Failure = failure;
                                }
                              } catch (IllegalArgumentException failure) {
                                case2Failure = failure;
                                break case2Failed;
                              }
                            }
                            try {
                              throw passThrough(case1Failure);
                            } catch (IllegalArgumentException failure) {
                              case2Failure = failure;
                              break case2Failed;
                            }
                          }
                          try {
                            try {
                              array[0] = decryptString(322432200 + (char) -7014,
                                  -322563270 - -(char) -1396, (int) key);
                              if (flowFlag != 0) {
                                break atCase3;
                              }
                              break firstArgSet;
                            } catch (IllegalArgumentException failure) {
                              case2Failure = failure;
                            }
                          } catch (IllegalArgumentException failure) {
                            case3Failure = failure;
                            break case3Failed;
                          }
                        }
                        try {
                          throw passThrough(case2Failure);
                        } catch (IllegalArgumentException failure) {
                          case3Failure = failure;
                          break case3Failed;
                        }
                      }
                      try {
                        try {
                          array[0] = decryptString(322432200 + (char) -7011, 322432200 + (char) -19774,
                              (int) key);
                          if (flowFlag != 0) {
                            break atCase4;
                          }
                          break firstArgSet;
                        } catch (IllegalArgumentException failure) {
                          case3Failure = failure;
                        }
                      } catch (IllegalArgumentException failure) {
                        case4Failure = failure;
                        break case4Failed;
                      }
                    }
                    try {
                      throw passThrough(case3Failure);
                    } catch (IllegalArgumentException failure) {
                      case4Failure = failure;
                      break case4Failed;
                    }
                  }
                  try {
                    try {
                      array[0] = decryptString(322432200 + (char) -7012, 322432200 + (char) -21219, (int) key);
                      if (flowFlag != 0) {
                        break atCase5;
                      }
                      break firstArgSet;
                    } catch (IllegalArgumentException failure) {
                      case4Failure = failure;
                    }
                  } catch (IllegalArgumentException failure) {
                    case5Failure = failure;
                    break case5Failed;
                  }
                }
                try {
                  throw passThrough(case4Failure);
                } catch (IllegalArgumentException failure) {
                  case5Failure = failure;
                  break case5Failed;
                }
              }
              try {
                try {
                  array[0] = decryptString(322432200 + (char) -7009, -322432200 + -(char) -15648, (int) key);
                  if (flowFlag != 0) {
                    break atCase6;
                  }
                  break firstArgSet;
                } catch (IllegalArgumentException failure) {
                  case5Failure = failure;
                }
              } catch (IllegalArgumentException failure) {
                case6Failure = failure;
                break case6Failed;
              }
            }
            try {
              throw passThrough(case5Failure);
            } catch (IllegalArgumentException failure) {
              case6Failure = failure;
              break case6Failed;
            }
          }
          try {
            try {
              array[0] = decryptString(322432200 + (char) -7010, 322432200 + (char) -19971, (int) key);
              if (flowFlag != 0) {
                break atCase7;
              }
              break firstArgSet;
            } catch (IllegalArgumentException failure) {
              case6Failure = failure;
            }
          } catch (IllegalArgumentException failure) {
            case7Failure = failure;
            throw passThrough(case7Failure);
          }
        }
        try {
          throw passThrough(case6Failure);
        } catch (IllegalArgumentException failure) {
          case7Failure = failure;
          throw passThrough(case7Failure);
        }
      }
      try {
        array[0] = decryptString(322432200 + (char) -6991, 322432200 + (char) -400, (int) key);
        break firstArgSet;
      } catch (IllegalArgumentException failure) {
        case7Failure = failure;
      }
      throw passThrough(case7Failure);
    }
    secondArgSet: {
      IllegalArgumentException pending;
      try {
        switch (index) {
          case 7:
            break;
          default:
            array[1] = decryptString(322432200 + (char) -6992, -322432200 + -(char) -5415, (int) key);
            if (flowFlag != 0) {
              break;
            }
            break secondArgSet;
        }
      } catch (IllegalArgumentException failure) {
        try {
          throw passThrough(failure);
        } catch (IllegalArgumentException again) {
          pending = again;
          throw passThrough(pending);
        }
      }
      try {
        array[1] = decryptString(322432200 + (char) -6989, 322432200 + (char) -1149, (int) key);
        break secondArgSet;
      } catch (IllegalArgumentException failure) {
        pending = failure;
      }
      throw passThrough(pending);
    }
    thirdArgSet: {
      IllegalArgumentException pending;
      IllegalArgumentException rethrown;
      thirdArgFailed: {
        try {
          switch (index) {
            case 6:
              break;
            case 7:
              break thirdArgSet;
            default:
              array[2] = decryptString(322432200 + (char) -6990, -322432200 + -(char) -16747, (int) key);
              if (flowFlag != 0) {
                break;
              }
              break thirdArgSet;
          }
        } catch (IllegalArgumentException failure) {
          try {
            throw passThrough(failure);
          } catch (IllegalArgumentException again) {
            pending = again;
            break thirdArgFailed;
          }
        }
        try {
          try {
            array[2] = decryptString(322432200 + (char) -6987, 322563270 - (char) -3851, (int) key);
            break thirdArgSet;
          } catch (IllegalArgumentException failure) {
            pending = failure;
          }
        } catch (IllegalArgumentException failure) {
          rethrown = failure;
          throw passThrough(rethrown);
        }
      }
      try {
        throw passThrough(pending);
      } catch (IllegalArgumentException failure) {
        rethrown = failure;
      }
      throw passThrough(rethrown);
    }
    RuntimeException exception;
    exceptionChosen: {
      String message;
      try {
        message = String.format(msg, array);
        switch (index) {
          case 7:
            break;
          default:
            exception = new IllegalArgumentException(message);
            break exceptionChosen;
        }
      } catch (IllegalArgumentException failure) {
        throw passThrough(failure);
      }
      exception = new IllegalStateException(message);
    }
    throw exception;
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decrypts one entry of the string table and caches the result.
  private static String decryptString(int indexKey, int seedKey, int key) {
    int index = (indexKey ^ key ^ 0x3d9) & 0xffff;
    if (decodedCache[index] == null) {
      char[] strArray = strings[index].toCharArray();
      int base;
      switch (strArray[0] & 0xff) {
        case 0: base = 159; break;
        case 1: base = 236; break;
        case 2: base = 183; break;
        case 3: base = 21; break;
        case 4: base = 39; break;
        case 5: base = 168; break;
        case 6: base = 112; break;
        case 7: base = 6; break;
        case 8: base = 237; break;
        case 9: base = 123; break;
        case 10: base = 209; break;
        case 11: base = 238; break;
        case 12: base = 79; break;
        case 13: base = 210; break;
        case 14: base = 73; break;
        case 15: base = 234; break;
        case 16: base = 223; break;
        case 17: base = 91; break;
        case 18: base = 114; break;
        case 19: base = 166; break;
        case 20: base = 80; break;
        case 21: base = 247; break;
        case 22: base = 14; break;
        case 23: base = 106; break;
        case 24: base = 169; break;
        case 25: base = 31; break;
        case 26: base = 108; break;
        case 27: base = 65; break;
        case 28: base = 224; break;
        case 29: base = 239; break;
        case 30: base = 142; break;
        case 31: base = 105; break;
        case 32: base = 37; break;
        case 33: base = 253; break;
        case 34: base = 172; break;
        case 35: base = 20; break;
        case 36: base = 137; break;
        case 37: base = 181; break;
        case 38: base = 48; break;
        case 39: base = 191; break;
        case 40: base = 230; break;
        case 41: base = 242; break;
        case 42: base = 87; break;
        case 43: base = 2; break;
        case 44: base = 3; break;
        case 45: base = 205; break;
        case 46: base = 147; break;
        case 47: base = 127; break;
        case 48: base = 156; break;
        case 49: base = 15; break;
        case 50: base = 197; break;
        case 51: base = 23; break;
        case 52: base = 46; break;
        case 53: base = 143; break;
        case 54: base = 140; break;
        case 55: base = 250; break;
        case 56: base = 24; break;
        case 57: base = 246; break;
        case 58: base = 86; break;
        case 59: base = 165; break;
        case 60: base = 217; break;
        case 61: base = 126; break;
        case 62: base = 69; break;
        case 63: base = 19; break;
        case 64: base = 248; break;
        case 65: base = 18; break;
        case 66: base = 104; break;
        case 67: base = 148; break;
        case 68: base = 192; break;
        case 69: base = 75; break;
        case 70: base = 201; break;
        case 71: base = 40; break;
        case 72: base = 66; break;
        case 73: base = 124; break;
        case 74: base = 93; break;
        case 75: base = 144; break;
        case 76: base = 146; break;
        case 77: base = 125; break;
        case 78: base = 43; break;
        case 79: base = 17; break;
        case 80: base = 68; break;
        case 81: base = 229; break;
        case 82: base = 174; break;
        case 83: base = 190; break;
        case 84: base = 155; break;
        case 85: base = 12; break;
        case 86: base = 47; break;
        case 87: base = 28; break;
        case 88: base = 141; break;
        case 89: base = 178; break;
        case 90: base = 185; break;
        case 91: base = 207; break;
        case 92: base = 211; break;
        case 93: base = 171; break;
        case 94: base = 84; break;
        case 95: base = 76; break;
        case 96: base = 4; break;
        case 97: base = 5; break;
        case 98: base = 107; break;
        case 99: base = 254; break;
        case 100: base = 182; break;
        case 101: base = 122; break;
        case 102: base = 249; break;
        case 103: base = 188; break;
        case 104: base = 194; break;
        case 105: base = 94; break;
        case 106: base = 85; break;
        case 107: base = 101; break;
        case 108: base = 206; break;
        case 109: base = 216; break;
        case 110: base = 176; break;
        case 111: base = 26; break;
        case 112: base = 53; break;
        case 113: base = 119; break;
        case 114: base = 228; break;
        case 115: base = 139; break;
        case 116: base = 132; break;
        case 117: base = 78; break;
        case 118: base = 222; break;
        case 119: base = 243; break;
        case 120: base = 255; break;
        case 121: base = 22; break;
        case 122: base = 33; break;
        case 123: base = 154; break;
        case 124: base = 64; break;
        case 125: base = 110; break;
        case 126: base = 240; break;
        case 127: base = 221; break;
        case 128: base = 8; break;
        case 129: base = 83; break;
        case 130: base = 25; break;
        case 131: base = 175; break;
        case 132: base = 103; break;
        case 133: base = 34; break;
        case 134: base = 204; break;
        case 135: base = 152; break;
        case 136: base = 218; break;
        case 137: base = 54; break;
        case 138: base = 219; break;
        case 139: base = 116; break;
        case 140: base = 225; break;
        case 141: base = 1; break;
        case 142: base = 63; break;
        case 143: base = 109; break;
        case 144: base = 180; break;
        case 145: base = 251; break;
        case 146: base = 58; break;
        case 147: base = 214; break;
        case 148: base = 121; break;
        case 149: base = 158; break;
        case 150: base = 57; break;
        case 151: base = 67; break;
        case 152: base = 77; break;
        case 153: base = 187; break;
        case 154: base = 160; break;
        case 155: base = 153; break;
        case 156: base = 70; break;
        case 157: base = 212; break;
        case 158: base = 131; break;
        case 159: base = 232; break;
        case 160: base = 90; break;
        case 161: base = 0; break;
        case 162: base = 98; break;
        case 163: base = 44; break;
        case 164: base = 226; break;
        case 165: base = 88; break;
        case 166: base = 27; break;
        case 167: base = 177; break;
        case 168: base = 72; break;
        case 169: base = 97; break;
        case 170: base = 220; break;
        case 171: base = 130; break;
        case 172: base = 59; break;
        case 173: base = 151; break;
        case 174: base = 118; break;
        case 175: base = 136; break;
        case 176: base = 195; break;
        case 177: base = 129; break;
        case 178: base = 56; break;
        case 179: base = 29; break;
        case 180: base = 10; break;
        case 181: base = 99; break;
        case 182: base = 150; break;
        case 183: base = 244; break;
        case 184: base = 138; break;
        case 185: base = 167; break;
        case 186: base = 50; break;
        case 187: base = 161; break;
        case 188: base = 213; break;
        case 189: base = 245; break;
        case 190: base = 61; break;
        case 191: base = 115; break;
        case 192: base = 235; break;
        case 193: base = 120; break;
        case 194: base = 189; break;
        case 195: base = 196; break;
        case 196: base = 208; break;
        case 197: base = 173; break;
        case 198: base = 179; break;
        case 199: base = 41; break;
        case 200: base = 111; break;
        case 201: base = 71; break;
        case 202: base = 145; break;
        case 203: base = 32; break;
        case 204: base = 241; break;
        case 205: base = 102; break;
        case 206: base = 42; break;
        case 207: base = 198; break;
        case 208: base = 96; break;
        case 209: base = 231; break;
        case 210: base = 113; break;
        case 211: base = 202; break;
        case 212: base = 170; break;
        case 213: base = 16; break;
        case 214: base = 51; break;
        case 215: base = 35; break;
        case 216: base = 135; break;
        case 217: base = 157; break;
        case 218: base = 36; break;
        case 219: base = 128; break;
        case 220: base = 11; break;
        case 221: base = 89; break;
        case 222: base = 164; break;
        case 223: base = 92; break;
        case 224: base = 45; break;
        case 225: base = 95; break;
        case 226: base = 52; break;
        case 227: base = 9; break;
        case 228: base = 186; break;
        case 229: base = 117; break;
        case 230: base = 100; break;
        case 231: base = 193; break;
        case 232: base = 74; break;
        case 233: base = 38; break;
        case 234: base = 7; break;
        case 235: base = 13; break;
        case 236: base = 81; break;
        case 237: base = 203; break;
        case 238: base = 30; break;
        case 239: base = 82; break;
        case 240: base = 200; break;
        case 241: base = 133; break;
        case 242: base = 252; break;
        case 243: base = 134; break;
        case 244: base = 184; break;
        case 245: base = 55; break;
        case 246: base = 163; break;
        case 247: base = 233; break;
        case 248: base = 162; break;
        case 249: base = 149; break;
        case 250: base = 215; break;
        case 251: base = 227; break;
        case 252: base = 199; break;
        case 253: base = 62; break;
        case 254: base = 49; break;
        default: base = 60; break;
      }
      int offset = base;
      int mixedKey;
      int evenKey = ((mixedKey = seedKey ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixedKey & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int p = 0; p < strArray.length; p++) {
        int parity = p % 2;
        int at = p;
        char current = strArray[at];
        if (parity == 0) {
          strArray[at] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ strArray[p]) & 0xff;
        } else {
          strArray[at] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ strArray[p]) & 0xff;
        }
      }
      decodedCache[index] = new String(strArray).intern();
    }
    return decodedCache[index];
  }

  // Rethrows any throwable without declaring it.
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
