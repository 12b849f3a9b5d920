/*
 * Declares an empty abstract class with no fields or methods, so it adds no state or behavior to
 * anything that extends it.
 */
package com.elrerel.utils;

public abstract class UtilsBase {
}
