/*
 * Declares an empty final class with no fields or methods.
 */
package com.DalbeTec.fivemonkeysvideos.activities;

public final class MainActivity$$ExternalSyntheticApiModelOutline0 {}
