/*
 * Describes one intro page as a title, a drawable int and text shown below the image. Lombok adds
 * getters, and the package-private no-argument constructor serves Parceler.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

import lombok.Getter;

@Getter
@Parcel
public class IntroPagerItem {
    String title;
    int drawableImage;
    String belowImageText;

    public IntroPagerItem(String title, int drawableImage, String belowImageText) {
        this.title = title;
        this.drawableImage = drawableImage;
        this.belowImageText = belowImageText;
    }

    IntroPagerItem(){
        // needed by Parceler
    }
}
