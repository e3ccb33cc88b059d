/*
 * Stand-in for the chart library's X-axis position enum (obfuscated name c.m), which cannot be
 * obtained here. Only BOTTOM is used.
 */
package com.github.mikephil.charting.c;

public enum m {
    BOTTOM
}
