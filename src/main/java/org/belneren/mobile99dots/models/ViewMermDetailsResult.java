/*
 * A plain Parceler data holder with Lombok accessors; its package-private fields are read and
 * written directly by the Parcelable wrapper.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

import lombok.Getter;
import lombok.Setter;

@Parcel
@Setter
@Getter
public class ViewMermDetailsResult {

    boolean mermAllocated;
    public MermDetails mermDetails;
    String message;
    boolean success;
}
