package com.landalio;

import com.landalio.android.LogBridge;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SampleStatistics
{
    public static int seedA;
    private static final int basis = 2;
    private ArrayList<Double> inputs = new ArrayList();
    private static final String label;
    public static int divisor = 2;
    public static int seedB;
    public static int bias;
    private int sampleCount;
    private int size;
    private double[] samples;
    private double[] weights;
    
    public static int getEightyOne() {
        return 81;
    }
    
    public static int getOne() {
        return 1;
    }
    
    public static int getTwo() {
        return 2;
    }
    
    public double rootSumAbsDeviation() {
        double a = 0.0;
        int i = getZero();
        while (i < this.size) {
            final double n = Math.sqrt(Math.abs(this.weights[i] - this.mean()));
            final double n2 = this.size;
            final int ee = SampleStatistics.seedA;
            if ((SampleStatistics.bias + ee) * ee % getTwo() != SampleStatistics.seedB) {
                SampleStatistics.seedA = 43;
                SampleStatistics.seedB = 57;
            }
            a += n / n2;
            ++i;
        }
        return Math.sqrt(a);
    }
    
    public double[] copySamples() {
        if (this.inputs.size() > 0) {
            this.sampleCount = this.inputs.size();
        }
        this.samples = new double[this.sampleCount];
        for (int i = 0; i < this.sampleCount; ++i) {
            this.samples[i] = this.inputs.get(i);
            final int ee = SampleStatistics.seedA;
            if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != 0) {
                SampleStatistics.seedA = 2;
                SampleStatistics.bias = getEightyOne();
            }
        }
        return this.samples;
    }
    
    public double median() {
        if (this.size > getTwo()) {
            Arrays.sort(this.weights);
            if (this.size % getTwo() == 0) {
                final int ee = SampleStatistics.seedA;
                if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != 0) {
                    SampleStatistics.seedA = 56;
                    SampleStatistics.seedB = getEightyOne();
                }
                return (this.weights[this.size / getTwo()] + this.weights[this.size / getTwo() - getOne()]) / getTwo();
            }
            return this.weights[this.size / getTwo()];
        }
        else {
            return this.weights[getOne()];
        }
    }
    
    public double meanOfSquares() {
        final double[] array = new double[this.size];
        double a = 0.0;
        for (int i = getZero(); i < this.size; ++i) {
            array[i] = Math.pow(this.weights[i], 2.0) / this.size;
            final int ee = getEightyOne();
            if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != getZero()) {
                SampleStatistics.seedA = getEightyOne();
                SampleStatistics.seedB = 72;
            }
            a += array[i];
        }
        return a;
    }
    
    public double indexOfMax() {
        final ArrayList<Double> list = new ArrayList<Double>();
        final double[] weights;
        final int length = (weights = this.weights).length;
        int i = getZero();
        while (i < length) {
            final double value = weights[i];
            final int ee = SampleStatistics.seedA;
            if ((getOne() + ee) * SampleStatistics.seedA % SampleStatistics.divisor != SampleStatistics.seedB) {
                SampleStatistics.seedA = getEightyOne();
                SampleStatistics.seedB = 73;
            }
            list.add(value);
            ++i;
        }
        double doubleValue = list.get(0);
        for (final Double value : list) {
            if (value > doubleValue) {
                doubleValue = value;
            }
        }
        return list.indexOf(doubleValue);
    }
    
    public double roundTo(final double n, final int n2) {
        final int ee = SampleStatistics.seedA;
        if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != getZero()) {
            SampleStatistics.seedA = getEightyOne();
            SampleStatistics.seedB = 54;
        }
        final double n3 = n2;
        return Math.round(n * Math.pow(10.0, n3)) / Math.pow(10.0, n3);
    }
    
    public double kurtosis() {
        final double[] array = new double[this.size];
        double a = 0.0;
        for (int i = getZero(); i < this.size; ++i) {
            array[i] = Math.pow(this.weights[i] - this.mean(), 4.0);
            final int ee = SampleStatistics.seedA;
            if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != getZero()) {
                SampleStatistics.seedA = 92;
                SampleStatistics.seedB = 48;
            }
            a += array[i];
        }
        final double factor = (this.size + 1.0) * this.size / ((this.size - 2) * ((this.size - 2) * (this.size - 1)));
        return a / Math.pow(this.rootSumAbsDeviation(), 4.0) * factor - Math.pow(this.size - 1, 2.0) * 3.0 / ((this.size - 3) * ((this.size - 2) * 2));
    }
    
    public double lowerQuintile(final boolean b) {
        if (this.size > 4) {
            if (b) {
                Arrays.sort(this.weights);
            }
            final int ee = SampleStatistics.seedA;
            if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != SampleStatistics.seedB) {
                SampleStatistics.seedA = 74;
                SampleStatistics.seedB = 98;
            }
            return this.weights[this.size / 5];
        }
        return 0.0;
    }
    
    public double[] computeWeights() {
        if (this.inputs.size() < getOne()) {
            return null;
        }
        final int length = this.copySamples().length;
        final int sampleLength = this.copySamples().length;
        final double[][] array = new double[101][sampleLength];
        final double[][] array2 = new double[101][sampleLength];
        final FourierEvaluator fourierEvaluator = new FourierEvaluator();
        final FourierCoefficients fourierCoefficients = new FourierCoefficients();
        final ValueScaler valueScaler = new ValueScaler();
        final double[] array3 = new double[101];
        final double[] array4 = new double[101];
        final double[] array5 = new double[length];
        final double[] array6 = new double[101];
        final double[] array7 = new double[length];
        final double[] array8 = new double[101];
        final double[] array9 = new double[101];
        final int ee = SampleStatistics.seedA;
        if ((getOne() + ee) * SampleStatistics.seedA % SampleStatistics.divisor != SampleStatistics.seedB) {
            SampleStatistics.seedA = getEightyOne();
            SampleStatistics.seedB = getEightyOne();
        }
        for (int i = getZero(); i < 101; ++i) {
            array9[i] = i;
        }
        // sample positions spread over a full circle, in radians
        for (int j = getZero(); j < length; ++j) {
            final int n = 360;
            array5[j] = n / (double)length * j;
            array7[j] = array5[j] * 0.017453292519943295;
        }
        for (int k = getZero(); k < 101; ++k) {
            array2[k] = fourierEvaluator.evaluate(array7, this.samples, k + getOne());
        }
        for (int l = getZero(); l < 101; ++l) {
            array8[l] = valueScaler.scale(array2[l], sampleLength);
        }
        for (int n2 = getZero(); n2 < 101; ++n2) {
            array[n2] = fourierCoefficients.calc(array7, this.samples, n2 + getOne());
        }
        for (int n3 = getZero(); n3 < 101; ++n3) {
            array6[n3] = valueScaler.scale(array[n3], sampleLength);
        }
        // amplitude per harmonic
        for (int n4 = getZero(); n4 < 101; ++n4) {
            final double n5 = array8[n4];
            final int ee2 = SampleStatistics.seedA;
            if ((SampleStatistics.bias + ee2) * ee2 % SampleStatistics.divisor != SampleStatistics.seedB) {
                SampleStatistics.seedA = 58;
                SampleStatistics.seedB = 68;
            }
            array3[n4] = Math.sqrt(Math.pow(n5, 2.0) + Math.pow(array6[n4], 2.0)) * 2.0;
        }
        for (int n6 = getZero(); n6 < 101; ++n6) {
            array4[n6] = Math.atan(Math.sqrt(Math.pow(array6[n6], 2.0) / Math.pow(array8[n6], 2.0)));
        }
        // damp higher harmonics, then normalize to the largest value
        final double[] array10 = new double[101];
        for (int n7 = getOne(); n7 < 101; ++n7) {
            array10[n7] = array3[n7] * Math.sqrt(1.0 / (Math.pow(31.41592653589793 * array9[n7], 6) + 1.0));
        }
        double d = array10[getZero()];
        for (int n8 = getOne(); n8 < 101; ++n8) {
            if (array10[n8] > d) {
                d = array10[n8];
            }
        }
        this.weights = new double[101];
        for (int n9 = getZero(); n9 < 101; ++n9) {
            this.weights[n9] = array10[n9] / d;
        }
        return this.weights;
    }
    
    static {
        SampleStatistics.seedA = 94;
        SampleStatistics.bias = 1;
        final char c = (char)(0xF7F61488 ^ KeyConstantsD.getKey());
        final int ee = SampleStatistics.seedA;
        if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != SampleStatistics.seedB) {
            SampleStatistics.seedA = 35;
            SampleStatistics.seedB = getEightyOne();
        }
        label = StringDecoder.decode("+OIJFLF3UCWW+L[", c, (char)(0xF7F61424 ^ KeyConstantsD.getKey()));
    }
    
    public SampleStatistics() {
        this.reset();
    }
    
    public static int getZero() {
        return 0;
    }
    
    public String toJsonString(final int n) {
        final int ee = SampleStatistics.seedA;
        if ((getOne() + ee) * SampleStatistics.seedA % SampleStatistics.divisor != SampleStatistics.seedB) {
            SampleStatistics.seedA = 39;
            SampleStatistics.seedB = 92;
        }
        return this.buildJsonReport(n).toString();
    }
    
    public double skewness() {
        final double[] array = new double[this.size];
        double a = 0.0;
        int n = getZero();
        while (n < this.size) {
            array[n] = Math.pow(this.weights[n] - this.mean(), 3.0);
            final int ee = SampleStatistics.bias + getEightyOne();
            final int n2 = getEightyOne();
            if (n2 * ee % SampleStatistics.divisor != getZero()) {
                SampleStatistics.seedA = getEightyOne();
                SampleStatistics.seedB = 64;
            }
            a += array[n];
            ++n;
        }
        return Math.sqrt((this.size - getOne()) * this.size) / (this.size - getTwo()) * a / (Math.pow(this.rootSumAbsDeviation(), 3.0) * this.size);
    }
    
    public double mean() {
        final int ee = SampleStatistics.seedA;
        if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != SampleStatistics.seedB) {
            SampleStatistics.seedA = 86;
            SampleStatistics.seedB = 49;
        }
        double a = 0.0;
        int n = getZero();
        while (n < this.size) {
            a += this.weights[n];
            ++n;
        }
        return a / this.size;
    }
    
    public double upperQuintile(final boolean b) {
        if (this.size > 4) {
            if (b) {
                Arrays.sort(this.weights);
            }
            final int ee = SampleStatistics.seedA;
            if ((getOne() + ee) * ee % getTwo() != 0) {
                SampleStatistics.seedA = 34;
                SampleStatistics.seedB = getEightyOne();
            }
            return this.weights[this.size * 4 / 5];
        }
        return 0.0;
    }
    
    public void reset() {
        final int ee = getEightyOne();
        if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != getZero()) {
            SampleStatistics.bias = getEightyOne();
        }
        this.inputs.clear();
    }
    
    public double computeEntropy() {
        final double[] array = new double[this.size];
        final double[] array2 = new double[this.size];
        double a = 0.0;
        int n = getZero();
        while (true) {
            final int ee = SampleStatistics.seedA;
            if ((getOne() + ee) * SampleStatistics.seedA % getTwo() != SampleStatistics.seedB) {
                SampleStatistics.seedA = 41;
                SampleStatistics.seedB = getEightyOne();
            }
            if (n >= this.size) {
                break;
            }
            if (this.weights[n] > this.median()) {
                array2[n] = Math.log(array[n] = Math.pow(this.weights[n], 2.0) / this.size / this.meanOfSquares());
            }
            else {
                final double n3 = 0.0;
                array[n] = n3;
                array2[n] = n3;
            }
            a += array[n] * array2[n];
            ++n;
        }
        return -a;
    }
    
    public double roundSafe(final double n, final double n2, final int n3) {
        if (Double.isNaN(n) || Double.isInfinite(n)) {
            return this.roundTo(n2, n3);
        }
        final int ee = SampleStatistics.seedA;
        if ((SampleStatistics.bias + ee) * ee % getTwo() != 0) {
            SampleStatistics.seedA = 6;
            SampleStatistics.seedB = 65;
        }
        return this.roundTo(n, n3);
    }
    
    public double max() {
        double n = this.weights[getZero()];
        for (int i = getOne(); i < this.size; ++i) {
            final double n2 = this.weights[i];
            final int ee = SampleStatistics.seedA;
            if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != SampleStatistics.seedB) {
                SampleStatistics.seedA = 70;
                SampleStatistics.seedB = getEightyOne();
            }
            if (n2 > n) {
                n = this.weights[i];
            }
        }
        return n;
    }
    
    public void addSample(final double n) {
        this.inputs.add(n);
        final int ee = SampleStatistics.seedA;
        if ((SampleStatistics.bias + ee) * ee % SampleStatistics.divisor != 0) {
            SampleStatistics.seedA = getEightyOne();
            SampleStatistics.bias = getEightyOne();
        }
    }
    
    public JSONObject buildJsonReport(final int n) {
        final String string = String.valueOf(StringDecoder.decode("\u001bh\u001f\u0007`\u001a\u000e", (char)(KeyConstantsA.getKey() ^ 0x37363BF), (char)(KeyConstantsA.getKey() ^ 0x373639A))) + n + StringDecoder.decodeExtended("v", (char)(KeyConstantsD.getKey() ^ 0xF7F61492), (char)(KeyConstantsB.getKey() ^ 0x8A151CF4), (char)(KeyConstantsA.getKey() ^ 0x373639B));
        final JSONObject jsonObject = new JSONObject();
        if (this.inputs.size() > getTwo()) {
            try {
                this.computeWeights();
                this.size = this.weights.length;
                jsonObject.put(StringDecoder.decodeExtended("\\", (char)(KeyConstantsC.getKey() ^ 0xBFC2DDE6), (char)(KeyConstantsB.getKey() ^ 0x8A151CDB), (char)(KeyConstantsB.getKey() ^ 0x8A151CE9)), this.roundSafe(this.mean(), 0.0, n));
                jsonObject.put(StringDecoder.decode("j", (char)(KeyConstantsA.getKey() ^ 0x37363E0), (char)(KeyConstantsD.getKey() ^ 0xF7F61422)), this.roundSafe(this.rootSumAbsDeviation(), 0.0, n));
                jsonObject.put(StringDecoder.decodeExtended("X", (char)(KeyConstantsD.getKey() ^ 0xF7F6146E), (char)(KeyConstantsA.getKey() ^ 0x3736304), (char)(KeyConstantsD.getKey() ^ 0xF7F61427)), this.roundSafe(this.skewness(), 0.0, n));
                jsonObject.put(StringDecoder.decode("\u0007", (char)(KeyConstantsD.getKey() ^ 0xF7F61438), (char)(KeyConstantsB.getKey() ^ 0x8A151CE3)), this.roundSafe(this.kurtosis(), 0.0, n));
                jsonObject.put(StringDecoder.decode("S]`", (char)(KeyConstantsD.getKey() ^ 0xF7F614B2), (char)(KeyConstantsA.getKey() ^ 0x373639F)), this.roundSafe(this.computeEntropy(), 0.0, n));
                jsonObject.put(StringDecoder.decodeExtended("v~v", (char)(KeyConstantsC.getKey() ^ 0xBFC2DDEA), (char)(KeyConstantsC.getKey() ^ 0xBFC2DD7A), (char)(KeyConstantsD.getKey() ^ 0xF7F61423)), this.roundSafe(this.meanOfSquares(), 0.0, n));
                jsonObject.put(StringDecoder.decode("sl", (char)(KeyConstantsC.getKey() ^ 0xBFC2DDB3), (char)(KeyConstantsA.getKey() ^ 0x373639F)), this.roundSafe(this.median(), 0.0, n));
                final int ee = SampleStatistics.seedA;
                if ((getOne() + ee) * ee % SampleStatistics.divisor != 0) {
                    SampleStatistics.seedA = 13;
                    SampleStatistics.seedB = 20;
                }
                jsonObject.put(StringDecoder.decode("(ji", (char)(KeyConstantsA.getKey() ^ 0x3736343), (char)(KeyConstantsB.getKey() ^ 0x8A151CED)), this.roundSafe(this.lowerQuintile(false), 0.0, n));
                jsonObject.put(StringDecoder.decode("c*!", (char)(KeyConstantsC.getKey() ^ 0xBFC2DD0F), (char)(KeyConstantsB.getKey() ^ 0x8A151CEA)), this.roundSafe(this.upperQuintile(false), 0.0, n));
            }
            catch (JSONException ex) {
                LogBridge.e(StringDecoder.decodeExtended("FjdeagaNp^rrFgv", (char)(KeyConstantsA.getKey() ^ 0x37363BE), (char)(KeyConstantsA.getKey() ^ 0x37363AA), (char)(0x373639A ^ KeyConstantsA.getKey())), string, ex);
            }
        }
        return jsonObject;
    }
}
