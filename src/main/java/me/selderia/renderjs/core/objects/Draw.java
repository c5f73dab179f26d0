package me.selderia.renderjs.core.objects;

import dev.latvian.mods.rhino.util.RemapPrefixForJS;

import me.selderia.renderjs.core.RenderObject;

/**
 * A render object that draws a float array of vertices in the mode of its type.
 */
@RemapPrefixForJS("rjs$")
public abstract class Draw extends RenderObject {

    protected float[] vertices;
    protected RenderObject.ObjectType type;
    // With texture, each vertex also carries u, v; with verticesColor, it carries its own r, g, b.
    protected boolean texture;
    protected boolean verticesColor;
    // Opaque white, so that an object shows without a setColor.
    protected float r = 1, g = 1, b = 1, a = 1;

    public Draw(float[] vertices, RenderObject.ObjectType type) {
        this.vertices = vertices;
        this.type = type;
    }

    public void rjs$setColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public void rjs$setTexture(boolean texture) {
        this.texture = texture;
    }

    public void rjs$setVerticesColor(boolean verticesColor) {
        this.verticesColor = verticesColor;
    }
}
