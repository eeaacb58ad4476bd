package com.tortazo.threatmetrix.fingerprint;

import common.AlertBannerLambda;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

public class ReflectionBridge {
	public static String plainText;
	public static String cipherText;
	// state of the arithmetic checks spread through this class
	public static int guardModulus = 2;
	public static int guardIncrement;
	public static int guardSeed;
	public static int guardExpected;
	public static final Map<ByteBuffer, Object> bufferMap;

	static {
		try {
			guardSeed = 20;
			guardIncrement = 1;
			HashMap<ByteBuffer, Object> map = new HashMap<>();
			int seed = guardSeed;
			int sum = guardIncrement + seed;
			Method guard = Class.forName(StringDecoder.decode("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e89), (char) (XorKeyThree.getKey() ^ 0xea107b58),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c5)))
					.getMethod(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b0e), (char) (XorKeyThree.getKey() ^ 0xea107bd1),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c3)));
			Object[] guardArgs = new Object[0];
			Object guardResult;
			try {
				guardResult = guard.invoke(null, guardArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			int product = (((Integer) guardResult).intValue() + seed) * seed;
			int modulus = guardModulus;
			if (product % modulus != 0) {
				guardSeed = 23;
				guardExpected = 95;
			}
			if (seed * sum % modulus != 0) {
				guardSeed = 89;
				guardExpected = 97;
			}
			bufferMap = map;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Transforms the string's bytes together with two reflectively obtained
	 * byte arrays; returns an empty array when that fails.
	 */
	public static byte[] encodeToBytes(String localString) {
		try {
			Object[] cipherArgs;
			try {
				cipherArgs = new Object[3];
				cipherArgs[0] = localString.getBytes();
			} catch (Exception e) {
				return new byte[0];
			}
			Method keyGetter = Class.forName(StringDecoder.decode("",
					(char) (IntConstantsC.getValue() ^ 0x11aec18d), (char) (XorKeyThree.getKey() ^ 0xea107b46),
					(char) (XorKeyThree.getKey() ^ 0xea107b0c)))
					.getMethod(StringDecoder.decode("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6ec9), (char) (RotatingRandom.nextInt() ^ 0xa4556203),
					(char) (IntConstantsC.getValue() ^ 0x11aec1ea)));
			Object[] keyArgs = new Object[0];
			Object keyResult;
			try {
				try {
					keyResult = keyGetter.invoke(null, keyArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Exception e) {
				return new byte[0];
			}
			cipherArgs[1] = (byte[]) keyResult;
			Method ivGetter = Class.forName(StringDecoder.decodePair("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e9d), (char) (KeyProviderC.getKey() ^ 0x3d5d6e6c)))
					.getMethod(StringDecoder.decodePair("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6ef2), (char) (XorKeyThree.getKey() ^ 0xea107b05)));
			Object[] ivArgs = new Object[0];
			Object ivResult;
			try {
				try {
					ivResult = ivGetter.invoke(null, ivArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Exception e) {
				return new byte[0];
			}
			cipherArgs[2] = (byte[]) ivResult;
			Method cipher = Class.forName(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa45562f6), (char) (0xa4556203 ^ RotatingRandom.nextInt()),
					(char) (IntConstantsC.getValue() ^ 0x11aec1e8)))
					.getMethod(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec14a), (char) (XorKeyThree.getKey() ^ 0xea107b08)),
					Class.forName(StringDecoder.decodePair("", (char) (XorKeyThree.getKey() ^ 0xea107b54),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c7))),
					Class.forName(StringDecoder.decode("", (char) (KeyProviderC.getKey() ^ 0x3d5d6ec4),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e5c), (char) (XorKeyThree.getKey() ^ 0xea107b0e))),
					Class.forName(StringDecoder.decodePair("", (char) (RotatingRandom.nextInt() ^ 0xa45562e9),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e6d))));
			Object cipherResult;
			try {
				try {
					cipherResult = cipher.invoke(null, cipherArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Exception e) {
				return new byte[0];
			}
			byte[] byteArray = (byte[]) cipherResult;
			int seed = guardSeed;
			int increment = guardIncrement;
			int modulus = guardModulus;
			if ((seed + increment) * seed % modulus != guardExpected) {
				if (AlertBannerLambda.featureName(seed, increment, seed, modulus) != 0) {
					Method seedGetter = Class.forName(StringDecoder.decodePair("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6eb5), (char) (KeyProviderC.getKey() ^ 0x3d5d6e68)))
							.getMethod(StringDecoder.decodePair("",
							(char) (XorKeyThree.getKey() ^ 0xea107bff), (char) (0x3d5d6e68 ^ KeyProviderC.getKey())));
					Object[] seedArgs = new Object[0];
					Object seedResult;
					try {
						seedResult = seedGetter.invoke(null, seedArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					guardSeed = (Integer) seedResult;
					Method expectedGetter = Class.forName(StringDecoder.decodePair("",
							(char) (IntConstantsC.getValue() ^ 0x11aec172),
							(char) (RotatingRandom.nextInt() ^ 0xa45562c5)))
							.getMethod(StringDecoder.decode("",
							(char) (RotatingRandom.nextInt() ^ 0xa45562f1),
							(char) (XorKeyThree.getKey() ^ 0xea107b79),
							(char) (0xa45562c5 ^ RotatingRandom.nextInt())));
					Object[] expectedArgs = new Object[0];
					Object expectedResult;
					try {
						expectedResult = expectedGetter.invoke(null, expectedArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					guardExpected = (Integer) expectedResult;
				}
				guardSeed = 64;
				Method resetGetter = Class.forName(StringDecoder.decodePair("",
						(char) (KeyProviderC.getKey() ^ 0x3d5d6eb4), (char) (KeyProviderC.getKey() ^ 0x3d5d6e6f)))
						.getMethod(StringDecoder.decodePair("",
						(char) (XorKeyThree.getKey() ^ 0xea107bd6), (char) (KeyProviderC.getKey() ^ 0x3d5d6e6e)));
				Object[] resetArgs = new Object[0];
				Object resetResult;
				try {
					resetResult = resetGetter.invoke(null, resetArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardExpected = (Integer) resetResult;
			}
			return byteArray;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Reverses {@link #encodeToBytes(String)}; returns an empty string when
	 * that fails.
	 */
	public static String decodeToString(byte[] localByteArray) {
		try {
			Object[] cipherArgs = new Object[3];
			cipherArgs[0] = localByteArray;
			Method keyGetter = Class.forName(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b21), (char) (KeyProviderC.getKey() ^ 0x3d5d6e21),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e6c)))
					.getMethod(StringDecoder.decode("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e30), (char) (KeyProviderC.getKey() ^ 0x3d5d6e04),
					(char) (IntConstantsC.getValue() ^ 0x11aec1ed)));
			Object[] keyArgs = new Object[0];
			Object keyResult;
			try {
				try {
					keyResult = keyGetter.invoke(null, keyArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Exception e) {
				return "";
			}
			cipherArgs[1] = (byte[]) keyResult;
			Method ivGetter = Class.forName(StringDecoder.decodePair("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556266), (char) (IntConstantsC.getValue() ^ 0x11aec1e8)))
					.getMethod(StringDecoder.decodePair("",
					(char) (XorKeyThree.getKey() ^ 0xea107bec), (char) (XorKeyThree.getKey() ^ 0xea107b0b)));
			Object[] ivArgs = new Object[0];
			Object ivResult;
			try {
				try {
					ivResult = ivGetter.invoke(null, ivArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Exception e) {
				return "";
			}
			cipherArgs[2] = (byte[]) ivResult;
			Method cipher = Class.forName(StringDecoder.decode("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e84), (char) (IntConstantsC.getValue() ^ 0x11aec1d0),
					(char) (IntConstantsC.getValue() ^ 0x11aec1ed)))
					.getMethod(StringDecoder.decodePair("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556202), (char) (KeyProviderC.getKey() ^ 0x3d5d6e6f)),
					Class.forName(StringDecoder.decode("", (char) (RotatingRandom.nextInt() ^ 0xa455622d),
					(char) (RotatingRandom.nextInt() ^ 0xa455623d), (char) (IntConstantsC.getValue() ^ 0x11aec1ea))),
					Class.forName(StringDecoder.decode("", (char) (XorKeyThree.getKey() ^ 0xea107bf9),
					(char) (IntConstantsC.getValue() ^ 0x11aec1f1), (char) (XorKeyThree.getKey() ^ 0xea107b08))),
					Class.forName(StringDecoder.decode("", (char) (RotatingRandom.nextInt() ^ 0xa455620e),
					(char) (IntConstantsC.getValue() ^ 0x11aec108), (char) (RotatingRandom.nextInt() ^ 0xa45562c3))));
			Object cipherResult;
			try {
				try {
					cipherResult = cipher.invoke(null, cipherArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			} catch (Exception e) {
				return "";
			}
			byte[] plainBytes = (byte[]) cipherResult;
			String localString;
			try {
				localString = new String(plainBytes);
			} catch (Exception e) {
				return "";
			}
			Method check = Class.forName(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b7b), (char) (XorKeyThree.getKey() ^ 0xea107b0f),
					(char) (XorKeyThree.getKey() ^ 0xea107b08)))
					.getMethod(StringDecoder.decodePair("", (char) (XorKeyThree.getKey() ^ 0xea107bd4),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e6d)));
			Object[] checkArgs = new Object[0];
			Object checkResult;
			try {
				checkResult = check.invoke(null, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			int checkValue = (Integer) checkResult;
			if ((guardIncrement + checkValue) * checkValue % guardModulus != 0) {
				guardSeed = 15;
				Method expectedGetter = Class.forName(StringDecoder.decode("",
						(char) (KeyProviderC.getKey() ^ 0x3d5d6ef1), (char) (IntConstantsC.getValue() ^ 0x11aec1d8),
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e6c)))
						.getMethod(StringDecoder.decode("",
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e2c), (char) (XorKeyThree.getKey() ^ 0xea107bbb),
						(char) (IntConstantsC.getValue() ^ 0x11aec1ef)));
				Object[] expectedArgs = new Object[0];
				Object expectedResult;
				try {
					expectedResult = expectedGetter.invoke(null, expectedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardExpected = (Integer) expectedResult;
				int seed = guardSeed;
				if ((guardIncrement + seed) * seed % guardModulus != 0) {
					Method seedGetter = Class.forName(StringDecoder.decode("",
							(char) (IntConstantsC.getValue() ^ 0x11aec1e0),
							(char) (RotatingRandom.nextInt() ^ 0xa45562c0),
							(char) (0x11aec1ed ^ IntConstantsC.getValue())))
							.getMethod(StringDecoder.decode("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6ebe), (char) (XorKeyThree.getKey() ^ 0xea107bf6),
							(char) (XorKeyThree.getKey() ^ 0xea107b08)));
					Object[] seedArgs = new Object[0];
					Object seedResult;
					try {
						seedResult = seedGetter.invoke(null, seedArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					guardSeed = (Integer) seedResult;
					Method resetGetter = Class.forName(StringDecoder.decode("",
							(char) (XorKeyThree.getKey() ^ 0xea107b28),
							(char) (RotatingRandom.nextInt() ^ 0xa45562af),
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e68)))
							.getMethod(StringDecoder.decodePair("",
							(char) (RotatingRandom.nextInt() ^ 0xa4556265),
							(char) (0x3d5d6e6c ^ KeyProviderC.getKey())));
					Object[] resetArgs = new Object[0];
					Object resetResult;
					try {
						resetResult = resetGetter.invoke(null, resetArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					guardExpected = (Integer) resetResult;
				}
			}
			return localString;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Creates a task thread for the given static method, hands it the
	 * context and starts it.
	 */
	public static void initWithContext(String className, String methodName, Context applicationContext) {
		try {
			Method keyGenerator = Class.forName(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b4c), (char) (XorKeyThree.getKey() ^ 0xea107bc1),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c3)))
					.getDeclaredMethod(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa455622a), (char) (IntConstantsC.getValue() ^ 0x11aec1b6),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e6e)));
			Object[] keyArgs = new Object[0];
			Object keyResult;
			try {
				keyResult = keyGenerator.invoke(null, keyArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			Integer genuineTimerKey = (Integer) keyResult;
			int timerKey = genuineTimerKey;
			ReflectiveTaskThread threadTimer = new ReflectiveTaskThread(timerKey, className, methodName);
			int seed = guardSeed;
			if ((guardIncrement + seed) * seed % guardModulus != guardExpected) {
				Method seedGetter = Class.forName(StringDecoder.decode("",
						(char) (RotatingRandom.nextInt() ^ 0xa4556250), (char) (XorKeyThree.getKey() ^ 0xea107b1a),
						(char) (IntConstantsC.getValue() ^ 0x11aec1ed)))
						.getMethod(StringDecoder.decode("",
						(char) (RotatingRandom.nextInt() ^ 0xa45562a0), (char) (XorKeyThree.getKey() ^ 0xea107b29),
						(char) (IntConstantsC.getValue() ^ 0x11aec1ea)));
				Object[] seedArgs = new Object[0];
				Object seedResult;
				try {
					seedResult = seedGetter.invoke(null, seedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardSeed = (Integer) seedResult;
				guardExpected = 86;
			}
			Method contextSetter = Class.forName(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa45562d7), (char) (IntConstantsC.getValue() ^ 0x11aec1fc),
					(char) (IntConstantsC.getValue() ^ 0x11aec1ee)))
					.getMethod(StringDecoder.decodePair("", (char) (KeyProviderC.getKey() ^ 0x3d5d6e13),
					(char) (IntConstantsC.getValue() ^ 0x11aec1e9)),
					Class.forName(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b85), (char) (KeyProviderC.getKey() ^ 0x3d5d6eaf),
					(char) (XorKeyThree.getKey() ^ 0xea107b08))));
			Object[] contextArgs = {applicationContext};
			try {
				contextSetter.invoke(threadTimer, contextArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			Method starter = Class.forName(StringDecoder.decode("",
					(char) (IntConstantsC.getValue() ^ 0x11aec19b), (char) (RotatingRandom.nextInt() ^ 0xa4556263),
					(char) (XorKeyThree.getKey() ^ 0xea107b0a)))
					.getDeclaredMethod(StringDecoder.decodePair("",
					(char) (XorKeyThree.getKey() ^ 0xea107b44), (char) (RotatingRandom.nextInt() ^ 0xa45562c7)),
					Class.forName(StringDecoder.decodePair("",
					(char) (RotatingRandom.nextInt() ^ 0xa45562d1), (char) (KeyProviderC.getKey() ^ 0x3d5d6e68))),
					int.class,
					Class.forName(StringDecoder.decode("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6ef6), (char) (IntConstantsC.getValue() ^ 0x11aec171),
					(char) (IntConstantsC.getValue() ^ 0x11aec1eb))),
					Class.forName(StringDecoder.decodePair("",
					(char) (RotatingRandom.nextInt() ^ 0xa455622d), (char) (0x11aec1ee ^ IntConstantsC.getValue()))),
					Class.forName(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556243), (char) (RotatingRandom.nextInt() ^ 0xa45562e0),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e69))));
			Object[] starterArgs = {threadTimer, genuineTimerKey, className, methodName, applicationContext};
			try {
				starter.invoke(null, starterArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Registers the thread's record and starts the thread while holding the
	 * buffer map's lock.
	 */
	private static void startThreadTask(Thread threadTimer, int nestedTimer, String className,
			String methodName, Object context) {
		try {
			Object[] keyArgs = new Object[2];
			long id = threadTimer.getId();
			Class<?> keyClass = Class.forName(StringDecoder.decodePair("",
					(char) (XorKeyThree.getKey() ^ 0xea107be9), (char) (IntConstantsC.getValue() ^ 0x11aec1ec)));
			String keyMethodName = StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556280), (char) (RotatingRandom.nextInt() ^ 0xa455620e),
					(char) (XorKeyThree.getKey() ^ 0xea107b0d));
			Class<?>[] keyTypes = new Class<?>[2];
			Class<?> intType = keyTypes[0] = int.class;
			Class<?> longType = keyTypes[1] = long.class;
			Method keyMethod = keyClass.getMethod(keyMethodName, keyTypes);
			keyArgs[0] = nestedTimer;
			keyArgs[1] = id;
			Object keyResult;
			try {
				keyResult = keyMethod.invoke(null, keyArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			Integer genuineTimerKey = (Integer) keyResult;
			synchronized (bufferMap) {
				long threadId = threadTimer.getId();
				Method register = Class.forName(StringDecoder.decodePair("",
						(char) (IntConstantsC.getValue() ^ 0x11aec1cb), (char) (IntConstantsC.getValue() ^ 0x11aec1ea)))
						.getMethod(StringDecoder.decodePair("",
						(char) (RotatingRandom.nextInt() ^ 0xa4556279),
						(char) (XorKeyThree.getKey() ^ 0xea107b09)), intType, longType,
						Class.forName(StringDecoder.decodePair("",
						(char) (XorKeyThree.getKey() ^ 0xea107b27),
						(char) (XorKeyThree.getKey() ^ 0xea107b0e))),
						Class.forName(StringDecoder.decode("",
						(char) (XorKeyThree.getKey() ^ 0xea107b3b), (char) (IntConstantsC.getValue() ^ 0x11aec13b),
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e68))),
						Class.forName(StringDecoder.decodePair("",
						(char) (RotatingRandom.nextInt() ^ 0xa455627e),
						(char) (RotatingRandom.nextInt() ^ 0xa45562c3))));
				Object[] registerArgs = new Object[]{genuineTimerKey, threadId, className, methodName, context};
				try {
					register.invoke(null, registerArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				threadTimer.start();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Builds the record "key, mapped thread id, class name, method name,
	 * time", transforms it to bytes and stores it with the context.
	 */
	public static void addBufferEntry(int nestedTimer, long threadId, String className, String methodName,
			Object context) {
		try {
			StringBuilder builder = new StringBuilder().append("").append(nestedTimer);
			int separatorKey = RotatingRandom.nextInt();
			int seed = guardSeed;
			Method guard = Class.forName(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556257), (char) (IntConstantsC.getValue() ^ 0x11aec134),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c2)))
					.getMethod(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b33), (char) (RotatingRandom.nextInt() ^ 0xa4556277),
					(char) (XorKeyThree.getKey() ^ 0xea107b0c)));
			Object[] guardArgs = new Object[0];
			Object guardResult;
			try {
				guardResult = guard.invoke(null, guardArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			if ((((Integer) guardResult).intValue() + seed) * guardSeed % guardModulus != guardExpected) {
				guardSeed = 26;
				guardExpected = 9;
			}
			String withKey = builder.append(StringDecoder.decodePair("", (char) (separatorKey ^ 0xa45562b0),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e69))).toString();
			StringBuilder idBuilder = new StringBuilder().append(withKey);
			Object[] idArgs = new Object[1];
			Method idMapper = Class.forName(StringDecoder.decode("",
					(char) (IntConstantsC.getValue() ^ 0x11aec1a0), (char) (KeyProviderC.getKey() ^ 0x3d5d6eb4),
					(char) (XorKeyThree.getKey() ^ 0xea107b0d)))
					.getMethod(StringDecoder.decode("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6ed6), (char) (RotatingRandom.nextInt() ^ 0xa45562f6),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e6f)), int.class);
			idArgs[0] = (int) threadId;
			Object mappedId;
			try {
				mappedId = idMapper.invoke(null, idArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			String withClass = idBuilder.append(((Integer) mappedId).intValue())
					.append(StringDecoder.decodePair("", (char) (KeyProviderC.getKey() ^ 0x3d5d6e35),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c1))).toString() + className + StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b81), (char) (IntConstantsC.getValue() ^ 0x11aec13f),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c4));
			StringBuilder methodBuilder = new StringBuilder();
			Method check = Class.forName(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec10f), (char) (RotatingRandom.nextInt() ^ 0xa45562c6)))
					.getMethod(StringDecoder.decodePair("", (char) (IntConstantsC.getValue() ^ 0x11aec197),
					(char) (XorKeyThree.getKey() ^ 0xea107b0e)));
			Object[] checkArgs = new Object[0];
			Object checkResult;
			try {
				checkResult = check.invoke(null, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			int checkValue = (Integer) checkResult;
			if ((guardIncrement + checkValue) * checkValue % guardModulus != 0) {
				guardSeed = 38;
				guardExpected = 8;
			}
			Object[] storeArgs = new Object[2];
			Object[] encodeArgs = new Object[1];
			String withMethod = methodBuilder.append(withClass).append(methodName)
					.append(StringDecoder.decodePair("", (char) (KeyProviderC.getKey() ^ 0x3d5d6ea1),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c4))).toString();
			StringBuilder timeBuilder = new StringBuilder().append(withMethod);
			Method stampGetter = Class.forName(StringDecoder.decodePair("",
					(char) (XorKeyThree.getKey() ^ 0xea107b51), (char) (IntConstantsC.getValue() ^ 0x11aec1e8)))
					.getMethod(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b24), (char) (XorKeyThree.getKey() ^ 0xea107b9f),
					(char) (XorKeyThree.getKey() ^ 0xea107b08)));
			Object[] stampArgs = new Object[0];
			Object stamp;
			try {
				stamp = stampGetter.invoke(null, stampArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			encodeArgs[0] = timeBuilder.append(((Long) stamp).longValue()).toString();
			Method encoder = Class.forName(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec112), (char) (XorKeyThree.getKey() ^ 0xea107b09)))
					.getMethod(StringDecoder.decodePair("",
					(char) (XorKeyThree.getKey() ^ 0xea107b99), (char) (IntConstantsC.getValue() ^ 0x11aec1ee)),
					Class.forName(StringDecoder.decodePair("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556214), (char) (RotatingRandom.nextInt() ^ 0xa45562c5))));
			Object encoded;
			try {
				encoded = encoder.invoke(null, encodeArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			storeArgs[0] = (byte[]) encoded;
			storeArgs[1] = context;
			Method store = Class.forName(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556236), (char) (XorKeyThree.getKey() ^ 0xea107b7c),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c6)))
					.getMethod(StringDecoder.decodePair("", (char) (0x11aec1a0 ^ IntConstantsC.getValue()),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e69)),
					Class.forName(StringDecoder.decode("", (char) (KeyProviderC.getKey() ^ 0x3d5d6e78),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6ebc), (char) (IntConstantsC.getValue() ^ 0x11aec1eb))),
					Class.forName(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec162), (char) (XorKeyThree.getKey() ^ 0xea107b0e))));
			try {
				store.invoke(null, storeArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Registers the static method to be called with the given string (null
	 * when empty) and starts its task thread.
	 */
	public static void storeRecord(String className, String methodName, String requestString) {
		try {
			Method keyGenerator = Class.forName(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec19c), (char) (IntConstantsC.getValue() ^ 0x11aec1ee)))
					.getDeclaredMethod(StringDecoder.decodePair("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556289), (char) (RotatingRandom.nextInt() ^ 0xa45562c1)));
			Object[] keyArgs = new Object[0];
			Object keyResult;
			try {
				keyResult = keyGenerator.invoke(null, keyArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			Integer genuineTimerKey = (Integer) keyResult;
			int timerKey = genuineTimerKey;
			ReflectiveTaskThread threadTimer = new ReflectiveTaskThread(timerKey, className, methodName);
			Method setter = Class.forName(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec127), (char) (RotatingRandom.nextInt() ^ 0xa45562ce)))
					.getMethod(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec1dc), (char) (IntConstantsC.getValue() ^ 0x11aec1ed)),
					Class.forName(StringDecoder.decodePair("",
					(char) (RotatingRandom.nextInt() ^ 0xa45562b6), (char) (RotatingRandom.nextInt() ^ 0xa45562c0))));
			Object[] setterArgs = {requestString};
			try {
				setter.invoke(threadTimer, setterArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			if (requestString.isEmpty()) {
				int seed = guardSeed;
				if ((guardIncrement + seed) * seed % guardModulus != 0) {
					guardSeed = 74;
					Method expectedGetter = Class.forName(StringDecoder.decodePair("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6ef6), (char) (XorKeyThree.getKey() ^ 0xea107b0e)))
							.getMethod(StringDecoder.decode("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6ed6),
							(char) (RotatingRandom.nextInt() ^ 0xa455621e),
							(char) (XorKeyThree.getKey() ^ 0xea107b0f)));
					Object[] expectedArgs = new Object[0];
					Object expectedResult;
					try {
						expectedResult = expectedGetter.invoke(null, expectedArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					guardExpected = (Integer) expectedResult;
				}
				requestString = null;
			}
			int seed = guardSeed;
			if ((guardIncrement + seed) * seed % guardModulus != 0) {
				guardSeed = 45;
				guardExpected = 6;
			}
			Method starter = Class.forName(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556232), (char) (KeyProviderC.getKey() ^ 0x3d5d6e37),
					(char) (XorKeyThree.getKey() ^ 0xea107b0b)))
					.getDeclaredMethod(StringDecoder.decode("",
					(char) (IntConstantsC.getValue() ^ 0x11aec1aa), (char) (RotatingRandom.nextInt() ^ 0xa45562d8),
					(char) (IntConstantsC.getValue() ^ 0x11aec1ed)),
					Class.forName(StringDecoder.decode("",
					(char) (IntConstantsC.getValue() ^ 0x11aec120), (char) (RotatingRandom.nextInt() ^ 0xa4556259),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e6b))), int.class,
					Class.forName(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec16d), (char) (XorKeyThree.getKey() ^ 0xea107b0a))),
					Class.forName(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa45562d2), (char) (RotatingRandom.nextInt() ^ 0xa45562ab),
					(char) (0x11aec1ee ^ IntConstantsC.getValue()))),
					Class.forName(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec1e2), (char) (0xa45562c0 ^ RotatingRandom.nextInt()))));
			Object[] starterArgs = {threadTimer, genuineTimerKey, className, methodName, requestString};
			try {
				starter.invoke(null, starterArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Collects the expired records and those whose thread is gone into the
	 * given map ("class name + separator + method name" to context) and list,
	 * then removes the listed records from the buffer map.
	 */
	private static void purgeExpiredEntries(Map<String, Object> timerReflection, List<ByteBuffer> oldBufferList) {
		try {
			Method stampGetter = Class.forName(StringDecoder.decodePair("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6ea6), (char) (IntConstantsC.getValue() ^ 0x11aec1ec)))
					.getMethod(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b3c), (char) (IntConstantsC.getValue() ^ 0x11aec152),
					(char) (XorKeyThree.getKey() ^ 0xea107b09)));
			Object[] stampArgs = new Object[0];
			Object stampResult;
			try {
				stampResult = stampGetter.invoke(null, stampArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			Long current = (Long) stampResult;
			synchronized (bufferMap) {
				for (ByteBuffer elem : bufferMap.keySet()) {
					byte[] bytes = elem.array();
					Method decryptor = Class.forName(StringDecoder.decode("",
							(char) (IntConstantsC.getValue() ^ 0x11aec1f3),
							(char) (IntConstantsC.getValue() ^ 0x11aec11c),
							(char) (RotatingRandom.nextInt() ^ 0xa45562c3)))
							.getMethod(StringDecoder.decodePair("",
							(char) (IntConstantsC.getValue() ^ 0x11aec1fe),
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e6e)),
							Class.forName(StringDecoder.decodePair("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e27),
							(char) (XorKeyThree.getKey() ^ 0xea107b09))));
					Object[] decryptorArgs = new Object[]{bytes};
					Object decrypted;
					try {
						decrypted = decryptor.invoke(null, decryptorArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					String decryptString = (String) decrypted;
					StringTokenizer sTokens = new StringTokenizer(decryptString,
							StringDecoder.decode("", (char) (KeyProviderC.getKey() ^ 0x3d5d6e9d),
							(char) (RotatingRandom.nextInt() ^ 0xa45562f1),
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e69)));
					sTokens.nextToken();
					String threadIdText = sTokens.nextToken();
					String className = sTokens.nextToken();
					String methodName = sTokens.nextToken();
					String timestampText = sTokens.nextToken();
					Method expiryCheck = Class.forName(StringDecoder.decodePair("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e3f),
							(char) (RotatingRandom.nextInt() ^ 0xa45562ce)))
							.getDeclaredMethod(StringDecoder.decode("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e86),
							(char) (RotatingRandom.nextInt() ^ 0xa4556296),
							(char) (IntConstantsC.getValue() ^ 0x11aec1e8)),
							Class.forName(StringDecoder.decode("",
							(char) (IntConstantsC.getValue() ^ 0x11aec182),
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e13),
							(char) (RotatingRandom.nextInt() ^ 0xa45562c0))), long.class);
					Object[] expiryArgs = new Object[]{timestampText, current};
					Object expiredResult;
					try {
						expiredResult = expiryCheck.invoke(null, expiryArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					if (!(Boolean) expiredResult) {
						Method aliveCheck = Class.forName(StringDecoder.decodePair("",
								(char) (XorKeyThree.getKey() ^ 0xea107be6),
								(char) (XorKeyThree.getKey() ^ 0xea107b08)))
								.getDeclaredMethod(StringDecoder.decode("",
								(char) (KeyProviderC.getKey() ^ 0x3d5d6e12),
								(char) (0xa45562c5 ^ RotatingRandom.nextInt()),
								(char) (IntConstantsC.getValue() ^ 0x11aec1e9)),
								Class.forName(StringDecoder.decodePair("",
								(char) (XorKeyThree.getKey() ^ 0xea107bdc),
								(char) (RotatingRandom.nextInt() ^ 0xa45562c6))));
						Object[] aliveArgs = new Object[]{threadIdText};
						Object aliveResult;
						try {
							aliveResult = aliveCheck.invoke(null, aliveArgs);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						boolean alive = (Boolean) aliveResult;
						if (!alive) {
							oldBufferList.add(elem);
							timerReflection.put(className + StringDecoder.decodePair("",
									(char) (RotatingRandom.nextInt() ^ 0xa4556257),
									(char) (IntConstantsC.getValue() ^ 0x11aec1e8)) + methodName,
									bufferMap.get(elem));
						}
					} else {
						Class<?> collectorClass = Class.forName(StringDecoder.decode("",
								(char) (IntConstantsC.getValue() ^ 0x11aec1dd),
								(char) (XorKeyThree.getKey() ^ 0xea107b8d),
								(char) (XorKeyThree.getKey() ^ 0xea107b0b)));
						String collectorName = StringDecoder.decodePair("",
								(char) (RotatingRandom.nextInt() ^ 0xa4556276),
								(char) (XorKeyThree.getKey() ^ 0xea107b0d));
						Class<?>[] collectorTypes = new Class<?>[5];
						collectorTypes[0] = Class.forName(StringDecoder.decode("",
								(char) (IntConstantsC.getValue() ^ 0x11aec13b),
								(char) (XorKeyThree.getKey() ^ 0xea107b0f),
								(char) (KeyProviderC.getKey() ^ 0x3d5d6e68)));
						collectorTypes[1] = Class.forName(StringDecoder.decode("",
								(char) (XorKeyThree.getKey() ^ 0xea107b03),
								(char) (KeyProviderC.getKey() ^ 0x3d5d6e1d),
								(char) (XorKeyThree.getKey() ^ 0xea107b0b)));
						collectorTypes[2] = Class.forName(StringDecoder.decode("",
								(char) (KeyProviderC.getKey() ^ 0x3d5d6e39),
								(char) (XorKeyThree.getKey() ^ 0xea107b69),
								(char) (RotatingRandom.nextInt() ^ 0xa45562c5)));
						collectorTypes[3] = Class.forName(StringDecoder.decodePair("",
								(char) (KeyProviderC.getKey() ^ 0x3d5d6ebf),
								(char) (KeyProviderC.getKey() ^ 0x3d5d6e6b)));
						collectorTypes[4] = Class.forName(StringDecoder.decode("",
								(char) (RotatingRandom.nextInt() ^ 0xa45562a4),
								(char) (KeyProviderC.getKey() ^ 0x3d5d6e06),
								(char) (KeyProviderC.getKey() ^ 0x3d5d6e6e)));
						Method collector = collectorClass.getDeclaredMethod(collectorName, collectorTypes);
						Object[] collectorArgs = new Object[]{elem, oldBufferList, timerReflection, className, methodName};
						try {
							collector.invoke(null, collectorArgs);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				}
				for (ByteBuffer deleteItem : oldBufferList) {
					bufferMap.remove(deleteItem);
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Looks up a live thread whose id matches the value mapped from the
	 * given number.
	 */
	private static boolean hasActiveThread(String threadIdText) {
		try {
			Object[] lookupArgs = new Object[1];
			int parsed = Integer.parseInt(threadIdText);
			Method lookup = Class.forName(StringDecoder.decodePair("",
					(char) (XorKeyThree.getKey() ^ 0xea107bbd), (char) (KeyProviderC.getKey() ^ 0x3d5d6e60)))
					.getMethod(StringDecoder.decodePair("", (char) (IntConstantsC.getValue() ^ 0x11aec1a2),
					(char) (XorKeyThree.getKey() ^ 0xea107b0e)), int.class);
			lookupArgs[0] = parsed;
			Object lookupResult;
			try {
				lookupResult = lookup.invoke(null, lookupArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			int threadId = (Integer) lookupResult;
			int seed = guardSeed;
			if ((guardIncrement + seed) * seed % guardModulus != guardExpected) {
				guardSeed = 12;
				Method expectedGetter = Class.forName(StringDecoder.decode("",
						(char) (IntConstantsC.getValue() ^ 0x11aec1bc), (char) (IntConstantsC.getValue() ^ 0x11aec16a),
						(char) (IntConstantsC.getValue() ^ 0x11aec1e9)))
						.getMethod(StringDecoder.decodePair("",
						(char) (IntConstantsC.getValue() ^ 0x11aec184), (char) (XorKeyThree.getKey() ^ 0xea107b0d)));
				Object[] expectedArgs = new Object[0];
				Object expectedResult;
				try {
					expectedResult = expectedGetter.invoke(null, expectedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardExpected = (Integer) expectedResult;
			}
			for (ThreadGroup group = Thread.currentThread().getThreadGroup(); group != null; group = group.getParent()) {
				int activeCount = group.activeCount();
				Thread[] threads = new Thread[activeCount];
				group.enumerate(threads, true);
				for (int i = 0; i < activeCount; i++) {
					int currentSeed = guardSeed;
					if ((guardIncrement + currentSeed) * currentSeed % guardModulus != guardExpected) {
						Method seedGetter = Class.forName(StringDecoder.decodePair("",
								(char) (RotatingRandom.nextInt() ^ 0xa455626f),
								(char) (KeyProviderC.getKey() ^ 0x3d5d6e6b)))
								.getMethod(StringDecoder.decodePair("",
								(char) (RotatingRandom.nextInt() ^ 0xa45562dc),
								(char) (RotatingRandom.nextInt() ^ 0xa45562ce)));
						Object[] seedArgs = new Object[0];
						Object seedResult;
						try {
							seedResult = seedGetter.invoke(null, seedArgs);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						guardSeed = (Integer) seedResult;
						Method resetGetter = Class.forName(StringDecoder.decode("",
								(char) (RotatingRandom.nextInt() ^ 0xa455628f),
								(char) (IntConstantsC.getValue() ^ 0x11aec1df), (char) (KeyProviderC.getKey() ^ 0x3d5d6e69)))
								.getMethod(StringDecoder.decode("",
								(char) (XorKeyThree.getKey() ^ 0xea107b75),
								(char) (XorKeyThree.getKey() ^ 0xea107bc4),
								(char) (RotatingRandom.nextInt() ^ 0xa45562c0)));
						Object[] resetArgs = new Object[0];
						Object resetResult;
						try {
							resetResult = resetGetter.invoke(null, resetArgs);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						guardExpected = (Integer) resetResult;
					}
					if (threads[i].getId() == threadId) {
						return true;
					}
				}
			}
			return false;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * A record counts as expired once more than 10000 time units have passed
	 * since its time stamp.
	 */
	private static boolean isExpired(String timestampText, long currentTime) {
		try {
			long elapsed = currentTime - Long.parseLong(timestampText);
			long limit = 10000;
			boolean expired = false;
			if (elapsed > limit) {
				int seed = guardSeed;
				if ((guardIncrement + seed) * seed % guardModulus != guardExpected) {
					Method seedGetter = Class.forName(StringDecoder.decode("",
							(char) (IntConstantsC.getValue() ^ 0x11aec142), (char) (XorKeyThree.getKey() ^ 0xea107ba1),
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e6e)))
							.getMethod(StringDecoder.decodePair("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e1c), (char) (KeyProviderC.getKey() ^ 0x3d5d6e6a)));
					Object[] seedArgs = new Object[0];
					Object seedResult;
					try {
						seedResult = seedGetter.invoke(null, seedArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					guardSeed = (Integer) seedResult;
					Method expectedGetter = Class.forName(StringDecoder.decodePair("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e3c),
							(char) (RotatingRandom.nextInt() ^ 0xa45562c2)))
							.getMethod(StringDecoder.decode("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6eb9), (char) (XorKeyThree.getKey() ^ 0xea107bac),
							(char) (RotatingRandom.nextInt() ^ 0xa45562c4)));
					Object[] expectedArgs = new Object[0];
					Object expectedResult;
					try {
						expectedResult = expectedGetter.invoke(null, expectedArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					guardExpected = (Integer) expectedResult;
				}
				expired = true;
			}
			return expired;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Calls the static methods of the purged records, each with its stored
	 * context: none, a string or a {@link Context}.
	 */
	public static void runScheduledTasks() throws Exception {
		try {
			Object[] purgeArgs = new Object[2];
			HashMap<String, Object> timerReflection = new HashMap<>();
			purgeArgs[0] = timerReflection;
			purgeArgs[1] = new ArrayList<ByteBuffer>();
			Method purger = Class.forName(StringDecoder.decodePair("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e4d), (char) (RotatingRandom.nextInt() ^ 0xa45562c2)))
					.getDeclaredMethod(StringDecoder.decodePair("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e16), (char) (IntConstantsC.getValue() ^ 0x11aec1e8)),
					Class.forName(StringDecoder.decode("",
					(char) (IntConstantsC.getValue() ^ 0x11aec1a7), (char) (IntConstantsC.getValue() ^ 0x11aec10e),
					(char) (IntConstantsC.getValue() ^ 0x11aec1ec))),
					Class.forName(StringDecoder.decode("",
					(char) (IntConstantsC.getValue() ^ 0x11aec189), (char) (IntConstantsC.getValue() ^ 0x11aec1d8),
					(char) (0x11aec1ec ^ IntConstantsC.getValue()))));
			try {
				purger.invoke(null, purgeArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			for (String alarmKey : timerReflection.keySet()) {
				StringTokenizer alarmTokens = new StringTokenizer(alarmKey,
						StringDecoder.decode("", (char) (RotatingRandom.nextInt() ^ 0xa45562e6),
						(char) (RotatingRandom.nextInt() ^ 0xa45562a8),
						(char) (RotatingRandom.nextInt() ^ 0xa45562c2)));
				String className = alarmTokens.nextToken();
				String methodName = alarmTokens.nextToken();
				Class<?> classObject = Class.forName(className);
				Object context = timerReflection.get(alarmKey);
				int seed = guardSeed;
				if ((guardIncrement + seed) * seed % guardModulus != guardExpected) {
					Method seedGetter = Class.forName(StringDecoder.decode("",
							(char) (XorKeyThree.getKey() ^ 0xea107be3),
							(char) (XorKeyThree.getKey() ^ 0xea107b96),
							(char) (RotatingRandom.nextInt() ^ 0xa45562c6)))
							.getMethod(StringDecoder.decode("",
							(char) (KeyProviderC.getKey() ^ 0x3d5d6eb4), (char) (XorKeyThree.getKey() ^ 0xea107b40),
							(char) (RotatingRandom.nextInt() ^ 0xa45562c0)));
					Object[] seedArgs = new Object[0];
					Object seedResult;
					try {
						seedResult = seedGetter.invoke(null, seedArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					guardSeed = (Integer) seedResult;
					guardExpected = 18;
				}
				if (context == null) {
					classObject.getMethod(methodName).invoke(null);
				} else if (context instanceof String) {
					classObject.getMethod(methodName, String.class).invoke(null, (String) context);
				} else {
					classObject.getMethod(methodName, Context.class).invoke(null, (Context) context);
				}
				int currentSeed = guardSeed;
				if ((guardIncrement + currentSeed) * currentSeed % guardModulus != 0) {
					Method seedGetter = Class.forName(StringDecoder.decode("",
							(char) (XorKeyThree.getKey() ^ 0xea107bee),
							(char) (XorKeyThree.getKey() ^ 0xea107bf8), (char) (KeyProviderC.getKey() ^ 0x3d5d6e68)))
							.getMethod(StringDecoder.decodePair("",
							(char) (RotatingRandom.nextInt() ^ 0xa4556227),
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e68)));
					Object[] seedArgs = new Object[0];
					Object seedResult;
					try {
						seedResult = seedGetter.invoke(null, seedArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					guardSeed = (Integer) seedResult;
					guardExpected = 83;
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Adds the record to the list of removed records and maps its class and
	 * method name to its context.
	 */
	private static void collectEntry(ByteBuffer elem, List<ByteBuffer> oldBufferList,
			Map<String, Object> timerReflection, String className, String methodName) {
		try {
			oldBufferList.add(elem);
			timerReflection.put(className + StringDecoder.decodePair("", (char) (RotatingRandom.nextInt() ^ 0xa45562cf),
					(char) (XorKeyThree.getKey() ^ 0xea107b09)) + methodName, bufferMap.get(elem));
			int seed = guardSeed;
			if ((guardIncrement + seed) * seed % guardModulus != 0) {
				Method seedGetter = Class.forName(StringDecoder.decode("",
						(char) (RotatingRandom.nextInt() ^ 0xa45562d0), (char) (KeyProviderC.getKey() ^ 0x3d5d6e20),
						(char) (IntConstantsC.getValue() ^ 0x11aec1ef)))
						.getMethod(StringDecoder.decode("",
						(char) (XorKeyThree.getKey() ^ 0xea107b5b), (char) (XorKeyThree.getKey() ^ 0xea107b52),
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e6b)));
				Object[] seedArgs = new Object[0];
				Object seedResult;
				try {
					seedResult = seedGetter.invoke(null, seedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				int newSeed = (Integer) seedResult;
				guardSeed = newSeed;
				guardExpected = 64;
				if ((guardIncrement + newSeed) * newSeed % guardModulus != 64) {
					guardSeed = 11;
					guardExpected = 20;
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns a non-negative random key.
	 */
	private static int nextRandomKey() {
		try {
			Random random = new Random();
			int seed = guardSeed;
			int remainder = (guardIncrement + seed) * seed % guardModulus;
			Method guard = Class.forName(StringDecoder.decode("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e42), (char) (XorKeyThree.getKey() ^ 0xea107b46),
					(char) (IntConstantsC.getValue() ^ 0x11aec1ee)))
					.getMethod(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa45562f6), (char) (XorKeyThree.getKey() ^ 0xea107b6c),
					(char) (XorKeyThree.getKey() ^ 0xea107b09)));
			Object[] guardArgs = new Object[0];
			Object guardResult;
			try {
				guardResult = guard.invoke(null, guardArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			if (remainder != ((Integer) guardResult).intValue()) {
				guardSeed = 59;
				guardExpected = 71;
			}
			int currentSeed = guardSeed;
			if ((guardIncrement + currentSeed) * currentSeed % guardModulus != guardExpected) {
				guardSeed = 96;
				Method expectedGetter = Class.forName(StringDecoder.decodePair("",
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e48), (char) (XorKeyThree.getKey() ^ 0xea107b0b)))
						.getMethod(StringDecoder.decode("",
						(char) (XorKeyThree.getKey() ^ 0xea107bca), (char) (IntConstantsC.getValue() ^ 0x11aec147),
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e6d)));
				Object[] expectedArgs = new Object[0];
				Object expectedResult;
				try {
					expectedResult = expectedGetter.invoke(null, expectedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardExpected = (Integer) expectedResult;
			}
			return random.nextInt(Integer.MAX_VALUE);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Decodes {@link #cipherText} to bytes.
	 */
	public static byte[] getPayloadBytes() {
		try {
			String encodedString = cipherText;
			int seed = guardSeed;
			if ((guardIncrement + seed) * seed % guardModulus != guardExpected) {
				guardSeed = 84;
				Method guard = Class.forName(StringDecoder.decodePair("",
						(char) (RotatingRandom.nextInt() ^ 0xa45562d4), (char) (XorKeyThree.getKey() ^ 0xea107b0f)))
						.getMethod(StringDecoder.decodePair("",
						(char) (KeyProviderC.getKey() ^ 0x3d5d6ea9), (char) (RotatingRandom.nextInt() ^ 0xa45562c3)));
				Object[] guardArgs = new Object[0];
				Object guardResult;
				try {
					guardResult = guard.invoke(null, guardArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				int guardValue = (Integer) guardResult;
				int currentSeed = guardSeed;
				if ((guardIncrement + currentSeed) * currentSeed % guardModulus != guardExpected) {
					guardSeed = 36;
					guardExpected = 82;
				}
				guardExpected = guardValue;
			}
			Method decoder = Class.forName(StringDecoder.decodePair("",
					(char) (KeyProviderC.getKey() ^ 0x3d5d6ecf), (char) (RotatingRandom.nextInt() ^ 0xa45562c2)))
					.getMethod(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b1c), (char) (IntConstantsC.getValue() ^ 0x11aec1ec),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e6a)),
					Class.forName(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec10d), (char) (XorKeyThree.getKey() ^ 0xea107b0d))));
			Object[] decoderArgs = {encodedString};
			Object decoded;
			try {
				decoded = decoder.invoke(null, decoderArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			return (byte[]) decoded;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Decodes {@link #plainText} to bytes.
	 */
	public static byte[] getCachedBytes() {
		try {
			String encodedString = plainText;
			int seed = guardSeed;
			Method guard = Class.forName(StringDecoder.decode("",
					(char) (IntConstantsC.getValue() ^ 0x11aec1fc), (char) (KeyProviderC.getKey() ^ 0x3d5d6e64),
					(char) (KeyProviderC.getKey() ^ 0x3d5d6e6a)))
					.getMethod(StringDecoder.decodePair("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556273), (char) (KeyProviderC.getKey() ^ 0x3d5d6e6a)));
			Object[] guardArgs = new Object[0];
			Object guardResult;
			try {
				guardResult = guard.invoke(null, guardArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			if ((((Integer) guardResult).intValue() + seed) * seed % guardModulus != 0) {
				guardSeed = 75;
				guardExpected = 14;
			}
			Method decoder = Class.forName(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa4556252), (char) (IntConstantsC.getValue() ^ 0x11aec1ff),
					(char) (IntConstantsC.getValue() ^ 0x11aec1eb)))
					.getMethod(StringDecoder.decode("",
					(char) (XorKeyThree.getKey() ^ 0xea107b93), (char) (RotatingRandom.nextInt() ^ 0xa4556259),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c2)),
					Class.forName(StringDecoder.decode("",
					(char) (RotatingRandom.nextInt() ^ 0xa455629b), (char) (KeyProviderC.getKey() ^ 0x3d5d6ec6),
					(char) (RotatingRandom.nextInt() ^ 0xa45562c7))));
			Object[] decoderArgs = {encodedString};
			Object decoded;
			try {
				decoded = decoder.invoke(null, decoderArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			byte[] tryDecode = (byte[]) decoded;
			int currentSeed = guardSeed;
			if ((guardIncrement + currentSeed) * currentSeed % guardModulus != guardExpected) {
				Method seedGetter = Class.forName(StringDecoder.decodePair("",
						(char) (RotatingRandom.nextInt() ^ 0xa4556252), (char) (XorKeyThree.getKey() ^ 0xea107b0c)))
						.getMethod(StringDecoder.decodePair("",
						(char) (RotatingRandom.nextInt() ^ 0xa45562ba), (char) (KeyProviderC.getKey() ^ 0x3d5d6e6c)));
				Object[] seedArgs = new Object[0];
				Object seedResult;
				try {
					seedResult = seedGetter.invoke(null, seedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardSeed = (Integer) seedResult;
				Method expectedGetter = Class.forName(StringDecoder.decodePair("",
						(char) (RotatingRandom.nextInt() ^ 0xa45562d2), (char) (IntConstantsC.getValue() ^ 0x11aec1ed)))
						.getMethod(StringDecoder.decode("",
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e89), (char) (KeyProviderC.getKey() ^ 0x3d5d6ecb),
						(char) (RotatingRandom.nextInt() ^ 0xa45562c0)));
				Object[] expectedArgs = new Object[0];
				Object expectedResult;
				try {
					expectedResult = expectedGetter.invoke(null, expectedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardExpected = (Integer) expectedResult;
			}
			return tryDecode;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns the value of the reflectively resolved time source, or 0 when
	 * it cannot be resolved or called.
	 */
	public static long getTimestamp() {
		try {
			Method threadF;
			try {
				threadF = Class.forName(StringDecoder.decodePair("",
						(char) (IntConstantsC.getValue() ^ 0x11aec1d6), (char) (IntConstantsC.getValue() ^ 0x11aec1e8)))
						.getMethod(StringDecoder.decodePair("",
						(char) (IntConstantsC.getValue() ^ 0x11aec108), (char) (XorKeyThree.getKey() ^ 0xea107b0e)));
			} catch (Exception e) {
				return 0L;
			}
			int seed = guardSeed;
			int remainder = (guardIncrement + seed) * seed % guardModulus;
			Method guard = Class.forName(StringDecoder.decodePair("",
					(char) (XorKeyThree.getKey() ^ 0xea107b23), (char) (RotatingRandom.nextInt() ^ 0xa45562c6)))
					.getMethod(StringDecoder.decodePair("",
					(char) (IntConstantsC.getValue() ^ 0x11aec10c), (char) (XorKeyThree.getKey() ^ 0xea107b08)));
			Object[] guardArgs = new Object[0];
			Object guardResult;
			try {
				guardResult = guard.invoke(null, guardArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			if (remainder != ((Integer) guardResult).intValue()) {
				Method seedGetter = Class.forName(StringDecoder.decodePair("",
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e44), (char) (KeyProviderC.getKey() ^ 0x3d5d6e61)))
						.getMethod(StringDecoder.decodePair("",
						(char) (IntConstantsC.getValue() ^ 0x11aec1bd), (char) (RotatingRandom.nextInt() ^ 0xa45562c5)));
				Object[] seedArgs = new Object[0];
				Object seedResult;
				try {
					seedResult = seedGetter.invoke(null, seedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardSeed = (Integer) seedResult;
				Method expectedGetter = Class.forName(StringDecoder.decodePair("",
						(char) (XorKeyThree.getKey() ^ 0xea107b9f), (char) (IntConstantsC.getValue() ^ 0x11aec1ea)))
						.getMethod(StringDecoder.decode("",
						(char) (XorKeyThree.getKey() ^ 0xea107b52), (char) (RotatingRandom.nextInt() ^ 0xa455627c),
						(char) (0xa45562c6 ^ RotatingRandom.nextInt())));
				Object[] expectedArgs = new Object[0];
				Object expectedResult;
				try {
					expectedResult = expectedGetter.invoke(null, expectedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardExpected = (Integer) expectedResult;
			}
			long timestamp;
			try {
				timestamp = (Long) threadF.invoke(null);
			} catch (Exception e) {
				return 0L;
			}
			int currentSeed = guardSeed;
			if ((guardIncrement + currentSeed) * currentSeed % guardModulus != guardExpected) {
				Method seedGetter = Class.forName(StringDecoder.decodePair("",
						(char) (RotatingRandom.nextInt() ^ 0xa4556210),
						(char) (RotatingRandom.nextInt() ^ 0xa45562c4)))
						.getMethod(StringDecoder.decodePair("", (char) (KeyProviderC.getKey() ^ 0x3d5d6e0c),
						(char) (RotatingRandom.nextInt() ^ 0xa45562c0)));
				Object[] seedArgs = new Object[0];
				Object seedResult;
				try {
					seedResult = seedGetter.invoke(null, seedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardSeed = (Integer) seedResult;
				Method expectedGetter = Class.forName(StringDecoder.decodePair("",
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e9f), (char) (KeyProviderC.getKey() ^ 0x3d5d6e6a)))
						.getMethod(StringDecoder.decode("",
						(char) (XorKeyThree.getKey() ^ 0xea107b8f), (char) (0xa455627c ^ RotatingRandom.nextInt()),
						(char) (KeyProviderC.getKey() ^ 0x3d5d6e69)));
				Object[] expectedArgs = new Object[0];
				Object expectedResult;
				try {
					expectedResult = expectedGetter.invoke(null, expectedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardExpected = (Integer) expectedResult;
			}
			return timestamp;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Removes the first record whose leading token equals the given id.
	 */
	public static void removeEntryById(long timerId) {
		try {
			synchronized (bufferMap) {
				for (ByteBuffer elem : bufferMap.keySet()) {
					byte[] bytes = elem.array();
					Method decryptor = Class.forName(StringDecoder.decode("",
							(char) (XorKeyThree.getKey() ^ 0xea107b0f),
							(char) (IntConstantsC.getValue() ^ 0x11aec112),
							(char) (RotatingRandom.nextInt() ^ 0xa45562c2)))
							.getMethod(StringDecoder.decode("",
							(char) (XorKeyThree.getKey() ^ 0xea107b76),
							(char) (IntConstantsC.getValue() ^ 0x11aec1ad),
							(char) (IntConstantsC.getValue() ^ 0x11aec1ed)),
							Class.forName(StringDecoder.decodePair("",
							(char) (IntConstantsC.getValue() ^ 0x11aec148),
							(char) (KeyProviderC.getKey() ^ 0x3d5d6e6b))));
					Object[] decryptorArgs = new Object[]{bytes};
					Object decrypted;
					try {
						decrypted = decryptor.invoke(null, decryptorArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					String reflection = (String) decrypted;
					if (Long.parseLong(new StringTokenizer(reflection,
							StringDecoder.decodePair("", (char) (KeyProviderC.getKey() ^ 0x3d5d6ec2),
							(char) (IntConstantsC.getValue() ^ 0x11aec1ea))).nextToken()) == timerId) {
						bufferMap.remove(elem);
						return;
					}
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static void putEntry(byte[] record, Object value) {
		Map<ByteBuffer, Object> entries = bufferMap;
		int seed = guardSeed;
		if ((guardIncrement + seed) * seed % guardModulus != guardExpected) {
			guardSeed = 76;
			guardExpected = 48;
		}
		entries.put(ByteBuffer.wrap(record), value);
	}

	/**
	 * Returns the given value unchanged.
	 */
	public static int updateCounter(int errorCounter) {
		try {
			int seed = guardSeed;
			if ((guardIncrement + seed) * seed % guardModulus != guardExpected) {
				guardSeed = 69;
				Method expectedGetter = Class.forName(StringDecoder.decode("",
						(char) (RotatingRandom.nextInt() ^ 0xa455629b),
						(char) (RotatingRandom.nextInt() ^ 0xa45562ea), (char) (IntConstantsC.getValue() ^ 0x11aec1eb)))
						.getMethod(StringDecoder.decodePair("",
						(char) (RotatingRandom.nextInt() ^ 0xa45562d1), (char) (IntConstantsC.getValue() ^ 0x11aec1e9)));
				Object[] expectedArgs = new Object[0];
				Object expectedResult;
				try {
					expectedResult = expectedGetter.invoke(null, expectedArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				guardExpected = (Integer) expectedResult;
			}
			return errorCounter;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static int getOne() {
		return 1;
	}

	public static int getZero() {
		return 0;
	}

	public static int getEighty() {
		return 80;
	}

	public static int getTwo() {
		return 2;
	}

	// throws any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
