package com.tortazo.threatmetrix.fingerprint;

import common.AlertBannerLambda;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HexCodec {

public static int modulus = 2;
public static int stepA;
public static int stepB;
public static int stateCheck;
private static final char[] hexDigits;

static {
try {
HexCodec.stepB = 94;
HexCodec.stepA = 1;
if (HexCodec.stepB * (HexCodec.stepA + HexCodec.stepB) % HexCodec.modulus != HexCodec.stateCheck) {
if (AlertBannerLambda.featureName(HexCodec.stepB, HexCodec.stepA, HexCodec.stepB, HexCodec.modulus) != HexCodec.stateCheck) {
HexCodec.stepB = 37;
Method stateMethod = Class.forName(StringDecoder.decodeTwo("", (char)(0x11AEC1D0 ^ IntConstantsC.constantTwo()), (char)(0x3D5D6E61 ^ KeyProviderC.keyFour()))).getMethod(StringDecoder.decodeTwo("", (char)(0x3D5D6EC2 ^ KeyProviderC.keyFour()), (char)(0xA45562C2 ^ RotatingRandom.nextInt())));
Object state;
try {
state = stateMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
HexCodec.stateCheck = (Integer) state;
}
HexCodec.stepB = 20;
HexCodec.stateCheck = 62;
}
hexDigits = StringDecoder.decodeTwo("", (char)(0xEA107B77 ^ KeyProviderA.keyThree()), (char)(0x11AEC1E8 ^ IntConstantsC.constantTwo())).toCharArray();
} catch (Throwable t) {
throw rethrow(t);
}
}

private static int hexDigitValue(char c) throws Throwable {
int result = -1;
if ('0' <= c && c <= '9') {
result = c - '0';
} else if ('A' <= c && c <= 'F') {
if (HexCodec.stepB * (HexCodec.stepA + HexCodec.stepB) % HexCodec.modulus != HexCodec.stateCheck) {
if (AlertBannerLambda.featureName(HexCodec.stepB, HexCodec.stepA, HexCodec.stepB, HexCodec.modulus) != HexCodec.stateCheck) {
Method resetMethod = Class.forName(StringDecoder.decodeTwo("", (char)(0x3D5D6E33 ^ KeyProviderC.keyFour()), (char)(0x11AEC1E6 ^ IntConstantsC.constantTwo()))).getMethod(StringDecoder.decodeTwo("", (char)(0xEA107BF5 ^ KeyProviderA.keyThree()), (char)(0xEA107B0C ^ KeyProviderA.keyThree())));
Object reset;
try {
reset = resetMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
HexCodec.stepB = (Integer) reset;
HexCodec.stateCheck = 65;
}
Method stepMethod = Class.forName(StringDecoder.decodeTwo("", (char)(0x11AEC1B5 ^ IntConstantsC.constantTwo()), (char)(0xA45562C5 ^ RotatingRandom.nextInt()))).getMethod(StringDecoder.decodeThree("", (char)(0x3D5D6E52 ^ KeyProviderC.keyFour()), (char)(0xEA107BD4 ^ KeyProviderA.keyThree()), (char)(0x3D5D6E6A ^ KeyProviderC.keyFour())));
Object step;
try {
step = stepMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
HexCodec.stepB = (Integer) step;
HexCodec.stateCheck = 11;
}
result = c - 'A' + 10;
} else if ('a' <= c && c <= 'f') {
result = c - 'a' + 10;
}

return result;
}

public static byte[] hexToBytes(String hex) throws Throwable {
final int len = hex.length();
byte[] bytes = new byte[len / 2];
for (int i = 0; i < len; i += 2) {
// both half-byte values are resolved through reflectively looked-up methods
char upperChar = hex.charAt(i);
Method upperMethod = Class.forName(StringDecoder.decodeThree("", (char)(0xA4556275 ^ RotatingRandom.nextInt()), (char)(0x11AEC1EC ^ IntConstantsC.constantTwo()), (char)(0x11AEC1EC ^ IntConstantsC.constantTwo()))).getDeclaredMethod(StringDecoder.decodeTwo("", (char)(0x3D5D6E3B ^ KeyProviderC.keyFour()), (char)(0x3D5D6E6B ^ KeyProviderC.keyFour())), char.class);
Object upper;
try {
upper = upperMethod.invoke(null, upperChar);
} catch (InvocationTargetException e) {
throw e.getCause();
}
int upperHalfByte = (Integer) upper;
char lowerChar = hex.charAt(i + 1);
int previousB = HexCodec.stepB;
int previousA = HexCodec.stepA;
if (previousB * (previousA + previousB) % HexCodec.modulus != 0) {
{
Method stepBMethod = Class.forName(StringDecoder.decodeTwo("", (char)(0xA4556203 ^ RotatingRandom.nextInt()), (char)(0xEA107B09 ^ KeyProviderA.keyThree()))).getMethod(StringDecoder.decodeTwo("", (char)(0x11AEC1F4 ^ IntConstantsC.constantTwo()), (char)(0xA45562CE ^ RotatingRandom.nextInt())));
Object newB;
try {
newB = stepBMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
HexCodec.stepB = (Integer) newB;
Method stepAMethod = Class.forName(StringDecoder.decodeThree("", (char)(0x3D5D6EBF ^ KeyProviderC.keyFour()), (char)(0x3D5D6E98 ^ KeyProviderC.keyFour()), (char)(0x11AEC1EB ^ IntConstantsC.constantTwo()))).getMethod(StringDecoder.decodeTwo("", (char)(0xA455620D ^ RotatingRandom.nextInt()), (char)(0x3D5D6E6A ^ KeyProviderC.keyFour())));
Object newA;
try {
newA = stepAMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
HexCodec.stepA = (Integer) newA;
}
}

int ret = (previousB + previousA) * HexCodec.stepB % HexCodec.modulus;
Method stateMethod = Class.forName(StringDecoder.decodeTwo("", (char)(0xA4556279 ^ RotatingRandom.nextInt()), (char)(0x3D5D6E6B ^ KeyProviderC.keyFour()))).getMethod(StringDecoder.decodeThree("", (char)(0xEA107BE4 ^ KeyProviderA.keyThree()), (char)(0xA4556229 ^ RotatingRandom.nextInt()), (char)(0x3D5D6E6F ^ KeyProviderC.keyFour())));
Object state;
try {
state = stateMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
if (ret != (Integer) state) {
{
Method resetMethod = Class.forName(StringDecoder.decodeTwo("", (char)(0xEA107BB1 ^ KeyProviderA.keyThree()), (char)(0x11AEC1EC ^ IntConstantsC.constantTwo()))).getMethod(StringDecoder.decodeThree("", (char)(0x3D5D6EEB ^ KeyProviderC.keyFour()), (char)(0x3D5D6E66 ^ KeyProviderC.keyFour()), (char)(0x3D5D6E6E ^ KeyProviderC.keyFour())));
Object reset;
try {
reset = resetMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
HexCodec.stepB = (Integer) reset;
HexCodec.stepA = 52;
}
}

Method lowerMethod = Class.forName(StringDecoder.decodeThree("", (char)(0xEA107B4F ^ KeyProviderA.keyThree()), (char)(0xEA107BF8 ^ KeyProviderA.keyThree()), (char)(0x3D5D6E6E ^ KeyProviderC.keyFour()))).getDeclaredMethod(StringDecoder.decodeThree("", (char)(0xA45562CD ^ RotatingRandom.nextInt()), (char)(0xEA107BAF ^ KeyProviderA.keyThree()), (char)(0x11AEC1ED ^ IntConstantsC.constantTwo())), char.class);
Object lower;
try {
lower = lowerMethod.invoke(null, lowerChar);
} catch (InvocationTargetException e) {
throw e.getCause();
}
int lowerHalfByte = (Integer) lower;

bytes[i / 2] = (byte) ((upperHalfByte * 16) + lowerHalfByte);
}
return bytes;
}
public static String bytesToHex(byte[] bytes) {
try {
StringBuilder ret = new StringBuilder(bytes.length * 2);
for (byte b : bytes) {
if (HexCodec.stepB * (HexCodec.stepA + HexCodec.stepB) % HexCodec.modulus != 0) {
{
HexCodec.stepB = 98;
HexCodec.stateCheck = 4;
}
}

int val = b & 0xFF;
ret.append(hexDigits[val >> 4]);
ret.append(hexDigits[val & 0x0F]);

Method stateMethod = Class.forName(StringDecoder.decodeThree("", (char)(0xA45562E9 ^ RotatingRandom.nextInt()), (char)(0x11AEC188 ^ IntConstantsC.constantTwo()), (char)(0xA45562C4 ^ RotatingRandom.nextInt()))).getMethod(StringDecoder.decodeTwo("", (char)(0xEA107B37 ^ KeyProviderA.keyThree()), (char)(0xEA107B0D ^ KeyProviderA.keyThree())));
Object state;
try {
state = stateMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
int ret2 = (Integer) state;
if (ret2 * (HexCodec.stepA + ret2) % HexCodec.modulus != 0) {
{
Method stepMethod = Class.forName(StringDecoder.decodeTwo("", (char)(0x3D5D6EB3 ^ KeyProviderC.keyFour()), (char)(0xEA107B0F ^ KeyProviderA.keyThree()))).getMethod(StringDecoder.decodeThree("", (char)(0xEA107BB0 ^ KeyProviderA.keyThree()), (char)(0xA45562B0 ^ RotatingRandom.nextInt()), (char)(0x11AEC1E9 ^ IntConstantsC.constantTwo())));
Object step;
try {
step = stepMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
HexCodec.stepB = (Integer) step;
Method checkMethod = Class.forName(StringDecoder.decodeThree("", (char)(0x11AEC11A ^ IntConstantsC.constantTwo()), (char)(0x11AEC116 ^ IntConstantsC.constantTwo()), (char)(0x3D5D6E6A ^ KeyProviderC.keyFour()))).getMethod(StringDecoder.decodeTwo("", (char)(0xEA107BCB ^ KeyProviderA.keyThree()), (char)(0xEA107B0C ^ KeyProviderA.keyThree())));
Object check;
try {
check = checkMethod.invoke(null);
} catch (InvocationTargetException e) {
throw e.getCause();
}
HexCodec.stateCheck = (Integer) check;
}
}
}
return ret.toString();
} catch (Throwable t) {
throw rethrow(t);
}
}

public static int baseValue() {
return 0;
}

public static int seedValue() {
return 66;
}

// rethrows any throwable without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
throw (T) thrown;
}

}
