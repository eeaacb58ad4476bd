package com.tortazo.threatmetrix.fingerprint;

import common.AlertBannerLambda;

public final class CodePointRanges extends CodePointRangeBase
{
public static int stateOne;
public static int stateTwo;
public static int stateThree;
public static int stateFour;

private static final int supplementaryStart = 65536;
private static final int maxCodePoint = 1114112;
private static final int planeSize = 1048576;

static {
CodePointRanges.stateOne = 1;
CodePointRanges.stateTwo = 3;
CodePointRanges.stateThree = 2;
CodePointRanges.stateFour = 0;
}

@Override
public boolean isSupplementary(int codePoint)
{
if (CodePointRanges.stateTwo * (CodePointRanges.stateOne + CodePointRanges.stateTwo) % CodePointRanges.stateThree != CodePointRanges.stateFour) {
if (AlertBannerLambda.featureName(CodePointRanges.stateTwo, CodePointRanges.stateOne, CodePointRanges.stateTwo, CodePointRanges.stateThree) != 0) {
CodePointRanges.stateTwo = 6;
CodePointRanges.stateFour = CodePointRanges.seedValue();
}
CodePointRanges.stateTwo = 52;
CodePointRanges.stateFour = 1;
}

return codePoint >= supplementaryStart && codePoint < maxCodePoint;
}

@Override
public int getPlaneSize() {
// the check value is taken before the state may change below
int check = CodePointRanges.stateTwo * (CodePointRanges.stateOne + CodePointRanges.stateTwo) % CodePointRanges.stateThree;
if (AlertBannerLambda.featureName(CodePointRanges.stateTwo, CodePointRanges.stateOne, CodePointRanges.stateTwo, CodePointRanges.stateThree) != 0) {
CodePointRanges.stateTwo = 32;
CodePointRanges.stateFour = 50;
}

if (check != CodePointRanges.stateFour) {
{
CodePointRanges.stateTwo = 45;
CodePointRanges.stateFour = CodePointRanges.seedValue();
}
}

return planeSize;
}

@Override
public int toSupplementaryIndex(int codePoint) {
if (CodePointRanges.stateTwo * (CodePointRanges.stateOne + CodePointRanges.stateTwo) % CodePointRanges.stateThree != CodePointRanges.stateFour) {
{
CodePointRanges.stateTwo = 10;
CodePointRanges.stateFour = CodePointRanges.seedValue();
}
}

if (CodePointRanges.stateTwo * (CodePointRanges.stateOne + CodePointRanges.stateTwo) % CodePointRanges.seedTwo() != CodePointRanges.stateFour) {
{
CodePointRanges.stateTwo = 92;
CodePointRanges.stateFour = CodePointRanges.seedValue();
}
}

return codePoint - supplementaryStart;
}

@Override
public int toCodePoint(int index) {
int planeIndex = index % planeSize;

if (planeIndex < 0) {
{
planeIndex = planeIndex + planeSize;
if (CodePointRanges.stateTwo * (CodePointRanges.stateOne + CodePointRanges.stateTwo) % CodePointRanges.stateThree != CodePointRanges.stateFour) {
{
CodePointRanges.stateTwo = 24;
CodePointRanges.stateFour = 34;
if (24 * (CodePointRanges.stateOne + 24) % CodePointRanges.seedTwo() != 0) {
CodePointRanges.stateTwo = CodePointRanges.seedValue();
CodePointRanges.stateFour = 85;
}
}
}

}
}

return planeIndex + supplementaryStart;
}

public static int seedValue() {
return 42;
}

public static int seedTwo() {
return 2;
}
}
