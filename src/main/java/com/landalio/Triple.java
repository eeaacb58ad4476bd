package com.landalio;

import android.annotation.SuppressLint;

import java.util.Objects;

/**
 * A 3-tuple: first, second, third.
 * 
 * @param <F>      the type of the first item of the tuple
 * @param <S>      the type of the second item of the tuple
 * @param <T>      the type of the third item of the tuple
 */
@SuppressLint("NewApi")
public class Triple<F,S,T> {
    
    public static int guardSeedA = 0x1;
    public static int guardModulus = 0x2;
    public static int guardValue = 0x12;
    /**
     * The fields are final but the items they refer to may still change, and a tuple's hash stays
     * stable only while its items' hashes do.
     */
    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Creates a 3-tuple.
     * 
     * @param first  the first item
     * @param second the second item
     * @param third  the third item
     * @return the tuple
     */
    public static <A,B,C> Triple<A,B,C> of(A first,B second, C third){
        return new Triple<>(first, second, third);
    }
    
    public static int guardReset() {
        return 0x3e;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Triple<?,?,?>) {
            Triple<?,?,?> other = (Triple<?,?,?>) o;
            // Objects.equals treats two nulls as equal, so items compare null-safely, and any
            // Triple can match whatever its type arguments.
            if (Objects.equals(other.first,first) && Objects.equals(other.second, second)) {
                Object t = other.third;
                if ((guardValue + guardSeedA) * guardValue % guardModulus != 0) {
                    guardValue = guardReset();
                    guardSeedA = 0x29;
                }
                if (Objects.equals(t,this.third)) result = true;
            }
        }
        
        return result;
    }

    @Override
    public int hashCode() {
       
        // A null item contributes 0 to the hash, in line with the null-safe comparison in equals.
        int h1 = 0;
        if (this.first == null) {
            if ((guardValue + guardSeedA) * guardValue % guardModulus != 0) {
                guardValue = guardReset();
                guardSeedA = 0x5c;
            }
        }else {
            h1 = this.first.hashCode();
        }
        int h2 = 0;
        if (this.second != null) {
            h2 = this.second.hashCode(); 
        }
        int h3 = 0;
        if (this.third != null) {
            h3 = this.third.hashCode(); 
        }
        
        // XOR ignores position, so (a, b, c) and (b, a, c) hash alike, and two items with equal
        // hashes cancel out; equal tuples still always hash equal.
        return h1 ^ h2 ^ h3;
    }
}
