package com.jetbrains.prime;

import com.intellij.ide.remote.DebugCounter;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class PrimeGenerator {
  private static final BigInteger ONE;
  private static final BigInteger TWO;
  private static final BigInteger THREE;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the string table and resolves the numeric constants reflectively.
  static {
    try {
      long key = 106152186019288L;
      String[] decoded = new String[4];
      int count = 0;
      String packed = "";
      int packedLength = ""
          .length();
      char chunkLength = '\t';
      int position = -1;
      strings:
      while (true) {
        int seed = 109;
        position++;
        String chunk = packed.substring(position, position + chunkLength);
        int stage = -1;
        while (true) {
          int currentStage = stage;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int offset = 0;
          int remaining = charCount;
          char[] target = chars;
          int mask = seed;
          int done;
          if (charCount <= 1) {
            done = 0;
          } else {
            done = 1;
          }
          while (true) {
            if (done != 0) {
              if (remaining <= offset) {
                String value = new String(target).intern();
                switch (currentStage) {
                  case 0: {
                    decoded[count++] = value;
                    if ((position += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(position);
                      break;
                    }
                    encodedStrings = decoded;
                    decodedStrings = new String[4];
                    Object[] oneArgs = ReflectionLookup.args(1L);
                    Method oneMethod = ReflectionLookup.method(-82194946568034530L, key);
                    BigInteger first;
                    try {
                      first = (BigInteger) oneMethod.invoke(null, oneArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    ONE = first;
                    Object[] twoArgs = ReflectionLookup.args(2L);
                    Method twoMethod = ReflectionLookup.method(-82194946568034530L, key);
                    BigInteger second;
                    try {
                      second = (BigInteger) twoMethod.invoke(null, twoArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    TWO = second;
                    Object[] threeArgs = ReflectionLookup.args(3L);
                    Method threeMethod = ReflectionLookup.method(-82194946568034530L, key);
                    BigInteger third;
                    try {
                      third = (BigInteger) threeMethod.invoke(null, threeArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    THREE = third;
                    break strings;
                  }
                  default:
                    decoded[count++] = value;
                    if ((position += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(position);
                      continue strings;
                    }
                    packed = "";
                    packedLength = ""
                        .length();
                    chunkLength = '\u0018';
                    position = -1;
                    break;
                }
                seed = 67;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
                break;
              }
              done = 0;
              continue;
            }
            int xorSeed = mask;
            char[] buffer = target;
            int index = offset;
            while (true) {
              char current = buffer[index];
              int salt;
              switch (offset % 7) {
                case 0:
                  salt = 80;
                  break;
                case 1:
                  salt = 101;
                  break;
                case 2:
                  salt = 23;
                  break;
                case 3:
                  salt = 16;
                  break;
                case 4:
                  salt = 122;
                  break;
                case 5:
                  salt = 100;
                  break;
                default:
                  salt = 19;
                  break;
              }
              buffer[index] = (char) (current ^ (xorSeed ^ salt));
              offset++;
              if (mask != 0) {
                done = 1;
                break;
              }
              xorSeed = mask;
              buffer = target;
              index = mask;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Runs up to t randomized witness rounds against value; all members are resolved through ReflectionLookup.
  public static PrimeResult generatePrime(BigInteger value, SecureRandom rand, int t, long key) throws Throwable {
    long checkKey = key ^ 0x6f0f3ce0e9d4L;
    long randomKey = key ^ 0x29b5afcadef9L;
    String[] flags = PrimeResult.flowMarkers();
    try {
      Object[] args = ReflectionLookup.args(checkKey, value, decode(-432137790 - -26235, -432137790 - -(char) -22993, (int) key));
      Method method = ReflectionLookup.method(-7651536507288869307L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (rand == null) {
        throw new IllegalArgumentException(decode(-432137790 - -26234, -432137790 - -(char) -28479, (int) key));
      }
    } catch (IllegalArgumentException ex) {
      throw passThrough(ex);
    }
    BigInteger candidate;
    prepared:
    {
      int state;
      parityChecked:
      {
        int limit;
        sizeChecked:
        {
          roundsValid:
          {
            IllegalArgumentException error;
            try {
              state = t;
              limit = 1;
              if (key < 0L || flags == null) {
                break sizeChecked;
              }
              if (state >= limit) {
                break roundsValid;
              }
            } catch (IllegalArgumentException ex) {
              try {
                throw passThrough(ex);
              } catch (IllegalArgumentException again) {
                error = again;
                throw passThrough(error);
              }
            }
            try {
              throw new IllegalArgumentException(decode(-432137790 - -26237, -432137790 - -(char) -25332,
                  (int) key));
            } catch (IllegalArgumentException ex) {
              error = ex;
            }
            throw passThrough(error);
          }
          try {
            Object[] args = ReflectionLookup.noArgs();
            Method method = ReflectionLookup.method(-7901995348946513937L, key);
            try {
              state = (Integer) method.invoke(value, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == null) {
              break parityChecked;
            }
            limit = 2;
          } catch (IllegalArgumentException ex) {
            throw passThrough(ex);
          }
        }
        try {
          if (state == limit) {
            Object[] args = ReflectionLookup.noArgs();
            Method method = ReflectionLookup.method(-7651410033370029927L, key);
            try {
              return (PrimeResult) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException ex) {
          throw passThrough(ex);
        }
        try {
          candidate = value;
          Object[] args = flags;
          if (key > 0L) {
            if (args == null) {
              break prepared;
            }
            args = ReflectionLookup.args(0);
          }
          Method method = ReflectionLookup.method(-7902236300724005600L, key);
          try {
            state = ((Boolean) method.invoke(candidate, args)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException ex) {
          throw passThrough(ex);
        }
      }
      try {
        if (state == 0) {
          Object[] args = ReflectionLookup.args(ReflectionLookup.field(-7651375225699098944L, key).get(null));
          Method method = ReflectionLookup.method(-7651266769973091305L, key);
          try {
            return (PrimeResult) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException ex) {
        throw passThrough(ex);
      }
      candidate = value;
    }
    BigInteger modulus = candidate;
    Object[] lowerArgs = ReflectionLookup.args(ReflectionLookup.field(-7651193618851400315L, key).get(null));
    Method lowerMethod = ReflectionLookup.method(-7682858474428456225L, key);
    BigInteger lowered;
    try {
      lowered = (BigInteger) lowerMethod.invoke(value, lowerArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    BigInteger predecessor = lowered;
    Object[] boundArgs = ReflectionLookup.args(ReflectionLookup.field(-7651375225699098944L, key).get(null));
    Method boundMethod = ReflectionLookup.method(-7682858474428456225L, key);
    BigInteger loweredBound;
    try {
      loweredBound = (BigInteger) boundMethod.invoke(value, boundArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    BigInteger upperBound = loweredBound;
    Object[] bitArgs = ReflectionLookup.noArgs();
    Method bitMethod = ReflectionLookup.method(-7651163853667884635L, key);
    int lowestBit;
    try {
      lowestBit = (Integer) bitMethod.invoke(predecessor, bitArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int shift = lowestBit;
    Object[] shiftArgs = ReflectionLookup.args(shift);
    Method shiftMethod = ReflectionLookup.method(-7902066450819807782L, key);
    BigInteger oddPart;
    int round;
    try {
      oddPart = (BigInteger) shiftMethod.invoke(predecessor, shiftArgs);
      round = 0;
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    InvocationTargetException failure;
    rounds:
    while (true) {
      Object drawn = null;
      int finish;
      if (round < t) {
        Object[] args = ReflectionLookup.args(ReflectionLookup.field(-7651375225699098944L, key).get(null), upperBound, rand, randomKey);
        Method method = ReflectionLookup.method(-7682763149259654998L, key);
        try {
          drawn = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          failure = e;
          break;
        }
        finish = 0;
      } else {
        finish = 1;
      }
      while (true) {
        if (finish != 0) {
          Object[] args = ReflectionLookup.noArgs();
          Method method = ReflectionLookup.method(-7651410033370029927L, key);
          try {
            drawn = (PrimeResult) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key > 0L) {
            return (PrimeResult) drawn;
          }
          finish = 0;
          continue;
        }
        BigInteger base;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          base = (BigInteger) drawn;
        } catch (InvocationTargetException e) {
          failure = e;
          break;
        }
        BigInteger witness = base;
        Object[] residueArgs = ReflectionLookup.args(modulus);
        Method residueMethod = ReflectionLookup.method(-7651074531181426774L, key);
        BigInteger residue;
        try {
          residue = (BigInteger) residueMethod.invoke(witness, residueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger power;
        powered:
        {
          BigInteger exponent;
          exponentChosen:
          {
            fallback:
            {
              IllegalArgumentException argumentError;
              try {
                power = residue;
                if (key <= 0L) {
                  break powered;
                }
                exponent = (BigInteger) ReflectionLookup.field(-7651193618851400315L, key).get(null);
                if (flags == null) {
                  break exponentChosen;
                }
                Object[] args = ReflectionLookup.args(exponent);
                Method method = ReflectionLookup.method(-7902296195832100122L, key);
                int comparison;
                try {
                  comparison = (Integer) method.invoke(power, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (comparison <= 0) {
                  break fallback;
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw passThrough(ex);
                } catch (IllegalArgumentException again) {
                  argumentError = again;
                  throw passThrough(argumentError);
                }
              }
              try {
                Object[] args = ReflectionLookup.args(residue);
                Method method = ReflectionLookup.method(-7651266769973091305L, key);
                try {
                  return (PrimeResult) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException ex) {
                argumentError = ex;
              }
              throw passThrough(argumentError);
            }
            power = witness;
            exponent = oddPart;
          }
          Object[] args = ReflectionLookup.args(exponent, modulus);
          Method method = ReflectionLookup.method(-7901859644148742030L, key);
          try {
            power = (BigInteger) method.invoke(power, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        BigInteger current = power;
        String[] roundFlags;
        roundDone:
        {
          nextRound:
          {
            passed:
            {
              IllegalArgumentException argumentError;
              IllegalArgumentException rethrownError;
              failed:
              {
                try {
                  roundFlags = flags;
                  if (key <= 0L) {
                    break roundDone;
                  }
                  if (roundFlags == null) {
                    break nextRound;
                  }
                  Object[] args = ReflectionLookup.args(ReflectionLookup.field(-7651193618851400315L, key).get(null));
                  Method method = ReflectionLookup.method(-7902524329747054454L, key);
                  boolean isOne;
                  try {
                    isOne = (Boolean) method.invoke(current, args);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (isOne) {
                    break passed;
                  }
                } catch (IllegalArgumentException ex) {
                  try {
                    throw passThrough(ex);
                  } catch (IllegalArgumentException again) {
                    argumentError = again;
                    break failed;
                  }
                }
                int matches;
                matchChecked:
                {
                  try {
                    try {
                      Object[] args = ReflectionLookup.args(predecessor);
                      Method method = ReflectionLookup.method(-7902524329747054454L, key);
                      try {
                        matches = ((Boolean) method.invoke(current, args)).booleanValue()
                            ? 1 : 0;
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (flags == null) {
                        break matchChecked;
                      }
                    } catch (IllegalArgumentException ex) {
                      argumentError = ex;
                      break failed;
                    }
                    if (matches != 0 && key >= 0L) {
                      break passed;
                    }
                  } catch (IllegalArgumentException ex) {
                    rethrownError = ex;
                    throw passThrough(rethrownError);
                  }
                  matches = 0;
                }
                int found = matches;
                BigInteger previous = current;
                int step = 1;
                while (true) {
                  int exitLoop;
                  if (step < shift) {
                    Object[] args = ReflectionLookup.args(ReflectionLookup.field(-7651375225699098944L, key).get(null), modulus);
                    Method method = ReflectionLookup.method(-7901859644148742030L, key);
                    try {
                      current = (BigInteger) method.invoke(current, args);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    exitLoop = 0;
                  } else {
                    exitLoop = 1;
                  }
                  while (true) {
                    IllegalArgumentException pendingError;
                    IllegalArgumentException finalError;
                    errorExit:
                    {
                      int test;
                      String[] stepFlags;
                      checkResult:
                      {
                        loadFlags:
                        {
                          if (exitLoop == 0) {
                            stepDone:
                            {
                              BigInteger checked;
                              advance:
                              {
                                evaluate:
                                {
                                  IllegalArgumentException stepError;
                                  try {
                                    Object[] args = ReflectionLookup.args(predecessor);
                                    Method method = ReflectionLookup.method(-7902524329747054454L, key);
                                    try {
                                      test = ((Boolean) method.invoke(current, args)).booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException e) {
                                      throw e.getTargetException();
                                    }
                                    stepFlags = flags;
                                    if (key <= 0L) {
                                      break checkResult;
                                    }
                                    if (stepFlags == null) {
                                      break loadFlags;
                                    }
                                    if (flags == null) {
                                      break evaluate;
                                    }
                                  } catch (IllegalArgumentException ex) {
                                    try {
                                      throw passThrough(ex);
                                    } catch (IllegalArgumentException again) {
                                      stepError = again;
                                      throw passThrough(stepError);
                                    }
                                  }
                                  notMatched:
                                  {
                                    try {
                                      if (test == 0) {
                                        break notMatched;
                                      }
                                    } catch (IllegalArgumentException ex) {
                                      stepError = ex;
                                      throw passThrough(stepError);
                                    }
                                    int counter = 1;
                                    if (key > 0L) {
                                      found = counter;
                                      if (flags != null) {
                                        exitLoop = 1;
                                        continue;
                                      }
                                      counter = DebugCounter.value();
                                    }
                                    int next = counter;
                                    next++;
                                    DebugCounter.update(next);
                                  }
                                  try {
                                    if (key >= 0L) {
                                      checked = current;
                                      if (flags != null) {
                                        Object[] args = ReflectionLookup.args(ReflectionLookup.field(-7651193618851400315L, key)
                                            .get(null));
                                        Method method = ReflectionLookup.method(-7902524329747054454L, key);
                                        try {
                                          test = ((Boolean) method.invoke(checked, args)).booleanValue() ? 1 : 0;
                                          break evaluate;
                                        } catch (InvocationTargetException e) {
                                          throw e.getTargetException();
                                        }
                                      }
                                      break advance;
                                    }
                                    break stepDone;
                                  } catch (IllegalArgumentException ex) {
                                    throw passThrough(ex);
                                  }
                                }
                                if (test != 0) {
                                  exitLoop = 1;
                                  continue;
                                }
                                checked = current;
                              }
                              previous = checked;
                              step++;
                            }
                            if (flags == null) {
                              exitLoop = 1;
                              continue;
                            }
                            break;
                          }
                          if (key <= 0L) {
                            exitLoop = 0;
                            continue;
                          }
                          test = found;
                        }
                        try {
                          stepFlags = flags;
                        } catch (IllegalArgumentException ex) {
                          pendingError = ex;
                          break errorExit;
                        }
                      }
                      IllegalArgumentException stageError;
                      resolved:
                      {
                        reloadFlags:
                        {
                          try {
                            if (key <= 0L) {
                              break resolved;
                            }
                            if (stepFlags == null) {
                              break reloadFlags;
                            }
                            if (test != 0) {
                              break passed;
                            }
                          } catch (IllegalArgumentException ex) {
                            pendingError = ex;
                            break errorExit;
                          }
                          try {
                            Object[] args = ReflectionLookup.args(ReflectionLookup.field(-7651193618851400315L, key).get(null));
                            Method method = ReflectionLookup.method(-7902524329747054454L, key);
                            try {
                              test = ((Boolean) method.invoke(current, args))
                                  .booleanValue() ? 1 : 0;
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          } catch (IllegalArgumentException ex) {
                            finalError = ex;
                            throw passThrough(finalError);
                          }
                        }
                        try {
                          stepFlags = flags;
                        } catch (IllegalArgumentException ex) {
                          stageError = ex;
                          throw passThrough(stageError);
                        }
                      }
                      Object outcome;
                      InvocationTargetException targetError;
                      wrapped:
                      {
                        wrap:
                        {
                          compare:
                          {
                            squaredChecked:
                            {
                              try {
                                if (stepFlags == null) {
                                  break compare;
                                }
                                if (test != 0) {
                                  break squaredChecked;
                                }
                              } catch (IllegalArgumentException ex) {
                                stageError = ex;
                                throw passThrough(stageError);
                              }
                              previous = current;
                              Object[] args = ReflectionLookup.args(ReflectionLookup.field(-7651375225699098944L, key).get(null),
                                  modulus);
                              Method method = ReflectionLookup.method(-7901859644148742030L, key);
                              BigInteger squared;
                              try {
                                squared = (BigInteger) method.invoke(current, args);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                              try {
                                Object[] testArgs = ReflectionLookup.args(ReflectionLookup.field(-7651193618851400315L, key)
                                    .get(null));
                                Method testMethod = ReflectionLookup.method(-7902524329747054454L, key);
                                try {
                                  test = ((Boolean) testMethod.invoke(squared,
                                      testArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException e) {
                                  throw e.getTargetException();
                                }
                                if (flags == null) {
                                  break compare;
                                }
                                if (test == 0) {
                                  previous = squared;
                                }
                              } catch (IllegalArgumentException ex) {
                                throw passThrough(ex);
                              }
                            }
                            Object[] args = ReflectionLookup.args(ReflectionLookup.field(-7651193618851400315L, key).get(null));
                            Method method = ReflectionLookup.method(-7682858474428456225L, key);
                            Object difference;
                            try {
                              difference = method.invoke(previous, args);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            Object[] reduceArgs = ReflectionLookup.args(modulus);
                            Method reduceMethod = ReflectionLookup.method(-7651074531181426774L, key);
                            try {
                              residue = (BigInteger) reduceMethod.invoke(difference, reduceArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            try {
                              outcome = residue;
                              if (key <= 0L) {
                                break wrapped;
                              }
                              if (flags == null) {
                                break wrap;
                              }
                              Object[] compareArgs = ReflectionLookup.args(ReflectionLookup.field(-7651193618851400315L, key).get(null));
                              Method compareMethod = ReflectionLookup.method(-7902296195832100122L, key);
                              try {
                                test = (Integer) compareMethod.invoke(outcome, compareArgs);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              }
                            } catch (IllegalArgumentException ex) {
                              throw passThrough(ex);
                            }
                          }
                          if (test <= 0) {
                            Object[] args = ReflectionLookup.noArgs();
                            Method method = ReflectionLookup.method(-7651001066807928347L, key);
                            try {
                              return (PrimeResult) method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                          outcome = residue;
                        }
                        Object[] args = ReflectionLookup.args(outcome);
                        Method method = ReflectionLookup.method(-7651266769973091305L, key);
                        try {
                          outcome = method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                          targetError = e;
                          throw targetError.getTargetException();
                        }
                      }
                      try {
                        if (false) {
                          throw (InvocationTargetException) null;
                        }
                        return (PrimeResult) outcome;
                      } catch (InvocationTargetException e) {
                        targetError = e;
                      }
                      throw targetError.getTargetException();
                    }
                    try {
                      throw passThrough(pendingError);
                    } catch (IllegalArgumentException ex) {
                      finalError = ex;
                    }
                    throw passThrough(finalError);
                  }
                }
              }
              try {
                throw passThrough(argumentError);
              } catch (IllegalArgumentException ex) {
                rethrownError = ex;
              }
              throw passThrough(rethrownError);
            }
            round++;
          }
          roundFlags = flags;
        }
        if (roundFlags != null) {
          continue rounds;
        }
        finish = 1;
      }
      break;
    }
    throw failure.getTargetException();
  }

  private static void checkArgument(long key, BigInteger value, String message) throws Throwable {
    String[] flags = PrimeResult.flowMarkers();
    IllegalArgumentException error;
    invalid:
    {
      IllegalArgumentException firstError;
      IllegalArgumentException secondError;
      wrapped:
      {
        BigInteger target;
        Object[] args;
        argsReady:
        {
          try {
            target = value;
            args = flags;
            if (key < 0L) {
              break argsReady;
            }
            if (args != null) {
              if (target == null) {
                break invalid;
              }
              target = value;
            }
          } catch (IllegalArgumentException ex) {
            throw passThrough(ex);
          }
          try {
            args = ReflectionLookup.noArgs();
          } catch (IllegalArgumentException ex) {
            firstError = ex;
            break wrapped;
          }
        }
        int comparison;
        int limit;
        compared:
        {
          try {
            Method method = ReflectionLookup.method(8985567605036404354L, key);
            try {
              comparison = (Integer) method.invoke(target, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            limit = 1;
            if (key < 0L || flags == null) {
              break compared;
            }
            if (comparison < limit) {
              break invalid;
            }
          } catch (IllegalArgumentException ex) {
            firstError = ex;
            break wrapped;
          }
          try {
            Object[] bitArgs = ReflectionLookup.noArgs();
            Method method = ReflectionLookup.method(8899700105932826171L, key);
            try {
              comparison = (Integer) method.invoke(value, bitArgs);
              limit = 2;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException ex) {
            secondError = ex;
            throw passThrough(secondError);
          }
        }
        try {
          if (comparison < limit) {
            break invalid;
          }
          return;
        } catch (IllegalArgumentException ex) {
          error = ex;
          throw passThrough(error);
        }
      }
      try {
        throw passThrough(firstError);
      } catch (IllegalArgumentException ex) {
        secondError = ex;
      }
      throw passThrough(secondError);
    }
    try {
      throw new IllegalArgumentException("" + message + decode(-622975710 - -17608, 622975710 - 4258, (int) key));
    } catch (IllegalArgumentException ex) {
      error = ex;
    }
    throw passThrough(error);
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Lazily decodes an entry of the string table and caches it.
  private static String decode(int id, int salt, int key) {
    final int baseKey = (id ^ key ^ 0x1159) & 0xffff;

    if (decodedStrings[baseKey] == null) {
      char[] chars = encodedStrings[baseKey].toCharArray();

      final int offset;
      switch (chars[0] & 0xFF) {
        case 0: offset = 129; break; case 1: offset = 51; break; case 2: offset = 177; break; case 3: offset = 227; break;
        case 4: offset = 40; break; case 5: offset = 175; break; case 6: offset = 242; break; case 7: offset = 49; break;
        case 8: offset = 105; break; case 9: offset = 109; break; case 10: offset = 192; break; case 11: offset = 101; break;
        case 12: offset = 102; break; case 13: offset = 58; break; case 14: offset = 26; break; case 15: offset = 202; break;
        case 16: offset = 10; break; case 17: offset = 76; break; case 18: offset = 66; break; case 19: offset = 235; break;
        case 20: offset = 89; break; case 21: offset = 59; break; case 22: offset = 106; break; case 23: offset = 82; break;
        case 24: offset = 137; break; case 25: offset = 63; break; case 26: offset = 162; break; case 27: offset = 15; break;
        case 28: offset = 155; break; case 29: offset = 4; break; case 30: offset = 149; break; case 31: offset = 23; break;
        case 32: offset = 244; break; case 33: offset = 243; break; case 34: offset = 231; break; case 35: offset = 151; break;
        case 36: offset = 108; break; case 37: offset = 92; break; case 38: offset = 212; break; case 39: offset = 217; break;
        case 40: offset = 37; break; case 41: offset = 246; break; case 42: offset = 57; break; case 43: offset = 12; break;
        case 44: offset = 143; break; case 45: offset = 18; break; case 46: offset = 253; break; case 47: offset = 48; break;
        case 48: offset = 104; break; case 49: offset = 132; break; case 50: offset = 96; break; case 51: offset = 17; break;
        case 52: offset = 159; break; case 53: offset = 53; break; case 54: offset = 215; break; case 55: offset = 52; break;
        case 56: offset = 214; break; case 57: offset = 117; break; case 58: offset = 210; break; case 59: offset = 178; break;
        case 60: offset = 204; break; case 61: offset = 172; break; case 62: offset = 123; break; case 63: offset = 120; break;
        case 64: offset = 72; break; case 65: offset = 68; break; case 66: offset = 110; break; case 67: offset = 254; break;
        case 68: offset = 221; break; case 69: offset = 111; break; case 70: offset = 167; break; case 71: offset = 180; break;
        case 72: offset = 156; break; case 73: offset = 196; break; case 74: offset = 248; break; case 75: offset = 61; break;
        case 76: offset = 163; break; case 77: offset = 121; break; case 78: offset = 141; break; case 79: offset = 99; break;
        case 80: offset = 152; break; case 81: offset = 233; break; case 82: offset = 181; break; case 83: offset = 119; break;
        case 84: offset = 203; break; case 85: offset = 200; break; case 86: offset = 112; break; case 87: offset = 169; break;
        case 88: offset = 208; break; case 89: offset = 38; break; case 90: offset = 234; break; case 91: offset = 83; break;
        case 92: offset = 62; break; case 93: offset = 100; break; case 94: offset = 0; break; case 95: offset = 170; break;
        case 96: offset = 205; break; case 97: offset = 252; break; case 98: offset = 32; break; case 99: offset = 236; break;
        case 100: offset = 28; break; case 101: offset = 94; break; case 102: offset = 154; break; case 103: offset = 35; break;
        case 104: offset = 7; break; case 105: offset = 47; break; case 106: offset = 213; break; case 107: offset = 74; break;
        case 108: offset = 118; break; case 109: offset = 165; break; case 110: offset = 198; break; case 111: offset = 88; break;
        case 112: offset = 43; break; case 113: offset = 33; break; case 114: offset = 174; break; case 115: offset = 185; break;
        case 116: offset = 183; break; case 117: offset = 158; break; case 118: offset = 24; break; case 119: offset = 127; break;
        case 120: offset = 133; break; case 121: offset = 44; break; case 122: offset = 41; break; case 123: offset = 11; break;
        case 124: offset = 45; break; case 125: offset = 107; break; case 126: offset = 71; break; case 127: offset = 191; break;
        case 128: offset = 115; break; case 129: offset = 46; break; case 130: offset = 9; break; case 131: offset = 245; break;
        case 132: offset = 144; break; case 133: offset = 153; break; case 134: offset = 237; break; case 135: offset = 70; break;
        case 136: offset = 223; break; case 137: offset = 197; break; case 138: offset = 171; break; case 139: offset = 250; break;
        case 140: offset = 184; break; case 141: offset = 211; break; case 142: offset = 77; break; case 143: offset = 97; break;
        case 144: offset = 166; break; case 145: offset = 240; break; case 146: offset = 135; break; case 147: offset = 142; break;
        case 148: offset = 207; break; case 149: offset = 60; break; case 150: offset = 134; break; case 151: offset = 67; break;
        case 152: offset = 230; break; case 153: offset = 239; break; case 154: offset = 249; break; case 155: offset = 145; break;
        case 156: offset = 150; break; case 157: offset = 69; break; case 158: offset = 161; break; case 159: offset = 55; break;
        case 160: offset = 229; break; case 161: offset = 194; break; case 162: offset = 182; break; case 163: offset = 13; break;
        case 164: offset = 173; break; case 165: offset = 188; break; case 166: offset = 222; break; case 167: offset = 90; break;
        case 168: offset = 78; break; case 169: offset = 146; break; case 170: offset = 79; break; case 171: offset = 93; break;
        case 172: offset = 85; break; case 173: offset = 20; break; case 174: offset = 189; break; case 175: offset = 122; break;
        case 176: offset = 125; break; case 177: offset = 113; break; case 178: offset = 224; break; case 179: offset = 103; break;
        case 180: offset = 124; break; case 181: offset = 206; break; case 182: offset = 218; break; case 183: offset = 86; break;
        case 184: offset = 34; break; case 185: offset = 1; break; case 186: offset = 56; break; case 187: offset = 130; break;
        case 188: offset = 81; break; case 189: offset = 91; break; case 190: offset = 29; break; case 191: offset = 179; break;
        case 192: offset = 36; break; case 193: offset = 114; break; case 194: offset = 228; break; case 195: offset = 160; break;
        case 196: offset = 22; break; case 197: offset = 138; break; case 198: offset = 220; break; case 199: offset = 27; break;
        case 200: offset = 209; break; case 201: offset = 131; break; case 202: offset = 238; break; case 203: offset = 168; break;
        case 204: offset = 176; break; case 205: offset = 95; break; case 206: offset = 73; break; case 207: offset = 30; break;
        case 208: offset = 3; break; case 209: offset = 147; break; case 210: offset = 148; break; case 211: offset = 31; break;
        case 212: offset = 80; break; case 213: offset = 25; break; case 214: offset = 116; break; case 215: offset = 140; break;
        case 216: offset = 199; break; case 217: offset = 98; break; case 218: offset = 226; break; case 219: offset = 190; break;
        case 220: offset = 42; break; case 221: offset = 87; break; case 222: offset = 54; break; case 223: offset = 216; break;
        case 224: offset = 14; break; case 225: offset = 75; break; case 226: offset = 241; break; case 227: offset = 64; break;
        case 228: offset = 16; break; case 229: offset = 128; break; case 230: offset = 50; break; case 231: offset = 21; break;
        case 232: offset = 255; break; case 233: offset = 6; break; case 234: offset = 232; break; case 235: offset = 139; break;
        case 236: offset = 164; break; case 237: offset = 65; break; case 238: offset = 5; break; case 239: offset = 187; break;
        case 240: offset = 225; break; case 241: offset = 193; break; case 242: offset = 219; break; case 243: offset = 186; break;
        case 244: offset = 8; break; case 245: offset = 39; break; case 246: offset = 2; break; case 247: offset = 201; break;
        case 248: offset = 126; break; case 249: offset = 84; break; case 250: offset = 19; break; case 251: offset = 136; break;
        case 252: offset = 157; break; case 253: offset = 247; break; case 254: offset = 195; break;
        default: offset = 251; break;
      }

      final int mixed = salt ^ key;
      int ll = (mixed & 0xff) - offset;
      if (ll < 0) {
        ll += 256;
      }
      int rr = ((mixed & 0xffff) >>> 8) - offset;
      if (rr < 0) {
        rr += 256;
      }

      for (int i2 = 0; i2 < chars.length; i2++) {
        if ((i2 % 2) == 0) {
          chars[i2] = (char) (chars[i2] ^ ll);
          ll = ((ll >>> 3 | ll << 5) ^ chars[i2]) & 0xFF;
          continue;
        }
        chars[i2] = (char) (chars[i2] ^ rr);
        rr = ((rr >>> 3 | rr << 5) ^ chars[i2]) & 0xFF;
      }
      decodedStrings[baseKey] = new String(chars).intern();
    }

    return decodedStrings[baseKey];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
