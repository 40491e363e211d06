package com.intellij.ide.remote.proxy;

import com.intellij.account.assets.AssetEntry;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.LinkProvider;
import com.intellij.ide.remote.ProjectHandle;
import com.intellij.ide.consent.ui.ClientContext;
import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.remote.session.SessionDescriptor;
import com.intellij.ide.remote.session.SessionType;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.MethodBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class ClientSessionProxy extends ReflectiveBridge implements SessionEndpoint {
  private static final Logger LOG;

  private final Map<ProjectHandle, RemoteHandle> handlers;
  private final RemoteSession session;
  private final ClientContext bridge;
  private final Executor executor = AppExecutorUtil.getAppExecutorService();
  private static final String[] encodedStrings3;
  private static final String[] decodedStrings3;

  ClientSessionProxy(@NotNull int id, @NotNull ClientContext bridge, @NotNull int keyMid, @NotNull RemoteSession session,
                     @NotNull Map handlers, short keyLow) throws IllegalAccessException {
    super(((long) id << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x72e3f8fd0f2dL,
          (SessionType) MethodBridge.field(-5571865017293374788L,
                                           (long) id << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48).get(null));
    long newSeed = (long) id << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long initKey = newSeed ^ 0x1f6637d005b7L;
    int initHigh = (int) (initKey >>> 32);
    int initMid = (int) (initKey << 32 >>> 48);
    int initLow = (int) (initKey << 48 >>> 48);
    long syncKey = newSeed ^ 0x1f0b5de44021L;
    if (bridge == null) {
      checkArguments(0);
    }

    if (session == null) {
      checkArguments(1);
    }

    if (handlers == null) {
      checkArguments(2);
    }

    try {
      this.handlers = handlers;
      this.session = session;
      this.bridge = bridge;
      Object[] initArgs = MethodBridge.args(initHigh, initMid, (short) initLow);
      Method init = MethodBridge.method(-5581712607408842854L, newSeed);
      try {
        init.invoke(this, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] syncArgs = MethodBridge.args(syncKey);
      Method sync = MethodBridge.method(-5581629952729936035L, newSeed);
      try {
        sync.invoke(this, syncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void dispatchCall(long method) {
    try {
      long callKey = method ^ 0x23d801731c93L;
      int callHigh = (int) (callKey >>> 32);
      int callMid = (int) (callKey << 32 >>> 48);
      int callLow = (int) (callKey << 48 >>> 48);
      Object target = MethodBridge.field(-7883937602893842703L, method).get(this);
      Object[] callArgs = MethodBridge.args(callHigh, callMid, (short) callLow, null);
      Method call = MethodBridge.method(-7864320057781823933L, method);
      try {
        call.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void invokeStaticCall(long method) {
    try {
      Object[] callArgs = MethodBridge.args(MethodBridge.field(1119383415547259887L, method).get(this),
                                            method ^ 0x7c9e5fde9f10L, true, null);
      Method call = MethodBridge.method(1136015526197736683L, method);
      try {
        call.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void invokeBridgeCall(long method) {
    try {
      long callKey = method ^ 0x42d9cbe6f593L;
      Object target = MethodBridge.field(-6969605507672179935L, method).get(this);
      Object[] callArgs = MethodBridge.args(callKey);
      Method call = MethodBridge.method(-6975200832972303852L, method);
      try {
        call.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void openBrowserAsync(int keyHigh, int keyMid, short keyLow) {
    try {
      long id = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object target = MethodBridge.field(8821258255696787643L, id).get(this);
      Object[] callArgs = MethodBridge.args((Runnable) () -> {
        try {
          long newSeed = 270762280874L;
          long urlKey = newSeed ^ 0x57e05c343002L;
          int urlHigh = (int) (urlKey >>> 32);
          int urlMid = (int) (urlKey << 32 >>> 48);
          int urlLow = (int) (urlKey << 48 >>> 48);
          try {
            Object[] urlArgs = MethodBridge.args(urlHigh, urlMid, (short) urlLow);
            Method urlMethod = MethodBridge.method(-8824338865102544402L, newSeed);
            String url;
            try {
              url = (String) urlMethod.invoke(null, urlArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }

            BrowserUtil.browse(url);
          } catch (Exception ex) {
            ((Logger) MethodBridge.field(-8806955922228937554L, newSeed).get(null)).error(ex);
          }
        } catch (Throwable ex) {
          throw rethrow(ex);
        }
      });
      Method call = MethodBridge.method(8809703708615433782L, id);
      try {
        call.invoke(target, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void processItem(int keyHigh, int keyMid, short keyLow) {
    try {
      long seed = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long handleKey = seed ^ 0xda9b6d7a5ffL;
      boolean flag = PropertyKey.branchFlag() != 0;
      try {
        if (flag) {
          Object stateUtils = MethodBridge.field(-5244376359928738940L, seed).get(this);
          Object[] callArgs = MethodBridge.noArgs();
          Method method = MethodBridge.method(-5469879901603992843L, seed);
          boolean hasPlugin;
          try {
            hasPlugin = (Boolean) method.invoke(stateUtils, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (hasPlugin) {
            throw new IllegalStateException(decodeString(-314436930 + -(char) -24196, -314568000 - -(char) -4099, (int) seed));
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }

      Object registry = MethodBridge.field(-5244313439460698506L, seed).get(this);
      Object[] callArgs = MethodBridge.args(handleKey);
      Method method = MethodBridge.method(-5424608626479720196L, seed);
      ProjectHandle handle;
      try {
        handle = (ProjectHandle) method.invoke(registry, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        Object result = handle;
        if (keyMid > 0) {
          if (result == null) {
            return;
          }

          Object stateUtils = MethodBridge.field(-5244376359928738940L, seed).get(this);
          callArgs = MethodBridge.args(handle);
          method = MethodBridge.method(-5464051200439005710L, seed);
          try {
            result = method.invoke(stateUtils, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        boolean hasPlugin = (Boolean) result;
        if (hasPlugin) {
          return;
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }

      throw new IllegalStateException(decodeString(-314436930 + -(char) -24197, -314436930 + -(char) -12397, (int) seed));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void syncHandlers(long seed) {
    try {
      long listKey = seed ^ 0x385bc530938cL;
      long settingKey = seed ^ 0x19cf05fd414bL;
      long secondListKey = seed ^ 0x1f85599b3e76L;
      long registerKey = seed ^ 0xd180b0c2b2dL;
      long currentKey = seed ^ 0xdc4dce3e069L;
      long subscribeKey = seed ^ 0x41c83bf8ef4aL;
      int subscribeHigh = (int) (subscribeKey >>> 32);
      int subscribeMid = (int) (subscribeKey << 32 >>> 48);
      int subscribeLow = (int) (subscribeKey << 48 >>> 48);
      long preferredKey = seed ^ 0x565eab4e82fcL;
      int preferredHigh = (int) (preferredKey >>> 32);
      int preferredMid = (int) (preferredKey << 32 >>> 48);
      int preferredLow = (int) (preferredKey << 48 >>> 48);
      long descriptorKey = seed ^ 0x25b70e696ad7L;
      long handlerKey = seed ^ 0x734e030350e6L;
      long attachKey = seed ^ 0x19cf05fd414bL;
      long finishKey = seed ^ 0x74f901cce03fL;

      Object firstSetting = MethodBridge.field(-971685879509704898L, seed).get(null);
      Object sessionValue = MethodBridge.field(-959307091340650808L, seed).get(this);
      Object[] callArgs = MethodBridge.args(listKey);
      Method method = MethodBridge.method(-946038658041766578L, seed);
      Object firstList;
      try {
        firstList = method.invoke(sessionValue, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(firstList);
      method = MethodBridge.method(-937163411242280199L, seed);
      Object firstValue;
      try {
        firstValue = method.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(firstSetting, firstValue, settingKey);
      method = MethodBridge.method(-1063340810136578433L, seed);
      try {
        method.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      int flag = PropertyKey.branchFlag();
      Object secondSetting = MethodBridge.field(-937281669535168202L, seed).get(null);
      sessionValue = MethodBridge.field(-959307091340650808L, seed).get(this);
      callArgs = MethodBridge.args(secondListKey);
      method = MethodBridge.method(-1062973679843571603L, seed);
      Object secondList;
      try {
        secondList = method.invoke(sessionValue, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(secondList);
      method = MethodBridge.method(-937163411242280199L, seed);
      Object secondValue;
      try {
        secondValue = method.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(secondSetting, secondValue, settingKey);
      method = MethodBridge.method(-1063340810136578433L, seed);
      try {
        method.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(registerKey, MethodBridge.field(-959673935736864779L, seed).get(null),
                                   MethodBridge.field(-959606522823185634L, seed).get(null),
                                   (Function<ProjectHandle, RemoteHandle>) handle -> {
        try {
          long handlerSeed = 126253486482627L;
          long startKey = handlerSeed ^ 0x6da5eb4aaa38L;
          Object factory = MethodBridge.field(-6437824266959988204L, handlerSeed).get(this);
          Object[] createArgs = MethodBridge.args(handle);
          Method create = MethodBridge.method(-6517742868202101769L, handlerSeed);
          Object created;
          try {
            created = create.invoke(factory, createArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }

          RemoteHandle newHandler = (RemoteHandle) created;
          Object[] startArgs = MethodBridge.args(startKey);
          Method start = MethodBridge.method(-6435724263693002054L, handlerSeed);
          try {
            start.invoke(newHandler, startArgs);
            return newHandler;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable ex) {
          throw rethrow(ex);
        }
      });
      method = MethodBridge.method(-966700435864025960L, seed);
      try {
        method.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object registry = MethodBridge.field(-959701185762749472L, seed).get(this);
      callArgs = MethodBridge.args(currentKey);
      method = MethodBridge.method(-1071316453701165718L, seed);
      ProjectHandle current;
      try {
        current = (ProjectHandle) method.invoke(registry, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean applyDefault;
      try {
        if (flag == 0 && current == null) {
          applyDefault = true;
        } else {
          Object handlerValue = current;
          if (flag == 0) {
            Object handlerSource = MethodBridge.field(-959764722494108142L, seed).get(this);
            callArgs = MethodBridge.args(current);
            method = MethodBridge.method(-1041975811990210575L, seed);
            try {
              handlerValue = method.invoke(handlerSource, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          RemoteHandle handler = (RemoteHandle) handlerValue;
          callArgs = MethodBridge.args(subscribeHigh, subscribeMid, MethodBridge.field(-936872029138353757L, seed).get(null),
                                       (short) subscribeLow, MethodBridge.field(-970966766476373779L, seed).get(null),
                                       (Consumer<Pair>) pair -> {
            try {
              long pairSeed = 2832031856079L;
              long checkKey = pairSeed ^ 0x7a14dea360cdL;
              long detailKey = pairSeed ^ 0x1d65351e4ce8L;
              long updateKey = pairSeed ^ 0x126e1f370441L;
              int pairFlag = PropertyKey.branchFlag();
              ItemHandle item = (ItemHandle) pair.first;
              AssetEntry asset = (AssetEntry) pair.second;
              PropertyKey issue = (PropertyKey) MethodBridge.field(-5188297235005282357L, pairSeed).get(null);
              boolean ready = false;
              if (pairFlag == 0) {
                Object[] checkArgs = MethodBridge.args(checkKey);
                Method check = MethodBridge.method(-5191300147912582389L, pairSeed);
                try {
                  ready = (Boolean) check.invoke(item, checkArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }

              boolean present;
              if (ready) {
                present = asset != null;
              } else {
                Object detail = item;
                if (pairFlag == 0) {
                  Object[] detailArgs = MethodBridge.args(detailKey);
                  Method detailMethod = MethodBridge.method(-5191028571778273998L, pairSeed);
                  try {
                    detail = detailMethod.invoke(item, detailArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                }

                present = detail != null || asset != null;
              }

              Object[] updateArgs = MethodBridge.args(issue, Boolean.valueOf(present), updateKey);
              Method update = MethodBridge.method(-5461658483568389259L, pairSeed);
              try {
                update.invoke(this, updateArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (Throwable ex) {
              throw rethrow(ex);
            }
          });
          method = MethodBridge.method(-966143425894442146L, seed);
          try {
            method.invoke(handler, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          applyDefault = seed >= 0L && flag != 0;
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }

      if (applyDefault) {
        callArgs = MethodBridge.args(MethodBridge.field(-939708030850424127L, seed).get(null), Boolean.valueOf(true), settingKey);
        method = MethodBridge.method(-1063340810136578433L, seed);
        try {
          method.invoke(this, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object handlerSource = MethodBridge.field(-959764722494108142L, seed).get(this);
      callArgs = MethodBridge.noArgs();
      method = MethodBridge.method(-1054768653492920558L, seed);
      Object allHandles;
      try {
        allHandles = method.invoke(handlerSource, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(allHandles);
      method = MethodBridge.method(-961201481956926450L, seed);
      List handles;
      try {
        handles = (List) method.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(MethodBridge.field(-961110580053171889L, seed).get(null), handles, settingKey);
      method = MethodBridge.method(-1063340810136578433L, seed);
      try {
        method.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      registry = MethodBridge.field(-959701185762749472L, seed).get(this);
      callArgs = MethodBridge.args(preferredHigh, preferredMid, (short) preferredLow);
      method = MethodBridge.method(-1068279927372602741L, seed);
      ProjectHandle selected;
      try {
        selected = (ProjectHandle) method.invoke(registry, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        // Falls back to the current handle, then to the first known one
        if (seed > 0L && flag == 0 && selected == null) {
          selected = current;
        }

        if (flag == 0 && selected == null) {
          callArgs = MethodBridge.args(0);
          method = MethodBridge.method(-1066126932672412443L, seed);
          try {
            selected = (ProjectHandle) method.invoke(handles, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }

      callArgs = MethodBridge.args(MethodBridge.field(-959606522823185634L, seed).get(null), selected, settingKey);
      method = MethodBridge.method(-1063340810136578433L, seed);
      try {
        method.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      registry = MethodBridge.field(-959701185762749472L, seed).get(this);
      callArgs = MethodBridge.args(descriptorKey);
      method = MethodBridge.method(-961060134560632747L, seed);
      SessionDescriptor descriptor;
      try {
        descriptor = (SessionDescriptor) method.invoke(registry, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(handlerKey, MethodBridge.field(-959673935736864779L, seed).get(null));
      method = MethodBridge.method(-946295927222637075L, seed);
      Object defaultValue;
      try {
        defaultValue = method.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      RemoteHandle defaultHandler = (RemoteHandle) defaultValue;
      callArgs = MethodBridge.args(MethodBridge.field(-959359449743469498L, seed).get(null), descriptor, attachKey);
      method = MethodBridge.method(-940961548208643674L, seed);
      try {
        method.invoke(defaultHandler, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(this, MethodBridge.field(-959307091340650808L, seed).get(this), finishKey);
      method = MethodBridge.method(-959418110644857874L, seed);
      try {
        method.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void browseUrl(long seed) {
    try {
      long providerKey = seed ^ 0x27e59be8ea2bL;
      long linkKey = seed ^ 0x23eb14d120bfL;
      long handleKey = seed ^ 0x554858fddaa7L;
      long compareKey = seed ^ 0xcd3cb092c14L;
      int compareHigh = (int) (compareKey >>> 32);
      int compareMid = (int) (compareKey << 32 >>> 48);
      int compareLow = (int) (compareKey << 48 >>> 48);
      long urlKey = seed ^ 0x5f3d317c2f1cL;
      boolean flag = PropertyKey.branchFlag() != 0;
      Object[] callArgs = MethodBridge.args(providerKey);
      Method method = MethodBridge.method(8927426288031170760L, seed);
      Object provider;
      try {
        provider = method.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(linkKey);
      method = MethodBridge.method(8931540427219888286L, seed);
      LinkProvider links;
      try {
        links = (LinkProvider) method.invoke(provider, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      callArgs = MethodBridge.args(handleKey, MethodBridge.field(8714444345174352223L, seed).get(null));
      method = MethodBridge.method(8691721711130797996L, seed);
      Object handleValue;
      try {
        handleValue = method.invoke(this, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ProjectHandle handle = (ProjectHandle) handleValue;
      boolean same;
      try {
        callArgs = MethodBridge.args(compareHigh, handle, compareMid, (short) compareLow);
        method = MethodBridge.method(8712533366779630801L, seed);
        try {
          same = (Boolean) method.invoke(this, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (!flag) {
          same = !same;
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }

      callArgs = MethodBridge.args(handle, same, urlKey);
      method = MethodBridge.method(8934775286930634161L, seed);
      String url;
      try {
        url = (String) method.invoke(links, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      BrowserUtil.browse(url);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private boolean isSameItem(@NotNull int keyHigh, @NotNull ProjectHandle handle, int keyMid, short keyLow) {
    try {
      long newSeed = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long currentKey = newSeed ^ 0x27114c14463cL;
      boolean flag = PropertyKey.branchFlag() != 0;
      try {
        if (!flag && handle == null) {
          Object[] reportArgs = MethodBridge.args(3);
          Method report = MethodBridge.method(6124243915935682073L, newSeed);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }

      Object registry = MethodBridge.field(6123591535329064373L, newSeed).get(this);
      Object[] callArgs = MethodBridge.args(currentKey);
      Method method = MethodBridge.method(6301874573154188095L, newSeed);
      ProjectHandle current;
      try {
        current = (ProjectHandle) method.invoke(registry, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return handle.equals(current);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Throws the IllegalArgumentException for a null argument at the given position.
  private static void checkArguments(int index) {
    long seed = 137524246396318L;
    boolean flag = PropertyKey.branchFlag() != 0;
    String fmt = decodeString(606460890 - 25165, -606460890 - -(char) -24733, (int) seed);
    Object[] args = new Object[3];
    if (!flag) {
      switch (index) {
        case 1:
          args[0] = decodeString(606460890 - 25167, 606460890 - (char) -16529, (int) seed);
          break;
        case 2:
          args[0] = decodeString(606460890 - 25168, -606460890 - -(char) -21134, (int) seed);
          break;
        case 3:
          args[0] = decodeString(606460890 - 25169, 606460890 - (char) -18247, (int) seed);
          break;
        default:
          args[0] = decodeString(606460890 - 25166, 606460890 - (char) -15604, (int) seed);
          break;
      }
    }

    args[1] = decodeString(606460890 - 25170, 606460890 - (char) -14459, (int) seed);
    if (!flag) {
      switch (index) {
        case 3:
          args[2] = decodeString(606460890 - 25172, 606460890 - (char) -18226, (int) seed);
          break;
        default:
          args[2] = decodeString(606460890 - 25171, -606460890 - -31145, (int) seed);
          break;
      }
    }

    String message = String.format(fmt, args);
    throw new IllegalArgumentException(message);
  }

  private static IllegalStateException unwrapState(IllegalStateException e) {
    return e;
  }

  // Decodes and caches an entry of the packed string table.
  private static String decodeString(int index, int key, int seed) {
    int slot = (index ^ seed ^ 0xffffc411) & 0xffff;
    if (decodedStrings3[slot] == null) {
      char[] chars = encodedStrings3[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 147;
          break;
        case 1:
          shift = 211;
          break;
        case 2:
          shift = 50;
          break;
        case 3:
          shift = 47;
          break;
        case 4:
          shift = 127;
          break;
        case 5:
          shift = 101;
          break;
        case 6:
          shift = 121;
          break;
        case 7:
          shift = 172;
          break;
        case 8:
          shift = 0;
          break;
        case 9:
          shift = 11;
          break;
        case 10:
          shift = 243;
          break;
        case 11:
          shift = 1;
          break;
        case 12:
          shift = 19;
          break;
        case 13:
          shift = 215;
          break;
        case 14:
          shift = 154;
          break;
        case 15:
          shift = 90;
          break;
        case 16:
          shift = 26;
          break;
        case 17:
          shift = 182;
          break;
        case 18:
          shift = 226;
          break;
        case 19:
          shift = 99;
          break;
        case 20:
          shift = 139;
          break;
        case 21:
          shift = 124;
          break;
        case 22:
          shift = 22;
          break;
        case 23:
          shift = 84;
          break;
        case 24:
          shift = 54;
          break;
        case 25:
          shift = 114;
          break;
        case 26:
          shift = 164;
          break;
        case 27:
          shift = 146;
          break;
        case 28:
          shift = 183;
          break;
        case 29:
          shift = 88;
          break;
        case 30:
          shift = 158;
          break;
        case 31:
          shift = 242;
          break;
        case 32:
          shift = 45;
          break;
        case 33:
          shift = 148;
          break;
        case 34:
          shift = 97;
          break;
        case 35:
          shift = 9;
          break;
        case 36:
          shift = 198;
          break;
        case 37:
          shift = 66;
          break;
        case 38:
          shift = 185;
          break;
        case 39:
          shift = 69;
          break;
        case 40:
          shift = 255;
          break;
        case 41:
          shift = 208;
          break;
        case 42:
          shift = 225;
          break;
        case 43:
          shift = 252;
          break;
        case 44:
          shift = 244;
          break;
        case 45:
          shift = 240;
          break;
        case 46:
          shift = 143;
          break;
        case 47:
          shift = 180;
          break;
        case 48:
          shift = 142;
          break;
        case 49:
          shift = 176;
          break;
        case 50:
          shift = 191;
          break;
        case 51:
          shift = 132;
          break;
        case 52:
          shift = 249;
          break;
        case 53:
          shift = 8;
          break;
        case 54:
          shift = 224;
          break;
        case 55:
          shift = 125;
          break;
        case 56:
          shift = 200;
          break;
        case 57:
          shift = 23;
          break;
        case 58:
          shift = 6;
          break;
        case 59:
          shift = 134;
          break;
        case 60:
          shift = 21;
          break;
        case 61:
          shift = 31;
          break;
        case 62:
          shift = 62;
          break;
        case 63:
          shift = 70;
          break;
        case 64:
          shift = 49;
          break;
        case 65:
          shift = 229;
          break;
        case 66:
          shift = 235;
          break;
        case 67:
          shift = 162;
          break;
        case 68:
          shift = 157;
          break;
        case 69:
          shift = 104;
          break;
        case 70:
          shift = 138;
          break;
        case 71:
          shift = 197;
          break;
        case 72:
          shift = 72;
          break;
        case 73:
          shift = 64;
          break;
        case 74:
          shift = 17;
          break;
        case 75:
          shift = 120;
          break;
        case 76:
          shift = 89;
          break;
        case 77:
          shift = 149;
          break;
        case 78:
          shift = 212;
          break;
        case 79:
          shift = 228;
          break;
        case 80:
          shift = 219;
          break;
        case 81:
          shift = 92;
          break;
        case 82:
          shift = 170;
          break;
        case 83:
          shift = 128;
          break;
        case 84:
          shift = 51;
          break;
        case 85:
          shift = 63;
          break;
        case 86:
          shift = 12;
          break;
        case 87:
          shift = 24;
          break;
        case 88:
          shift = 126;
          break;
        case 89:
          shift = 246;
          break;
        case 90:
          shift = 98;
          break;
        case 91:
          shift = 166;
          break;
        case 92:
          shift = 241;
          break;
        case 93:
          shift = 14;
          break;
        case 94:
          shift = 187;
          break;
        case 95:
          shift = 65;
          break;
        case 96:
          shift = 175;
          break;
        case 97:
          shift = 40;
          break;
        case 98:
          shift = 250;
          break;
        case 99:
          shift = 205;
          break;
        case 100:
          shift = 171;
          break;
        case 101:
          shift = 57;
          break;
        case 102:
          shift = 222;
          break;
        case 103:
          shift = 18;
          break;
        case 104:
          shift = 20;
          break;
        case 105:
          shift = 234;
          break;
        case 106:
          shift = 223;
          break;
        case 107:
          shift = 218;
          break;
        case 108:
          shift = 181;
          break;
        case 109:
          shift = 68;
          break;
        case 110:
          shift = 214;
          break;
        case 111:
          shift = 141;
          break;
        case 112:
          shift = 73;
          break;
        case 113:
          shift = 144;
          break;
        case 114:
          shift = 32;
          break;
        case 115:
          shift = 94;
          break;
        case 116:
          shift = 81;
          break;
        case 117:
          shift = 169;
          break;
        case 118:
          shift = 155;
          break;
        case 119:
          shift = 236;
          break;
        case 120:
          shift = 189;
          break;
        case 121:
          shift = 151;
          break;
        case 122:
          shift = 160;
          break;
        case 123:
          shift = 36;
          break;
        case 124:
          shift = 39;
          break;
        case 125:
          shift = 195;
          break;
        case 126:
          shift = 106;
          break;
        case 127:
          shift = 67;
          break;
        case 128:
          shift = 13;
          break;
        case 129:
          shift = 38;
          break;
        case 130:
          shift = 188;
          break;
        case 131:
          shift = 86;
          break;
        case 132:
          shift = 133;
          break;
        case 133:
          shift = 163;
          break;
        case 134:
          shift = 5;
          break;
        case 135:
          shift = 102;
          break;
        case 136:
          shift = 184;
          break;
        case 137:
          shift = 161;
          break;
        case 138:
          shift = 177;
          break;
        case 139:
          shift = 41;
          break;
        case 140:
          shift = 109;
          break;
        case 141:
          shift = 27;
          break;
        case 142:
          shift = 192;
          break;
        case 143:
          shift = 204;
          break;
        case 144:
          shift = 232;
          break;
        case 145:
          shift = 247;
          break;
        case 146:
          shift = 206;
          break;
        case 147:
          shift = 210;
          break;
        case 148:
          shift = 150;
          break;
        case 149:
          shift = 107;
          break;
        case 150:
          shift = 230;
          break;
        case 151:
          shift = 46;
          break;
        case 152:
          shift = 122;
          break;
        case 153:
          shift = 194;
          break;
        case 154:
          shift = 153;
          break;
        case 155:
          shift = 16;
          break;
        case 156:
          shift = 15;
          break;
        case 157:
          shift = 55;
          break;
        case 158:
          shift = 58;
          break;
        case 159:
          shift = 93;
          break;
        case 160:
          shift = 233;
          break;
        case 161:
          shift = 110;
          break;
        case 162:
          shift = 112;
          break;
        case 163:
          shift = 216;
          break;
        case 164:
          shift = 145;
          break;
        case 165:
          shift = 237;
          break;
        case 166:
          shift = 118;
          break;
        case 167:
          shift = 116;
          break;
        case 168:
          shift = 130;
          break;
        case 169:
          shift = 221;
          break;
        case 170:
          shift = 3;
          break;
        case 171:
          shift = 119;
          break;
        case 172:
          shift = 74;
          break;
        case 173:
          shift = 115;
          break;
        case 174:
          shift = 111;
          break;
        case 175:
          shift = 2;
          break;
        case 176:
          shift = 131;
          break;
        case 177:
          shift = 152;
          break;
        case 178:
          shift = 83;
          break;
        case 179:
          shift = 44;
          break;
        case 180:
          shift = 179;
          break;
        case 181:
          shift = 100;
          break;
        case 182:
          shift = 35;
          break;
        case 183:
          shift = 168;
          break;
        case 184:
          shift = 80;
          break;
        case 185:
          shift = 135;
          break;
        case 186:
          shift = 248;
          break;
        case 187:
          shift = 77;
          break;
        case 188:
          shift = 71;
          break;
        case 189:
          shift = 159;
          break;
        case 190:
          shift = 217;
          break;
        case 191:
          shift = 25;
          break;
        case 192:
          shift = 33;
          break;
        case 193:
          shift = 91;
          break;
        case 194:
          shift = 117;
          break;
        case 195:
          shift = 28;
          break;
        case 196:
          shift = 129;
          break;
        case 197:
          shift = 220;
          break;
        case 198:
          shift = 173;
          break;
        case 199:
          shift = 193;
          break;
        case 200:
          shift = 245;
          break;
        case 201:
          shift = 137;
          break;
        case 202:
          shift = 254;
          break;
        case 203:
          shift = 60;
          break;
        case 204:
          shift = 251;
          break;
        case 205:
          shift = 156;
          break;
        case 206:
          shift = 34;
          break;
        case 207:
          shift = 227;
          break;
        case 208:
          shift = 76;
          break;
        case 209:
          shift = 186;
          break;
        case 210:
          shift = 231;
          break;
        case 211:
          shift = 85;
          break;
        case 212:
          shift = 213;
          break;
        case 213:
          shift = 95;
          break;
        case 214:
          shift = 78;
          break;
        case 215:
          shift = 79;
          break;
        case 216:
          shift = 178;
          break;
        case 217:
          shift = 105;
          break;
        case 218:
          shift = 207;
          break;
        case 219:
          shift = 209;
          break;
        case 220:
          shift = 190;
          break;
        case 221:
          shift = 82;
          break;
        case 222:
          shift = 75;
          break;
        case 223:
          shift = 56;
          break;
        case 224:
          shift = 199;
          break;
        case 225:
          shift = 113;
          break;
        case 226:
          shift = 87;
          break;
        case 227:
          shift = 48;
          break;
        case 228:
          shift = 43;
          break;
        case 229:
          shift = 37;
          break;
        case 230:
          shift = 53;
          break;
        case 231:
          shift = 201;
          break;
        case 232:
          shift = 253;
          break;
        case 233:
          shift = 4;
          break;
        case 234:
          shift = 167;
          break;
        case 235:
          shift = 52;
          break;
        case 236:
          shift = 61;
          break;
        case 237:
          shift = 239;
          break;
        case 238:
          shift = 30;
          break;
        case 239:
          shift = 96;
          break;
        case 240:
          shift = 29;
          break;
        case 241:
          shift = 196;
          break;
        case 242:
          shift = 165;
          break;
        case 243:
          shift = 136;
          break;
        case 244:
          shift = 103;
          break;
        case 245:
          shift = 203;
          break;
        case 246:
          shift = 202;
          break;
        case 247:
          shift = 174;
          break;
        case 248:
          shift = 123;
          break;
        case 249:
          shift = 140;
          break;
        case 250:
          shift = 7;
          break;
        case 251:
          shift = 42;
          break;
        case 252:
          shift = 10;
          break;
        case 253:
          shift = 108;
          break;
        case 254:
          shift = 59;
          break;
        default:
          shift = 238;
          break;
      }

      int base = shift;
      int mixed;
      int evenKey = ((mixed = key ^ seed) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int position = i;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      decodedStrings3[slot] = new String(chars).intern();
    }

    return decodedStrings3[slot];
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T) e;
  }

  // Unpacks the encoded string table.
  static {
    String[] decoded = new String[10];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u001d';
    int position = -1;
    outer:
    while (true) {
      int chunkKey = 85;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int sourceLength = chars.length;
        int index = 0;
        int limit = sourceLength;
        int key = chunkKey;
        int checkDone;
        if (sourceLength <= 1) {
          checkDone = 0;
        } else {
          checkDone = 1;
        }
        while (true) {
          if (checkDone != 0) {
            if (limit <= index) {
              String value = new String(chars).intern();
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  encodedStrings3 = decoded;
                  decodedStrings3 = new String[10];
                  LOG = Logger.getInstance(ClientSessionProxy.class);
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              chunkKey = 34;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            checkDone = 0;
            continue;
          }
          int mixKey = key;
          char[] target = chars;
          int targetIndex = index;
          while (true) {
            char current = target[targetIndex];
            int salt;
            switch (index % 7) {
              case 0:
                salt = 77;
                break;
              case 1:
                salt = 61;
                break;
              case 2:
                salt = 15;
                break;
              case 3:
                salt = 53;
                break;
              case 4:
                salt = 79;
                break;
              case 5:
                salt = 42;
                break;
              default:
                salt = 121;
                break;
            }
            target[targetIndex] = (char) (current ^ (mixKey ^ salt));
            index++;
            if (key != 0) {
              checkDone = 1;
              break;
            }
            mixKey = key;
            target = chars;
            targetIndex = key;
          }
        }
      }
    }
  }
}
