/*
 * Pairs an image int with a text string int, kept package-private so the parcel wrapper reads and
 * writes the fields directly.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

@Parcel
public class RolesPagerItem {

    int drawableImage, textStringId;

    public RolesPagerItem(int drawableImage, int textStringId) {
        this.drawableImage = drawableImage;
        this.textStringId = textStringId;
    }

    public int getDrawableImage() {
        return drawableImage;
    }

    public int getTextStringId() {
        return textStringId;
    }

    /**
     * read in RolesPagerItem$$Parcelable creates an empty instance through this constructor and
     * then fills the fields.
     */
    RolesPagerItem() {
    }
}
