// Plain stand-in for the SVGA player's parsed animation: holds the name it was decoded from, no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }
}
