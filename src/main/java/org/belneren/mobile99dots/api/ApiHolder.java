/*
 * Empty final class with no fields, methods or behavior.
 */
package org.belneren.mobile99dots.api;

public final class ApiHolder {
}
