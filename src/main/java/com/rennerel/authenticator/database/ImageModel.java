/*
 * Holds a single image name fixed at construction.
 */
package com.rennerel.authenticator.database;

public class ImageModel {

    String imageName;

    public ImageModel(String imageName) {
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }
}
