// Plain stand-in for Minecraft's Tesselator: draws nothing on screen, it keeps the last batch drawn.
package com.mojang.blaze3d.vertex;

public class Tesselator {

    private final BufferBuilder builder = new BufferBuilder();
    private BufferBuilder.Batch lastDrawn;

    public BufferBuilder m_85915_() {
        return builder;
    }

    /** Ends the batch that the builder holds. */
    public void m_85914_() {
        lastDrawn = builder.end();
    }

    public BufferBuilder.Batch lastDrawn() {
        return lastDrawn;
    }
}
