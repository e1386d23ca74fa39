/*
 * Declares an empty final class with no fields or methods.
 */
package org.belneren.mobile99dots.utils;

public final class ReservedUtilityOne {
}
