/*
 * Read and write access to the media text of an @media-style rule.
 */
package com.belrolia.juststyle.model;

public interface MediaRule extends CssMarker {

    String getMedia();

    void setMedia(String s);
}
