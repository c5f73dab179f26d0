// Plain stand-in for Minecraft's RenderSystem: hands out one shared Tesselator and keeps the line width.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.Tesselator;

public class RenderSystem {

    private static final Tesselator TESSELATOR = new Tesselator();
    private static float lineWidth;

    public static Tesselator renderThreadTesselator() {
        return TESSELATOR;
    }

    public static void lineWidth(float width) {
        lineWidth = width;
    }

    public static float getShaderLineWidth() {
        return lineWidth;
    }
}
